/*
 * One pickup address in four string parts under info. Nothing here joins them, and each getter
 * returns null if its part was not filled.
 */
package com.braveno.merchantterminal.model;

/**
 * 自提订单的提货地址
 */
public class SelfMentionBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String city;
        private String district;
        private String address;
        private String detail;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getDetail() {
            return detail;
        }
    }
}
