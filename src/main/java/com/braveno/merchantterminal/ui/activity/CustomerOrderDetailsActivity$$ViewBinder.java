/*
 * Connects the order-detail screen's fields to the views of its layout and clears them again. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * target. It also wires the back image to the target's onViewClicked. unbind sets every one of
 * those fields back to null, so bind has to run before the target reads any field.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

/**
 * T is the detail activity or a subclass; the fields written here must stay non-private in it, or
 * these direct assignments will not compile.
 */
public class CustomerOrderDetailsActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.CustomerOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below finds a view, then casts and
    // assigns it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that failure. A layout missing any of these ids stops binding
    // at that point, with the earlier fields already set.
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    // castView converts to the field's declared type; a view of another class under this id makes
    // it fail with the same description.
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_money, "field 'customer_money'");
    target.customer_money = finder.castView(view, R.id.customer_money, "field 'customer_money'");
    view = finder.findRequiredView(source, R.id.customer_money_text, "field 'customer_money_text'");
    target.customer_money_text = finder.castView(view, R.id.customer_money_text, "field 'customer_money_text'");
    view = finder.findRequiredView(source, R.id.btn_text, "field 'btn_text'");
    target.btn_text = finder.castView(view, R.id.btn_text, "field 'btn_text'");
    view = finder.findRequiredView(source, R.id.btn_text1, "field 'btn_text1'");
    target.btn_text1 = finder.castView(view, R.id.btn_text1, "field 'btn_text1'");
    view = finder.findRequiredView(source, R.id.btn_text2, "field 'btn_text2'");
    target.btn_text2 = finder.castView(view, R.id.btn_text2, "field 'btn_text2'");
    view = finder.findRequiredView(source, R.id.leaving_message_text, "field 'leaving_message_text'");
    target.leaving_message_text = finder.castView(view, R.id.leaving_message_text, "field 'leaving_message_text'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'order_id'");
    target.order_id = finder.castView(view, R.id.order_id, "field 'order_id'");
    view = finder.findRequiredView(source, R.id.customer_order_id, "field 'customer_order_id'");
    target.customer_order_id = finder.castView(view, R.id.customer_order_id, "field 'customer_order_id'");
    view = finder.findRequiredView(source, R.id.receiving_name, "field 'receiving_name'");
    target.receiving_name = finder.castView(view, R.id.receiving_name, "field 'receiving_name'");
    view = finder.findRequiredView(source, R.id.receiving_phone, "field 'receiving_phone'");
    target.receiving_phone = finder.castView(view, R.id.receiving_phone, "field 'receiving_phone'");
    view = finder.findRequiredView(source, R.id.receiving_address, "field 'receiving_address'");
    target.receiving_address = finder.castView(view, R.id.receiving_address, "field 'receiving_address'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customer_name'");
    target.customer_name = finder.castView(view, R.id.customer_name, "field 'customer_name'");
    view = finder.findRequiredView(source, R.id.order_goods_linearLayout, "field 'order_goods_linearLayout'");
    target.order_goods_linearLayout = finder.castView(view, R.id.order_goods_linearLayout, "field 'order_goods_linearLayout'");
    // This field is the nine-photo grid class, so the cast checks against that type rather than a
    // plain layout.
    view = finder.findRequiredView(source, R.id.snpl2_moment_add_photos2, "field 'snpl2_moment_add_photos2'");
    target.snpl2_moment_add_photos2 = finder.castView(view, R.id.snpl2_moment_add_photos2, "field 'snpl2_moment_add_photos2'");
    view = finder.findRequiredView(source, R.id.customer_order_type, "field 'customer_order_type'");
    target.customer_order_type = finder.castView(view, R.id.customer_order_type, "field 'customer_order_type'");
    view = finder.findRequiredView(source, R.id.consult_linearLayout, "field 'consult_linearLayout'");
    target.consult_linearLayout = finder.castView(view, R.id.consult_linearLayout, "field 'consult_linearLayout'");
    view = finder.findRequiredView(source, R.id.customer_LinearLayout, "field 'customer_LinearLayout'");
    target.customer_LinearLayout = finder.castView(view, R.id.customer_LinearLayout, "field 'customer_LinearLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_bottom, "field 'LinearLayout_bottom'");
    target.LinearLayout_bottom = finder.castView(view, R.id.LinearLayout_bottom, "field 'LinearLayout_bottom'");
  }

  /**
   * Clears the same 22 fields that bind sets; the click listener stays attached to the back view,
   * since nothing here removes it.
   */
  @Override
  public void unbind(T target) {
    target.groupView = null;
    target.mTvAuthor = null;
    target.iv_back = null;
    target.customer_money = null;
    target.customer_money_text = null;
    target.btn_text = null;
    target.btn_text1 = null;
    target.btn_text2 = null;
    target.leaving_message_text = null;
    target.order_id = null;
    target.customer_order_id = null;
    target.receiving_name = null;
    target.receiving_phone = null;
    target.receiving_address = null;
    target.create_time = null;
    target.customer_name = null;
    target.order_goods_linearLayout = null;
    target.snpl2_moment_add_photos2 = null;
    target.customer_order_type = null;
    target.consult_linearLayout = null;
    target.customer_LinearLayout = null;
    target.LinearLayout_bottom = null;
  }
}
