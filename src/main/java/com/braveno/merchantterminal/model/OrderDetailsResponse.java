/*
 * Wraps one order whose OrderBean extends the list's OrderBean, so every field of a list row is
 * here too, plus msg, ctm_id, the receiver and the goods lines.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * 订单详情：列表中的订单字段，加上商品、收货人、留言与买家
 */
public class OrderDetailsResponse {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Fields declared here sit beside the inherited ones. A field of the same name added to the
     * parent would be hidden here, not merged.
     */
    public static class OrderBean extends OrderListResponse.OrderBean {
        private String msg;
        private String ctm_id;
        private ReceiveBean receive;
        /**
         * infos and the inherited pro both hold lines of the ProBean type. Nothing here says which
         * one a reply fills, so check each for null.
         */
        private List<InfosBean> infos;

        public String getMsg() {
            return msg;
        }

        public String getCtm_id() {
            return ctm_id;
        }

        public ReceiveBean getReceive() {
            return receive;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        /**
         * All four receiver parts are plain strings, and each stays null if the reply leaves it
         * out.
         */
        public static class ReceiveBean {
            private String rec_name;
            private String rec_phone;
            private String rec_address;
            private String rec_info;

            public String getRec_name() {
                return rec_name;
            }

            public String getRec_phone() {
                return rec_phone;
            }

            public String getRec_address() {
                return rec_address;
            }

            public String getRec_info() {
                return rec_info;
            }
        }

        /**
         * Adds no field to ProBean, so an infos line reads exactly like a pro line.
         */
        public static class InfosBean extends OrderListResponse.OrderBean.ProBean {
        }
    }
}
