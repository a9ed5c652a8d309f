/*
 * Gson target for a delivery record wrapped in an info object. Every field is a string, and any
 * key missing from the JSON stays null.
 */
package com.braveno.merchantterminal.model;

/**
 * 订单发货信息：快递（或送货上门 SHSM）、单号、送货人电话
 */
public class DeliverInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String key;
        private String name;
        private String delivery_sn;
        private String delivery_phone;
        /**
         * Kept as the server's string and not parsed into a time value.
         */
        private String delivery_time;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getDelivery_sn() {
            return delivery_sn;
        }

        public String getDelivery_phone() {
            return delivery_phone;
        }

        public String getDelivery_time() {
            return delivery_time;
        }
    }
}
