/*
 * Holds a list of SkuBean attribute entries, each an id, key and value stored as Strings. Only
 * SkuBean is Serializable, so single entries can go through Java serialization but the wrapper
 * cannot.
 */
package com.braveno.merchantterminal.model;

import java.io.Serializable;
import java.util.List;

public class SkuResponse {


    /**
     * Null until setSku runs; the setter keeps the caller's list reference, not a copy.
     */
    private List<SkuBean> sku;

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public static class SkuBean implements Serializable {
        /**
         * sku_id : 商品属性id
         * sku_key : 商品属性KEY
         * sku_value : 商品属性值
         */

        private String sku_id;
        private String sku_key;
        private String sku_value;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_key() {
            return sku_key;
        }

        public void setSku_key(String sku_key) {
            this.sku_key = sku_key;
        }

        public String getSku_value() {
            return sku_value;
        }

        public void setSku_value(String sku_value) {
            this.sku_value = sku_value;
        }
    }
}
