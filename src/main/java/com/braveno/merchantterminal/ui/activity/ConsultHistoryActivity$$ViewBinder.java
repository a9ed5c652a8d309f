/*
 * Connects ConsultHistoryActivity's views to its fields. bind finds each required view by id in
 * the source, casts it into the target field, and routes back-button clicks to onViewClicked.
 * unbind then clears those fields.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class ConsultHistoryActivity$$ViewBinder<T extends ConsultHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops clicks that arrive before the main thread's next loop pass, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAuthor = null;
    target.iv_back = null;
    target.mRvComment = null;
  }
}
