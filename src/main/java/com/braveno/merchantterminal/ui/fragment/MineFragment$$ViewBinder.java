/*
 * Connects the MineFragment layout to its view fields. bind looks up each of thirteen required
 * view ids in the given source through the ButterKnife finder, casts the view and stores it on the
 * target. unbind clears the same fields to null. The two methods must stay in step: each field set
 * in bind is also cleared in unbind.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braveno.merchantterminal.R;

/**
 * The binder is generic over any MineFragment subtype and assigns the fragment's fields directly,
 * so those fields must stay non-private and in this package.
 */
public class MineFragment$$ViewBinder<T extends com.braveno.merchantterminal.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView fails with the quoted field
    // description when an id is absent from the source, so every listed view must exist in the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    // The field name differs from the id here: circleImageView is filled from icon_imageView. The
    // description string names the field, so an error points to the field.
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.icon_imageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.nickName_text, "field 'nickName_text'");
    target.nickName_text = finder.castView(view, R.id.nickName_text, "field 'nickName_text'");
    view = finder.findRequiredView(source, R.id.out_btn, "field 'out_btn'");
    target.out_btn = finder.castView(view, R.id.out_btn, "field 'out_btn'");
    view = finder.findRequiredView(source, R.id.version_text, "field 'version_text'");
    target.version_text = finder.castView(view, R.id.version_text, "field 'version_text'");
    view = finder.findRequiredView(source, R.id.budget_record_text, "field 'budget_record_text'");
    target.budget_record_text = finder.castView(view, R.id.budget_record_text, "field 'budget_record_text'");
    view = finder.findRequiredView(source, R.id.budget_record_text2, "field 'budget_record_text2'");
    target.budget_record_text2 = finder.castView(view, R.id.budget_record_text2, "field 'budget_record_text2'");
    view = finder.findRequiredView(source, R.id.change_password_text, "field 'change_password_text'");
    target.change_password_text = finder.castView(view, R.id.change_password_text, "field 'change_password_text'");
    view = finder.findRequiredView(source, R.id.distribution_mode_text, "field 'distribution_mode_text'");
    target.distribution_mode_text = finder.castView(view, R.id.distribution_mode_text, "field 'distribution_mode_text'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clear_cache'");
    target.clear_cache = finder.castView(view, R.id.clear_cache, "field 'clear_cache'");
    view = finder.findRequiredView(source, R.id.about_mie, "field 'about_mie'");
    target.about_mie = finder.castView(view, R.id.about_mie, "field 'about_mie'");
    view = finder.findRequiredView(source, R.id.account_text, "field 'account_text'");
    target.account_text = finder.castView(view, R.id.account_text, "field 'account_text'");
    // Likewise, swipeRefreshLayout comes from the swipeLayout id.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views. Any code touching these
    // fields after unbind sees null.
    target.ll_top = null;
    target.circleImageView = null;
    target.nickName_text = null;
    target.out_btn = null;
    target.version_text = null;
    target.budget_record_text = null;
    target.budget_record_text2 = null;
    target.change_password_text = null;
    target.distribution_mode_text = null;
    target.clear_cache = null;
    target.about_mie = null;
    target.account_text = null;
    target.swipeRefreshLayout = null;
  }
}
