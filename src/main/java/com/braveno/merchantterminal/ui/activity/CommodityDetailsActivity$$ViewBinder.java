/*
 * Connects CommodityDetailsActivity's layout views to its fields and wires the back button to its
 * close method through ButterKnife's Finder, which lets the same steps run against any view
 * source. bind must run after the layout exists, because each lookup is required and fails on a
 * missing id. unbind then nulls the five view fields.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;

public class CommodityDetailsActivity$$ViewBinder<T extends CommodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found by id and then cast to the field's declared type; the quoted text
        // only names the field in an error message.
        view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
        target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.add_btn, "field 'button_add'");
        target.button_add = finder.castView(view, R.id.add_btn, "field 'button_add'");
        view = finder.findRequiredView(source, R.id.right_btn, "field 'right_btn'");
        target.right_btn = finder.castView(view, R.id.right_btn, "field 'right_btn'");
        view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
        target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops repeat clicks fired before the next frame, so a quick
        // double tap closes the screen once.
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
        target.button_add = null;
        target.right_btn = null;
        target.mRvComment = null;
    }
}
