/*
 * An immutable pair of a title and an int, set only by the constructor and read back through the
 * two getters.
 */
package com.braveno.merchantterminal.model;

/**
 * 首页功能模块：标题与图标
 */
public class ModularBean {

    private String title;
    private int drawable;

    public ModularBean(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
