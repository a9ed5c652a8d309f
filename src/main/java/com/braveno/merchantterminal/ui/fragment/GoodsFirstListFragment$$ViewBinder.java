/*
 * Copies the five views GoodsFirstListFragment uses out of an inflated layout into its fields: the
 * recycler list, the group view, the tip view, the refresh layout and the content frame that later
 * hosts the StateView. bind finds each id in source with findRequiredView, and castView converts
 * it to the field's type, naming the field in the error if the id is missing. unbind nulls the
 * same fields, releasing the fragment's references to the view tree.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.braveno.merchantterminal.R;

public class GoodsFirstListFragment$$ViewBinder<T extends GoodsFirstListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
  }

  @Override
  public void unbind(T target) {
    target.mRvComment = null;
    target.groupView = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mFlContent = null;
  }
}
