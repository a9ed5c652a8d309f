/*
 * Wraps one list of CategoryBean entries under the classify property; the list stays null until
 * setClassify runs.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

public class CategoryClassifyBean {

    private List<CategoryBean> classify;

    public List<CategoryBean> getClassify() {
        return classify;
    }

    public void setClassify(List<CategoryBean> classify) {
        this.classify = classify;
    }
}
