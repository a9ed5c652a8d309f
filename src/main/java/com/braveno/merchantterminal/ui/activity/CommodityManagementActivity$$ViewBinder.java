/*
 * Connects CommodityManagementActivity's title, tab bar, pager and add button views to its fields
 * and wires the back button to its close method. Every lookup is required, so bind fails if the
 * inflated layout lacks any of these ids. unbind nulls the five fields but leaves the back
 * button's listener on its view.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.braveno.merchantterminal.R;

public class CommodityManagementActivity$$ViewBinder<T extends CommodityManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
        target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        // The tabLayout id fills the field named tableLayout. castView casts to each field's type,
        // so the button_add view must be a LinearLayout in this layout.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tableLayout'");
        target.tableLayout = finder.castView(view, R.id.tabLayout, "field 'tableLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.button_add, "field 'button_add'");
        target.button_add = finder.castView(view, R.id.button_add, "field 'button_add'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // A debounced click runs onViewClicked, which only finishes the activity.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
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
        target.tableLayout = null;
        target.mViewPager = null;
        target.button_add = null;
    }
}
