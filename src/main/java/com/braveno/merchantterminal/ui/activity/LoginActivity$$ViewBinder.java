/*
 * Looks up each view that LoginActivity binds, by resource id, and stores it into the matching
 * field of the target, then clears those fields again in unbind. In bind, every field goes through
 * finder.findRequiredView and then finder.castView. The description string passed to both calls is
 * what they report if the view is missing or has the wrong type. The back image is the only view
 * that also gets a click listener, which forwards to the activity's onViewClicked.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class LoginActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    view = finder.findRequiredView(source, R.id.forgot_password_btn, "field 'forgot_password_btn'");
    target.forgot_password_btn = finder.castView(view, R.id.forgot_password_btn, "field 'forgot_password_btn'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_num, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.password, "field 'passwordEdt'");
    // The description names both a field and a method because this one view is stored in iv_back
    // and also carries the click handler.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Sets each of the eight fields bound above back to null so the activity no longer holds its
   * views; the listener attached to the back view is not removed here.
   */
  @Override public void unbind(T target) {
    target.groupView = null;
    target.login_btn = null;
    target.mTvAuthor = null;
    target.register_btn = null;
    target.forgot_password_btn = null;
    target.phoneEdt = null;
    target.passwordEdt = null;
    target.iv_back = null;
  }
}
