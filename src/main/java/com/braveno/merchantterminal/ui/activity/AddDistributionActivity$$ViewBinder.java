/*
 * Binds the activity's view fields and its back-button handler to the inflated layout, and clears
 * those fields again. bind looks up each view by id in the given source, so it must run after the
 * layout is inflated.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;

/**
 * Generic over T, so a subclass of AddDistributionActivity is bound by the same code.
 */
public class AddDistributionActivity$$ViewBinder<T extends AddDistributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is missing. A layout
    // without any of these views therefore fails at bind time, not later as a null field. castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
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
    // The back button gets no field, only a listener. DebouncingOnClickListener ignores clicks
    // that come too soon after one it has handled, so rapid taps call onViewClicked once.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the eleven fields set in bind. The back button's listener is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTvAuthor = null;
    target.rightBtn = null;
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
