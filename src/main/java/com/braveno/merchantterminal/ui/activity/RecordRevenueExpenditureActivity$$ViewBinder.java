/*
 * Wires RecordRevenueExpenditureActivity's header views and record list onto its fields and
 * connects the back button. bind finds each required view by id, throwing if one is absent, and
 * assigns it with a cast inferred from the field's type; the back view gets a debouncing listener
 * that calls onViewClicked. unbind nulls the four fields again.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class RecordRevenueExpenditureActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.RecordRevenueExpenditureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    // The cast type is inferred from the target field, so group_view must be a LinearLayout and
    // rv_comment a PowerfulRecyclerView.
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'right_btn'");
    target.right_btn = finder.castView(view, R.id.right_btn, "field 'right_btn'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.groupView = null;
    target.mTvAuthor = null;
    target.right_btn = null;
    target.mRvComment = null;
  }
}
