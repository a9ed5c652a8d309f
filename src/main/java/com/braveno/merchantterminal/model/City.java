/*
 * A province or city node parsed from JSON, where a province lists its cities in address. The two
 * flags are set through the setters; Gson fills them only if the JSON carries keys of those names.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * 省市：省份的 address 是它的城市。selection、otherSelection 只在选城市时用，不在文件里。
 */
public class City {

    private String id;
    private String name;
    private List<City> address;
    private boolean selection;
    private boolean otherSelection;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getAddress() {
        return address;
    }

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public boolean getOtherSelection() {
        return otherSelection;
    }

    public void setOtherSelection(boolean otherSelection) {
        this.otherSelection = otherSelection;
    }
}
