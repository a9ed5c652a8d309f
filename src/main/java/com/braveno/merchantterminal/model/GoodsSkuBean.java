package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * A product's specifications: info holds price and stock per combination (spu_id joins the value
 * ids with '-'), sku the values by id, column the keys and app the table to show.
 */
public class GoodsSkuBean {

    private List<InfoBean> info;
    private List<SkuBean> sku;
    private List<String> column;
    private List<AppBean> app;

    public List<InfoBean> getInfo() {
        return info;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public List<String> getColumn() {
        return column;
    }

    public List<AppBean> getApp() {
        return app;
    }

    public static class InfoBean {

        private String gs_pic;
        private String gs_num;
        private String gs_price;
        private String spu_id;

        public String getGs_pic() {
            return gs_pic;
        }

        public String getGs_num() {
            return gs_num;
        }

        public String getGs_price() {
            return gs_price;
        }

        public String getSpu_id() {
            return spu_id;
        }
    }

    public static class SkuBean extends SkuResponse.SkuBean {
    }

    /**
     * One row of the table: a0 and a1 the values of the first and second key.
     */
    public static class AppBean {

        private String a0;
        private String a1;
        private String gs_price;
        private String gs_num;

        public String getA0() {
            return a0;
        }

        public String getA1() {
            return a1;
        }

        public String getGs_price() {
            return gs_price;
        }

        public String getGs_num() {
            return gs_num;
        }
    }
}
