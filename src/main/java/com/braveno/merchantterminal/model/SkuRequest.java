/*
 * Carries one SKU entry's stock, picture, price, value and spec id, all as Strings, and is
 * Serializable so it can be passed as one object. Of all its accessors, only getSpu_id changes
 * what it returns from what was stored.
 */
package com.braveno.merchantterminal.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SkuRequest implements Serializable {

    /**
     * gs_num : 库存
     * gs_pic : 商品图片
     * gs_price : 商品价格
     * sku_value : 商品属性值
     * spu_id : spu属性id
     */

    private String gs_num;
    private String gs_pic;
    /**
     * Price and stock are kept as text, so no numeric check or parsing happens in this class.
     */
    private String gs_price;
    private String sku_value;
    private String spu_id;

    /**
     * 规格id为空时返回 null
     */
    public String getSpu_id() {
        // TextUtils.isEmpty is true for both null and "", so both return null, while any other
        // text such as "7" is returned unchanged; the field itself still holds "" if that was set.
        return TextUtils.isEmpty(spu_id) ? null : spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }


    public String getGs_num() {
        return gs_num;
    }

    public void setGs_num(String gs_num) {
        this.gs_num = gs_num;
    }

    public String getGs_pic() {
        return gs_pic;
    }

    public void setGs_pic(String gs_pic) {
        this.gs_pic = gs_pic;
    }

    public String getGs_price() {
        return gs_price;
    }

    public void setGs_price(String gs_price) {
        this.gs_price = gs_price;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }
}
