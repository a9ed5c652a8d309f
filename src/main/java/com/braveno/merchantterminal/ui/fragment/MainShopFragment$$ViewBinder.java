/*
 * Connects each annotated view field of MainShopFragment to the view with the matching id, and
 * later clears those fields. bind resolves the ids one at a time: it locates a view under the
 * given source, casts it to the field's declared type and assigns it to the target. unbind sets
 * the same seventeen fields back to null. The fields therefore hold views only between a bind call
 * and the matching unbind.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braveno.merchantterminal.R;

/**
 * The binder is typed on T, so it binds MainShopFragment or any subclass. The fields it writes
 * have no access modifier in that class, which is why this binder has to sit in the same package.
 */
public class MainShopFragment$$ViewBinder<T extends MainShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id. findRequiredView throws an error naming the field when the
   * id is absent under source, and castView throws when the found view is not of the field's type.
   * A layout that lacks any of these ids, or uses a different widget class for one, stops binding
   * with an error instead of leaving that field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each found view is needed only until
    // the castView that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    // This id must resolve to a SwipeRefreshLayout, because the fragment calls setRefreshing and
    // setOnRefreshListener on this field.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.to_shipped_num, "field 'to_shipped_num'");
    target.to_shipped_num = finder.castView(view, R.id.to_shipped_num, "field 'to_shipped_num'");
    view = finder.findRequiredView(source, R.id.shipped_num, "field 'shipped_num'");
    target.shipped_num = finder.castView(view, R.id.shipped_num, "field 'shipped_num'");
    view = finder.findRequiredView(source, R.id.received_goods_num, "field 'received_goods_num'");
    target.received_goods_num = finder.castView(view, R.id.received_goods_num, "field 'received_goods_num'");
    view = finder.findRequiredView(source, R.id.wait_pick_num, "field 'wait_pick_num'");
    target.wait_pick_num = finder.castView(view, R.id.wait_pick_num, "field 'wait_pick_num'");
    view = finder.findRequiredView(source, R.id.already_pick_num, "field 'already_pick_num'");
    target.already_pick_num = finder.castView(view, R.id.already_pick_num, "field 'already_pick_num'");
    view = finder.findRequiredView(source, R.id.customer_num, "field 'customer_num'");
    target.customer_num = finder.castView(view, R.id.customer_num, "field 'customer_num'");
    view = finder.findRequiredView(source, R.id.lastDay_profit, "field 'lastDay_profit'");
    target.lastDay_profit = finder.castView(view, R.id.lastDay_profit, "field 'lastDay_profit'");
    view = finder.findRequiredView(source, R.id.today_profit, "field 'today_profit'");
    target.today_profit = finder.castView(view, R.id.today_profit, "field 'today_profit'");
    view = finder.findRequiredView(source, R.id.zone_name, "field 'zone_name'");
    target.zone_name = finder.castView(view, R.id.zone_name, "field 'zone_name'");
    view = finder.findRequiredView(source, R.id.order_first, "field 'order_first'");
    target.order_first = finder.castView(view, R.id.order_first, "field 'order_first'");
    view = finder.findRequiredView(source, R.id.order_second, "field 'order_second'");
    target.order_second = finder.castView(view, R.id.order_second, "field 'order_second'");
    view = finder.findRequiredView(source, R.id.order_third, "field 'order_third'");
    target.order_third = finder.castView(view, R.id.order_third, "field 'order_third'");
    // The three container ids below are bound as LinearLayout; the fragment registers click
    // listeners on each of them.
    view = finder.findRequiredView(source, R.id.wait_pick_LinearLayout, "field 'wait_pick_LinearLayout'");
    target.wait_pick_LinearLayout = finder.castView(view, R.id.wait_pick_LinearLayout, "field 'wait_pick_LinearLayout'");
    view = finder.findRequiredView(source, R.id.already_pick_LinearLayout, "field 'already_pick_LinearLayout'");
    target.already_pick_LinearLayout = finder.castView(view, R.id.already_pick_LinearLayout, "field 'already_pick_LinearLayout'");
    view = finder.findRequiredView(source, R.id.customer_LinearLayout, "field 'customer_LinearLayout'");
    target.customer_LinearLayout = finder.castView(view, R.id.customer_LinearLayout, "field 'customer_LinearLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment stops holding views
   * from a layout that is going away. Any use of these fields after this returns finds null.
   */
  @Override
  public void unbind(T target) {
    target.mRvComment = null;
    target.swipeRefreshLayout = null;
    target.to_shipped_num = null;
    target.shipped_num = null;
    target.received_goods_num = null;
    target.wait_pick_num = null;
    target.already_pick_num = null;
    target.customer_num = null;
    target.lastDay_profit = null;
    target.today_profit = null;
    target.zone_name = null;
    target.order_first = null;
    target.order_second = null;
    target.order_third = null;
    target.wait_pick_LinearLayout = null;
    target.already_pick_LinearLayout = null;
    target.customer_LinearLayout = null;
  }
}
