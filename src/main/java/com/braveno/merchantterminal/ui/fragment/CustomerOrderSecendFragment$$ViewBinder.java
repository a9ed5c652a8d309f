package com.braveno.merchantterminal.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.TipView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.braveno.merchantterminal.R;

public class CustomerOrderSecendFragment$$ViewBinder<T extends CustomerOrderSecendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.exListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.exListView, "field 'exListView'"), R.id.exListView, "field 'exListView'");
    target.groupView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_view, "field 'groupView'"), R.id.group_view, "field 'groupView'");
    target.mTipView = (TipView) finder.castView((View) finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
    target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.main_load_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_load_layout, "field 'main_load_layout'"), R.id.main_load_layout, "field 'main_load_layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment drops its view references. Code running after unbind
    // sees null views.
    target.exListView = null;
    target.groupView = null;
    target.mTipView = null;
    target.refreshLayout = null;
    target.main_load_layout = null;
  }
}
