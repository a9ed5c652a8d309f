/*
 * Binds the views of the city picker's layout to the activity's fields by id and wires the back
 * button to the activity's onViewClicked. The bind method runs while the activity sets up, and
 * unbind clears the same eight fields. The string passed with each lookup names the target field,
 * so that the library's error message points at it when a view is missing.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class ChoiceCityActivity$$ViewBinder<T extends ChoiceCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not the field's declared type, so a layout change surfaces at bind time rather than
    // as a later null field.
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'lv_menu'");
    target.lv_menu = finder.castView(view, R.id.lv_menu, "field 'lv_menu'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_titile, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.image_right, "field 'image_right'");
    target.image_right = finder.castView(view, R.id.image_right, "field 'image_right'");
    view = finder.findRequiredView(source, R.id.right_recyclerView, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.right_recyclerView, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    view = finder.findRequiredView(source, R.id.reset_btn, "field 'reset_btn'");
    target.reset_btn = finder.castView(view, R.id.reset_btn, "field 'reset_btn'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    // The back view is not kept in a field, so unbind has nothing to clear for it; the debouncing
    // listener drops a repeated click that comes in while one is still being handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_menu = null;
    target.tv_title = null;
    target.image_right = null;
    target.mRvComment = null;
    target.mTvAuthor = null;
    target.confirm_btn = null;
    target.reset_btn = null;
    target.groupView = null;
  }
}
