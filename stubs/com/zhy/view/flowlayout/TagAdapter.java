// Stand-in for TagAdapter of hongyang's flowlayout library (com.zhy.view.flowlayout), which no registry serves: the tags' views and their selection callbacks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Selects these positions anew: the tags are shown again and onSelected called for each. */
    public void setSelectedList(Set<Integer> set) {
        preselected.clear();
        if (set != null) {
            preselected.addAll(set);
        }
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
