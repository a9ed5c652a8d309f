/*
 * Wires an OrderFirstFragment to its layout: bind looks up each of the five views by id in source
 * with findRequiredView, casts it to the field's type with castView, and assigns it to the
 * fragment's package-level field. unbind sets the same five fields back to null, so the fragment
 * holds no view references afterwards and any code touching them then sees null.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.TipView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.braveno.merchantterminal.R;

public class OrderFirstFragment$$ViewBinder<T extends OrderFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in ButterKnife's error when the id is not found in source.
    view = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.exListView, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.main_load_layout, "field 'main_load_layout'");
    target.main_load_layout = finder.castView(view, R.id.main_load_layout, "field 'main_load_layout'");
  }

  @Override
  public void unbind(T target) {
    target.exListView = null;
    target.groupView = null;
    target.mTipView = null;
    target.refreshLayout = null;
    target.main_load_layout = null;
  }
}
