/*
 * Wires GoodsDetailsActivity's views for ButterKnife. bind looks up the title text, the right-hand
 * button and the recycler view in source, casts each to its field's type and stores it on the
 * target, then sends back-icon clicks to onViewClicked. unbind clears the three fields.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    // The back icon is looked up only to attach a listener, not stored, so unbind has nothing to
    // clear for it. findRequiredView fails the bind if the id is missing from the layout, and the
    // debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.rightBtn = null;
    target.mRvComment = null;
  }
}
