/*
 * Connects the four bound fields of SearchLocationActivity to views looked up by id in the given
 * source. bind finds each id as a required view, casts it to the field's type and stores it on the
 * target. unbind sets the same four fields back to null.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braveno.merchantterminal.R;

public class SearchLocationActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.SearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife puts in its error when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'city_name'");
    target.city_name = finder.castView(view, R.id.city_name, "field 'city_name'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn'");
    target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
  }

  @Override public void unbind(T target) {
    target.mRvComment = null;
    target.search_edit = null;
    target.city_name = null;
    target.cancel_btn = null;
  }
}
