/*
 * Wires the views of an OrderActivity layout onto the activity's fields and connects the back
 * button to its close handler. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target, then attaches a click listener to the back view; unbind later sets
 * the same eight fields back to null, so the activity no longer holds those views.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.braveno.merchantterminal.R;

public class OrderActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field, so a layout without any of these ids fails at bind time rather than later on a null
    // field.
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    // castView throws if the found view is not of the requested type, for example if group_view
    // were not a LinearLayout.
    target.groupView = finder.<LinearLayout>castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.<TextView>castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tableLayout'");
    target.tableLayout = finder.<CommonTabLayout>castView(view, R.id.tabLayout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout2, "field 'tableLayout2'");
    target.tableLayout2 = finder.<CommonTabLayout>castView(view, R.id.tabLayout2, "field 'tableLayout2'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewPager2, "field 'mViewPager2'");
    target.mViewPager2 = finder.<ViewPager>castView(view, R.id.viewPager2, "field 'mViewPager2'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.<LinearLayout>castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    view = finder.findRequiredView(source, R.id.LinearLayout2, "field 'LinearLayout2'");
    target.LinearLayout2 = finder.<LinearLayout>castView(view, R.id.LinearLayout2, "field 'LinearLayout2'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores taps that come before it re-enables itself on the main
    // thread, which helps keep a quick double tap from calling onViewClicked twice.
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
    // Only the fields are cleared here; the click listener set in bind stays on the back view.
    target.groupView = null;
    target.mTvAuthor = null;
    target.tableLayout = null;
    target.tableLayout2 = null;
    target.mViewPager = null;
    target.mViewPager2 = null;
    target.LinearLayout1 = null;
    target.LinearLayout2 = null;
  }
}
