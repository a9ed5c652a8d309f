package com.braveno.merchantterminal.model;

import java.io.Serializable;
import java.util.List;

/**
 * A new or edited product as sent for review: info the price and stock per combination, sku the
 * values picked per key, picture the uploaded photos' addresses.
 */
public class CommodityReleaseRequest {

    private String id;
    private String name;
    private String desc;
    private String classify_id;
    private int free_shipping;
    private String weight;
    private String em_id;
    private List<SkuRequest> info;
    private List<SkuClass> sku;
    private List<PictureClass> picture;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public void setFree_shipping(int free_shipping) {
        this.free_shipping = free_shipping;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setEm_id(String em_id) {
        this.em_id = em_id;
    }

    public List<SkuRequest> getInfo() {
        return info;
    }

    public void setInfo(List<SkuRequest> info) {
        this.info = info;
    }

    public void setSku(List<SkuClass> sku) {
        this.sku = sku;
    }

    public void setPicture(List<PictureClass> picture) {
        this.picture = picture;
    }

    /**
     * One value of a specification key; sku_id is empty for a value the product did not have yet.
     */
    public static class SkuClass extends SkuResponse.SkuBean implements Serializable {
    }

    public static class PictureClass {

        private String pic;

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
