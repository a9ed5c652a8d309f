/*
 * Binds CustomerServiceOrderActivity's layout: bind fetches four required views by id and casts
 * them into the activity's fields. It also wires the back button straight to onViewClicked without
 * keeping that view in a field. unbind nulls the four fields.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class CustomerServiceOrderActivity$$ViewBinder<T extends CustomerServiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tableLayout'");
    target.tableLayout = finder.castView(view, R.id.tabLayout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // iv_back is looked up only to attach the click handler, so unbind has no field to clear for
    // it. The debouncing listener ignores taps repeated before the main thread's next pass.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
  }
}
