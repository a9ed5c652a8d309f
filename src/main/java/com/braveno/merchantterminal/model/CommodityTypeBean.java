package com.braveno.merchantterminal.model;

/**
 * One block of a product description: info_type 1 is text, 2 an image whose info_value is its
 * address. fileImage marks an image still on the device, to be uploaded.
 */
public class CommodityTypeBean {

    private int info_type;
    private String info_value;
    private boolean fileImage;

    public int getInfo_type() {
        return info_type;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public String getInfo_value() {
        return info_value;
    }

    public void setInfo_value(String info_value) {
        this.info_value = info_value;
    }

    public boolean isFileImage() {
        return fileImage;
    }

    public void setFileImage(boolean fileImage) {
        this.fileImage = fileImage;
    }
}
