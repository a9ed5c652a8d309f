/*
 * Holds one product as two parts: infos for its fields and picture for its photo list, each photo
 * read through PictureBean.getPic(). Nothing here assigns a field, so until the object is filled
 * every String and List getter returns null and every int getter returns 0.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * A product's details and its photos.
 */
public class GoodsDetailsBean {

    private InfosBean infos;
    /**
     * May be null as well as empty, so check both before reading the first photo.
     */
    private List<PictureBean> picture;

    public InfosBean getInfos() {
        return infos;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    /**
     * desc is the description as JSON text and descApp the same, parsed. classify_name is the
     * category path joined by '#'. verify 0 in review, 1 passed, 2 failed (result says why);
     * state 2 on sale.
     */
    public static class InfosBean {

        private String id;
        private String name;
        /**
         * desc and descApp carry one description in two forms, and nothing here keeps them in
         * step.
         */
        private String desc;
        private String classify_name;
        private String classify_id;
        private String em_id;
        /**
         * Weight is text, not a number, so parse it before any arithmetic.
         */
        private String weight;
        private String result;
        /**
         * An int, so a missing value reads as 0 and cannot be told apart from a sent 0.
         */
        private int free_shipping;
        private int verify;
        private int state;
        private List<CommodityTypeBean> descApp;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public String getClassify_id() {
            return classify_id;
        }

        public String getEm_id() {
            return em_id;
        }

        public String getWeight() {
            return weight;
        }

        public String getResult() {
            return result;
        }

        public int getFree_shipping() {
            return free_shipping;
        }

        public int getVerify() {
            return verify;
        }

        public int getState() {
            return state;
        }

        public List<CommodityTypeBean> getDescApp() {
            return descApp;
        }
    }

    public static class PictureBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
