/*
 * Wires a DistributionListActivity to its layout: bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target, and routes clicks on the back
 * view to onViewClicked; unbind clears those same six fields so the activity stops holding the
 * views.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class DistributionListActivity$$ViewBinder<T extends DistributionListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTipView = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
        target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
        target.right_btn = finder.castView(finder.findRequiredView(source, R.id.right_btn, "field 'right_btn'"), R.id.right_btn, "field 'right_btn'");
        target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvComment = finder.castView(finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are reset; the click listener set in bind stays on the back view.
        target.mTipView = null;
        target.mTvAuthor = null;
        target.right_btn = null;
        target.mFlContent = null;
        target.mRvComment = null;
        target.mRefreshLayout = null;
    }
}
