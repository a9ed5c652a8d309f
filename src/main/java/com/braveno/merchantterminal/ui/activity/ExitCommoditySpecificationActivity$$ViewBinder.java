/*
 * Connects each field of the spec editing activity to its view in the inflated layout and routes
 * back-arrow taps to onViewClicked. bind looks up every required view in source by id, casts it to
 * the field's declared type and assigns it. The quoted description names the field or method in
 * the error raised when a view is missing or of the wrong type. unbind clears the fields again
 * after the screen goes away, so they must not be used past that point.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExitCommoditySpecificationActivity$$ViewBinder<T extends ExitCommoditySpecificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed until it is stored
        // in its field.
        View view;
        view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
        target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.button_add, "field 'buttonAdd'");
        target.buttonAdd = finder.castView(view, R.id.button_add, "field 'buttonAdd'");
        view = finder.findRequiredView(source, R.id.skui_name, "field 'skui_name'");
        target.skui_name = finder.castView(view, R.id.skui_name, "field 'skui_name'");
        view = finder.findRequiredView(source, R.id.second_linearLayout, "field 'second_linearLayout'");
        target.second_linearLayout = finder.castView(view, R.id.second_linearLayout, "field 'second_linearLayout'");
        view = finder.findRequiredView(source, R.id.first_linearLayout, "field 'first_linearLayout'");
        target.first_linearLayout = finder.castView(view, R.id.first_linearLayout, "field 'first_linearLayout'");
        view = finder.findRequiredView(source, R.id.sku2_name, "field 'sku2_name'");
        target.sku2_name = finder.castView(view, R.id.sku2_name, "field 'sku2_name'");
        view = finder.findRequiredView(source, R.id.id_flowlayout1, "field 'id_flowlayout1'");
        target.id_flowlayout1 = finder.castView(view, R.id.id_flowlayout1, "field 'id_flowlayout1'");
        view = finder.findRequiredView(source, R.id.id_flowlayout2, "field 'id_flowlayout2'");
        target.id_flowlayout2 = finder.castView(view, R.id.id_flowlayout2, "field 'id_flowlayout2'");
        view = finder.findRequiredView(source, R.id.sku_add1, "field 'sku_add1'");
        target.sku_add1 = finder.castView(view, R.id.sku_add1, "field 'sku_add1'");
        view = finder.findRequiredView(source, R.id.sku_add2, "field 'sku_add2'");
        target.sku_add2 = finder.castView(view, R.id.sku_add2, "field 'sku_add2'");
        view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
        target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
        // The back arrow has no field of its own; it is looked up only to attach the click handler
        // below.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops a click arriving while an earlier one is still being
        // dispatched, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.groupView = null;
        target.mTvAuthor = null;
        target.buttonAdd = null;
        target.skui_name = null;
        target.second_linearLayout = null;
        target.first_linearLayout = null;
        target.sku2_name = null;
        target.id_flowlayout1 = null;
        target.id_flowlayout2 = null;
        target.sku_add1 = null;
        target.sku_add2 = null;
        target.mRvComment = null;
    }
}
