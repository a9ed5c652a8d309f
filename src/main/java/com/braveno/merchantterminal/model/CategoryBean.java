package com.braveno.merchantterminal.model;

/**
 * A goods category: its id, name and icon address.
 */
public class CategoryBean {

    private String id;
    private String categoryName;
    private String url;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }
}
