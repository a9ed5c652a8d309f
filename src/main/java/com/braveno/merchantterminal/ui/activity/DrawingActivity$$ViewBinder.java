/*
 * Wires a DrawingActivity's views to its fields and its back button to its handler, then releases
 * them. bind looks up each view by id in the source, casts it to the field's type and stores it on
 * the target. It also attaches a click listener to the back view that calls onViewClicked. unbind
 * clears the same ten fields so the activity no longer holds the views.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class DrawingActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.DrawingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the layout, the finder fails and the
    // quoted description names the field in the error, so the layout must contain every id used
    // here.
    view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.all_chekbox, "field 'all_chekbox'");
    target.all_chekbox = finder.castView(view, R.id.all_chekbox, "field 'all_chekbox'");
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    target.tvGoToPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view = finder.findRequiredView(source, R.id.price_total, "field 'price_total'");
    target.price_total = finder.castView(view, R.id.price_total, "field 'price_total'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'right_btn'");
    target.right_btn = finder.castView(view, R.id.right_btn, "field 'right_btn'");
    // The back view is not kept in a field; it only gets a listener, and the debouncing base class
    // drops clicks that arrive right after one already handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    // Only the fields set in bind are cleared here; the back view's click listener stays attached.
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRvComment = null;
    target.groupView = null;
    target.mFlContent = null;
    target.mTvAuthor = null;
    target.all_chekbox = null;
    target.tvGoToPay = null;
    target.price_total = null;
    target.right_btn = null;
  }
}
