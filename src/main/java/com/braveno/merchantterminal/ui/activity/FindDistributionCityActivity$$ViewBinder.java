/*
 * Connects FindDistributionCityActivity's six view fields and its back button's click to the
 * layout through ButterKnife's Finder, and clears the fields again in unbind. Each field is filled
 * from the id named in its binding annotation, which for tv_title is R.id.tv_titile.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class FindDistributionCityActivity$$ViewBinder<T extends FindDistributionCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all seven ids. The back view only gets a
   * debounced listener that forwards to onViewClicked and is not kept on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the six stored fields. The listener remains attached to the back view.
   */
  @Override public void unbind(T target) {
    target.lv_menu = null;
    target.tv_title = null;
    target.image_right = null;
    target.mRvComment = null;
    target.mTvAuthor = null;
    target.groupView = null;
  }
}
