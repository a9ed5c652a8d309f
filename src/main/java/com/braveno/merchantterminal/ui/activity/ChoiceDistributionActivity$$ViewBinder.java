/*
 * Connects a ChoiceDistributionActivity's view fields and back-button handler to views in the
 * given source. bind finds each required view by resource id, casts it to the field's declared
 * type and stores it on the target, then attaches a click handler to the back view. unbind clears
 * the same seven fields, and bind has to run before the activity reads any of them.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braveno.merchantterminal.R;

public class ChoiceDistributionActivity$$ViewBinder<T extends com.braveno.merchantterminal.ui.activity.ChoiceDistributionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, which the finder puts in its error when
    // the id is missing from the source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.freight_template_text, "field 'freight_template_text'");
    target.freight_template_text = finder.castView(view, R.id.freight_template_text, "field 'freight_template_text'");
    view = finder.findRequiredView(source, R.id.self_mention_linearLayout, "field 'self_mention_linearLayout'");
    target.self_mention_linearLayout = finder.castView(view, R.id.self_mention_linearLayout, "field 'self_mention_linearLayout'");
    view = finder.findRequiredView(source, R.id.freight_template_linearLayout, "field 'freight_template_linearLayout'");
    target.freight_template_linearLayout = finder.castView(view, R.id.freight_template_linearLayout, "field 'freight_template_linearLayout'");
    view = finder.findRequiredView(source, R.id.location_details_text, "field 'location_details_text'");
    target.location_details_text = finder.castView(view, R.id.location_details_text, "field 'location_details_text'");
    view = finder.findRequiredView(source, R.id.RadioGroup_LinearLayout, "field 'RadioGroup_LinearLayout'");
    target.RadioGroup_LinearLayout = finder.castView(view, R.id.RadioGroup_LinearLayout, "field 'RadioGroup_LinearLayout'");
    // The back view is needed only for its listener, so it goes into no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops clicks that come right after one it accepted, so a quick
    // double tap calls onViewClicked, and thus finish, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvAuthor = null;
    target.submit_btn = null;
    target.freight_template_text = null;
    target.self_mention_linearLayout = null;
    target.freight_template_linearLayout = null;
    target.location_details_text = null;
    target.RadioGroup_LinearLayout = null;
  }
}
