/*
 * One page of orders: filter uses the goods list's paging type, and order holds the rows. Each
 * OrderBean carries its number, status codes, delivery data, total and times, with one ProBean per
 * product line. OrderDetailsResponse extends both classes, so any field added here also shows up
 * in the details.
 */
package com.braveno.merchantterminal.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表：分页信息（同商品列表）与订单
 */
public class OrderListResponse {

    private GoodsResponse.FilterBean filter;
    private List<OrderBean> order;

    public GoodsResponse.FilterBean getFilter() {
        return filter;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class OrderBean {
        private String sn;
        /**
         * sn_state and delivery are plain int codes. An absent value reads as 0, which cannot be
         * told apart from a sent 0.
         */
        private int sn_state;
        private int delivery;
        private String delivery_sn;
        private String delivery_phone;
        /**
         * Money is BigDecimal, so decimals stay exact. Compare with compareTo, because equals also
         * checks scale: 2.0 and 2.00 are not equal.
         */
        private BigDecimal sn_money;
        /**
         * The three times are kept as text in the form the reply sends. Parse them before
         * comparing or sorting, and expect null for steps that have not happened.
         */
        private String pay_time;
        private String delivery_time;
        private String receive_time;
        private List<ProBean> pro;

        public String getSn() {
            return sn;
        }

        public int getSn_state() {
            return sn_state;
        }

        public int getDelivery() {
            return delivery;
        }

        public String getDelivery_sn() {
            return delivery_sn;
        }

        public String getDelivery_phone() {
            return delivery_phone;
        }

        public BigDecimal getSn_money() {
            return sn_money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public static class ProBean {
            /**
             * This is text, unlike the order's int sn_state, so compare it with equals and not
             * with ==.
             */
            private String rsn_state;
            private String pro_name;
            private String pro_pic;
            private String act_id;
            /**
             * pro_price and act_price are separate values. Nothing here picks which one applies,
             * and either can be null.
             */
            private BigDecimal pro_price;
            private BigDecimal act_price;
            /**
             * An int count, so a missing value reads as 0.
             */
            private int pro_num;
            private String pro_spu_value;

            public String getRsn_state() {
                return rsn_state;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getPro_pic() {
                return pro_pic;
            }

            public String getAct_id() {
                return act_id;
            }

            public BigDecimal getPro_price() {
                return pro_price;
            }

            public BigDecimal getAct_price() {
                return act_price;
            }

            public int getPro_num() {
                return pro_num;
            }

            public String getPro_spu_value() {
                return pro_spu_value;
            }
        }
    }
}
