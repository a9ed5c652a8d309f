/*
 * Binds ManualDeliveryCodeActivity's title, submit button and code field by resource id. It also
 * attaches a click listener to the back view that calls onViewClicked, without storing that view.
 * unbind clears the three fields, and the listener stays on the back view.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class ManualDeliveryCodeActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.ManualDeliveryCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    // The field name and the resource id differ: the pay_password view goes into passwordInputView
    // and must be a PayPsdInputView.
    view = finder.findRequiredView(source, R.id.pay_password, "field 'passwordInputView'");
    target.passwordInputView = finder.castView(view, R.id.pay_password, "field 'passwordInputView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.submit_btn = null;
    target.passwordInputView = null;
  }
}
