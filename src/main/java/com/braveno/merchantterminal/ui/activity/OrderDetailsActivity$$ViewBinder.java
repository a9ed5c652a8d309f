/*
 * Binds the order-details screen's views and its back-button click to an OrderDetailsActivity
 * instance using ButterKnife's Finder. bind looks up each layout id in the source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * bind must run once the layout is in place, and the fields must not be used after unbind.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

/**
 * The type parameter lets the same binder serve OrderDetailsActivity or any subclass, since it
 * only touches fields and methods declared on OrderDetailsActivity.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local view is reused for every lookup, and each lookup is followed by a cast into
    // the matching field. Several fields are bound to ids with different names: address_name to
    // receiving_name, address_phone to receiving_phone, address_details to receiving_address,
    // order_total_pay to order_actual_price, and order_number to order_name.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every view listed here must exist in activity_order_details.
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    // This is the only lookup whose description names both a field and a method, because iv_back
    // also gets the click handler below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a quick
    // double tap calls onViewClicked once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // receiving_name is stored in address_name. Code that changes either the layout id or the
    // field has to keep this pairing intact.
    view = finder.findRequiredView(source, R.id.receiving_name, "field 'address_name'");
    target.address_name = finder.castView(view, R.id.receiving_name, "field 'address_name'");
    view = finder.findRequiredView(source, R.id.single_person_name, "field 'single_person_name'");
    target.single_person_name = finder.castView(view, R.id.single_person_name, "field 'single_person_name'");
    view = finder.findRequiredView(source, R.id.receiving_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.receiving_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.receiving_address, "field 'address_details'");
    target.address_details = finder.castView(view, R.id.receiving_address, "field 'address_details'");
    view = finder.findRequiredView(source, R.id.order_actual_price, "field 'order_total_pay'");
    target.order_total_pay = finder.castView(view, R.id.order_actual_price, "field 'order_total_pay'");
    view = finder.findRequiredView(source, R.id.order_pay_time, "field 'order_pay_time'");
    target.order_pay_time = finder.castView(view, R.id.order_pay_time, "field 'order_pay_time'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'order_price'");
    target.order_price = finder.castView(view, R.id.order_price, "field 'order_price'");
    // The order-number text goes into order_number, but the layout id it is read from is
    // order_name.
    view = finder.findRequiredView(source, R.id.order_name, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_name, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = finder.castView(view, R.id.order_num, "field 'order_num'");
    view = finder.findRequiredView(source, R.id.btn_text, "field 'btn_text'");
    target.btn_text = finder.castView(view, R.id.btn_text, "field 'btn_text'");
    view = finder.findRequiredView(source, R.id.delivery_time, "field 'delivery_time'");
    target.delivery_time = finder.castView(view, R.id.delivery_time, "field 'delivery_time'");
    view = finder.findRequiredView(source, R.id.receiving_time, "field 'receiving_time'");
    target.receiving_time = finder.castView(view, R.id.receiving_time, "field 'receiving_time'");
    view = finder.findRequiredView(source, R.id.express_name, "field 'express_name'");
    target.express_name = finder.castView(view, R.id.express_name, "field 'express_name'");
    view = finder.findRequiredView(source, R.id.express_num, "field 'express_num'");
    target.express_num = finder.castView(view, R.id.express_num, "field 'express_num'");
    view = finder.findRequiredView(source, R.id.leaving_message_text, "field 'leaving_message_text'");
    target.leaving_message_text = finder.castView(view, R.id.leaving_message_text, "field 'leaving_message_text'");
    view = finder.findRequiredView(source, R.id.self_mention_address, "field 'self_mention_address'");
    target.self_mention_address = finder.castView(view, R.id.self_mention_address, "field 'self_mention_address'");
    view = finder.findRequiredView(source, R.id.order_goods_linearLayout, "field 'order_goods_linearLayout'");
    target.order_goods_linearLayout = finder.castView(view, R.id.order_goods_linearLayout, "field 'order_goods_linearLayout'");
    view = finder.findRequiredView(source, R.id.send_goods_linearLayout, "field 'send_goods_linearLayout'");
    target.send_goods_linearLayout = finder.castView(view, R.id.send_goods_linearLayout, "field 'send_goods_linearLayout'");
    view = finder.findRequiredView(source, R.id.receiving_LinearLayout, "field 'receiving_LinearLayout'");
    target.receiving_LinearLayout = finder.castView(view, R.id.receiving_LinearLayout, "field 'receiving_LinearLayout'");
    view = finder.findRequiredView(source, R.id.ordinary_LinearLayout, "field 'ordinary_LinearLayout'");
    target.ordinary_LinearLayout = finder.castView(view, R.id.ordinary_LinearLayout, "field 'ordinary_LinearLayout'");
    view = finder.findRequiredView(source, R.id.self_mention_LinearLayout, "field 'self_mention_LinearLayout'");
    target.self_mention_LinearLayout = finder.castView(view, R.id.self_mention_LinearLayout, "field 'self_mention_LinearLayout'");
    view = finder.findRequiredView(source, R.id.delivery_person_phone, "field 'delivery_person_phone'");
    target.delivery_person_phone = finder.castView(view, R.id.delivery_person_phone, "field 'delivery_person_phone'");
    view = finder.findRequiredView(source, R.id.delivery_LinearLayout, "field 'delivery_LinearLayout'");
    target.delivery_LinearLayout = finder.castView(view, R.id.delivery_LinearLayout, "field 'delivery_LinearLayout'");
    view = finder.findRequiredView(source, R.id.express_LinearLayout, "field 'express_LinearLayout'");
    target.express_LinearLayout = finder.castView(view, R.id.express_LinearLayout, "field 'express_LinearLayout'");
    view = finder.findRequiredView(source, R.id.delivery_goods_LinearLayout, "field 'delivery_goods_LinearLayout'");
    target.delivery_goods_LinearLayout = finder.castView(view, R.id.delivery_goods_LinearLayout, "field 'delivery_goods_LinearLayout'");
    view = finder.findRequiredView(source, R.id.delivery_goods_time, "field 'delivery_goods_time'");
    target.delivery_goods_time = finder.castView(view, R.id.delivery_goods_time, "field 'delivery_goods_time'");
  }

  /**
   * Each field that bind assigned is nulled, in the same order, so the activity stops holding view
   * references. The click listener set on iv_back is left attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.groupView = null;
    target.mTvAuthor = null;
    target.iv_back = null;
    target.address_name = null;
    target.single_person_name = null;
    target.address_phone = null;
    target.address_details = null;
    target.order_total_pay = null;
    target.order_pay_time = null;
    target.order_price = null;
    target.order_number = null;
    target.order_num = null;
    target.btn_text = null;
    target.delivery_time = null;
    target.receiving_time = null;
    target.express_name = null;
    target.express_num = null;
    target.leaving_message_text = null;
    target.self_mention_address = null;
    target.order_goods_linearLayout = null;
    target.send_goods_linearLayout = null;
    target.receiving_LinearLayout = null;
    target.ordinary_LinearLayout = null;
    target.self_mention_LinearLayout = null;
    target.delivery_person_phone = null;
    target.delivery_LinearLayout = null;
    target.express_LinearLayout = null;
    target.delivery_goods_LinearLayout = null;
    target.delivery_goods_time = null;
  }
}
