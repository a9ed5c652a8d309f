/*
 * Connects a FindDistributionActivity's views to its fields and its back button to its click
 * handler, using ButterKnife's Finder. bind looks up each view by id in the source, casts it to
 * the field's declared type and stores it on the target. unbind clears those same fields so the
 * target no longer holds the views. The text passed with each lookup names the field or method, so
 * a missing or mistyped view fails with a readable message.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class FindDistributionActivity$$ViewBinder<T extends FindDistributionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, so every id here must exist in
   * the layout the activity inflates. The type castView returns comes from the field it is
   * assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.distribution_name, "field 'distribution_name'");
    target.distribution_name = finder.castView(view, R.id.distribution_name, "field 'distribution_name'");
    view = finder.findRequiredView(source, R.id.distribution_type, "field 'distribution_type'");
    target.distribution_type = finder.castView(view, R.id.distribution_type, "field 'distribution_type'");
    view = finder.findRequiredView(source, R.id.basics_num, "field 'basics_num'");
    target.basics_num = finder.castView(view, R.id.basics_num, "field 'basics_num'");
    view = finder.findRequiredView(source, R.id.basics_money, "field 'basics_money'");
    target.basics_money = finder.castView(view, R.id.basics_money, "field 'basics_money'");
    view = finder.findRequiredView(source, R.id.additional_num, "field 'additional_num'");
    target.additional_num = finder.castView(view, R.id.additional_num, "field 'additional_num'");
    view = finder.findRequiredView(source, R.id.additional_money, "field 'additional_money'");
    target.additional_money = finder.castView(view, R.id.additional_money, "field 'additional_money'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.type_name1, "field 'type_name1'");
    target.type_name1 = finder.castView(view, R.id.type_name1, "field 'type_name1'");
    view = finder.findRequiredView(source, R.id.type_name2, "field 'type_name2'");
    target.type_name2 = finder.castView(view, R.id.type_name2, "field 'type_name2'");
    // The back view is looked up but not stored; only a listener is attached, so unbind has
    // nothing to clear for it. DebouncingOnClickListener drops rapid repeat clicks, so a quick
    // double tap finishes the activity once.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls exactly the ten fields set in bind, in the same set. The click listener stays attached
   * to the back view itself.
   */
  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.distribution_name = null;
    target.distribution_type = null;
    target.basics_num = null;
    target.basics_money = null;
    target.additional_num = null;
    target.additional_money = null;
    target.mRvComment = null;
    target.type_name1 = null;
    target.type_name2 = null;
  }
}
