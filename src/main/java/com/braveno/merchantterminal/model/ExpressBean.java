/*
 * Gson target for one courier: key, display name and url, each null when missing from the JSON.
 */
package com.braveno.merchantterminal.model;

/**
 * 快递公司：编码、名称与图标
 */
public class ExpressBean {

    private String key;
    private String name;
    private String url;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
