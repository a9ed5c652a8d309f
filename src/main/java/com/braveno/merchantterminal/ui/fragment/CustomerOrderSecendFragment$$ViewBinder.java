/*
 * Looks up the five required views of CustomerOrderSecendFragment's layout by id and stores them
 * in the fragment's fields, then clears them again. bind has to run after the layout is inflated,
 * and unbind drops the references once the view is torn down.
 */
package com.braveno.merchantterminal.ui.fragment;

import butterknife.ButterKnife;

import com.braveno.merchantterminal.R;

public class CustomerOrderSecendFragment$$ViewBinder<T extends CustomerOrderSecendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field name if an id is missing, and castView throws if
   * the found view does not match the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.exListView = finder.castView(finder.findRequiredView(source, R.id.exListView, "field 'exListView'"), R.id.exListView, "field 'exListView'");
    target.groupView = finder.castView(finder.findRequiredView(source, R.id.group_view, "field 'groupView'"), R.id.group_view, "field 'groupView'");
    target.mTipView = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.main_load_layout = finder.castView(finder.findRequiredView(source, R.id.main_load_layout, "field 'main_load_layout'"), R.id.main_load_layout, "field 'main_load_layout'");
  }

  /**
   * Nulling every field keeps the fragment from holding on to destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.exListView = null;
    target.groupView = null;
    target.mTipView = null;
    target.refreshLayout = null;
    target.main_load_layout = null;
  }
}
