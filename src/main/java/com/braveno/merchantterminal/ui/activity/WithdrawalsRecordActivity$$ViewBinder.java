/*
 * ButterKnife binder for WithdrawalsRecordActivity's views. bind looks up each required view in
 * the source by id and casts it into the matching target field. It also gives the back button a
 * debounced click handler that calls onViewClicked. unbind clears those six fields again.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class WithdrawalsRecordActivity$$ViewBinder<T extends WithdrawalsRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field for that error message.
        view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
        target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
        view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
        target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
        target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        // The back button gets no field; its view is used only to attach the listener, and the
        // debouncing listener drops taps that follow too closely on the previous one.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Nulls the bound fields so the activity stops referencing its views.
     */
    @Override
    public void unbind(T target) {
        target.mRvComment = null;
        target.groupView = null;
        target.mTvAuthor = null;
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
    }
}
