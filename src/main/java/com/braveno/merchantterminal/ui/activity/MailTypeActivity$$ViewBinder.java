/*
 * Fills MailTypeActivity's ten view fields from the layout by resource id and sets them to null
 * again in unbind. Each field goes through finder.findRequiredView, which fails with the given
 * description when the id is absent. It then goes through finder.castView, which checks that the
 * view fits the field's declared type. The back image is not stored in a field: it is looked up
 * only to attach a click listener that calls the activity's onViewClicked.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class MailTypeActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.MailTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, and a missing id stops binding there, so later fields stay unset.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.choice_deliver, "field 'choice_deliver'");
    target.choice_deliver = finder.castView(view, R.id.choice_deliver, "field 'choice_deliver'");
    view = finder.findRequiredView(source, R.id.main_pay, "field 'main_pay'");
    target.main_pay = finder.castView(view, R.id.main_pay, "field 'main_pay'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // The view under rv_comment is cast to the activity's PowerfulRecyclerView field type, so the
    // layout must use that class under this id.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.deliver_title_LinearLayout, "field 'deliver_title_LinearLayout'");
    target.deliver_title_LinearLayout = finder.castView(view, R.id.deliver_title_LinearLayout, "field 'deliver_title_LinearLayout'");
    view = finder.findRequiredView(source, R.id.editText_LinearLayout, "field 'editText_LinearLayout'");
    target.editText_LinearLayout = finder.castView(view, R.id.editText_LinearLayout, "field 'editText_LinearLayout'");
    view = finder.findRequiredView(source, R.id.send_people__LinearLayout, "field 'send_people__LinearLayout'");
    target.send_people__LinearLayout = finder.castView(view, R.id.send_people__LinearLayout, "field 'send_people__LinearLayout'");
    view = finder.findRequiredView(source, R.id.send_people_editText, "field 'send_people_editText'");
    target.send_people_editText = finder.castView(view, R.id.send_people_editText, "field 'send_people_editText'");
    // Only the method is named in the description because the activity has no field for iv_back.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so finish is requested once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears only the ten fields; the click listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.submit_btn = null;
    target.choice_deliver = null;
    target.main_pay = null;
    target.editText = null;
    target.mRvComment = null;
    target.deliver_title_LinearLayout = null;
    target.editText_LinearLayout = null;
    target.send_people__LinearLayout = null;
    target.send_people_editText = null;
  }
}
