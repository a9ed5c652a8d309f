/*
 * Wraps the courier list found under the JSON key express; the list is null if that key is absent.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * 快递公司列表
 */
public class ExpressResponse {

    private List<ExpressBean> express;

    public List<ExpressBean> getExpress() {
        return express;
    }
}
