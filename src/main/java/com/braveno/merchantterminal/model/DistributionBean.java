/*
 * Gson target for a pickup point under the key pickup. The address is split into province, city,
 * district, address and detail, with the coordinates kept as strings; pickup is null when the
 * reply lacks it.
 */
package com.braveno.merchantterminal.model;

/**
 * 店铺的自提点
 */
public class DistributionBean {

    private PickupBean pickup;

    public PickupBean getPickup() {
        return pickup;
    }

    public static class PickupBean {

        private String province;
        private String city;
        private String district;
        private String address;
        private String detail;
        /**
         * Unlike in DistributionRequest, latitude and longitude are strings here and must be
         * parsed before use as numbers.
         */
        private String latitude;
        private String longitude;

        public String getProvince() {
            return province;
        }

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

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
