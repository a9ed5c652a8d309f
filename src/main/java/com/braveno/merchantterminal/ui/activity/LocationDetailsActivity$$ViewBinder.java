/*
 * Binds LocationDetailsActivity's views for ButterKnife. bind finds the title, the detail-address
 * edit field, the submit button, the location name text and the location row in source, casts each
 * to its field's type and stores it on the target. It then routes back-icon clicks to
 * onViewClicked, and unbind sets the five fields back to null.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class LocationDetailsActivity$$ViewBinder<T extends LocationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the bind if an id is missing, and castView fails if a view does not
   * match its field's type, so the layout and the field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.edit_details, "field 'edit_details'");
    target.edit_details = finder.castView(view, R.id.edit_details, "field 'edit_details'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.location_name, "field 'location_name'");
    target.location_name = finder.castView(view, R.id.location_name, "field 'location_name'");
    view = finder.findRequiredView(source, R.id.location_LinearLayout, "field 'location_LinearLayout'");
    target.location_LinearLayout = finder.castView(view, R.id.location_LinearLayout, "field 'location_LinearLayout'");
    // The back icon gets only a listener and no field, so unbind has nothing to release for it.
    // The debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.edit_details = null;
    target.submit_btn = null;
    target.location_name = null;
    target.location_LinearLayout = null;
  }
}
