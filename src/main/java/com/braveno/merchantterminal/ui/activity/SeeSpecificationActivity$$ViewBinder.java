/*
 * Binds SeeSpecificationActivity's three fields to views found by id and wires the back icon to
 * onViewClicked. The back icon's view is not stored in any field. unbind only nulls the three
 * fields; the click listener stays on the view.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class SeeSpecificationActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.SeeSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap calls finish() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.groupView = null;
    target.mTvAuthor = null;
    target.mRvComment = null;
  }
}
