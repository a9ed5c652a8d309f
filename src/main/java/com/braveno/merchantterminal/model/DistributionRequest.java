/*
 * Serializable carrier of a store's delivery choice and pickup address, with a getter and setter
 * for each field. delivery and the two coordinates are primitives, so an unset value is 0 rather
 * than null and Gson always writes it. Unset strings stay null and are left out of the JSON.
 */
package com.braveno.merchantterminal.model;

import java.io.Serializable;

/**
 * 配送方式：delivery 0 运费模板，1 仅支持自提（带自提点地址和经纬度）
 */
public class DistributionRequest implements Serializable {

    private int delivery;
    private String province;
    private String city;
    private String district;
    private String address;
    private String detail;
    /**
     * Doubles here, whereas DistributionBean keeps coordinates as strings, so values copied
     * between the two need converting.
     */
    private double latitude;
    private double longitude;

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
