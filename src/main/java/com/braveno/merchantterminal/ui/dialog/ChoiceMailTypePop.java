/*
 * A full-width ChoicePop whose express and send buttons hand off to the listener and whose cancel
 * button only closes it.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import com.braveno.merchantterminal.R;

/**
 * How to ship an order: by courier (onFirstListener) or by the store's own delivery
 * (onSecondListener).
 */
public class ChoiceMailTypePop extends ChoicePop {

    public interface ClickListener {
        void onFirstListener();

        void onSecondListener();
    }

    /**
     * listener is called only on a tap, so a null listener fails then, not here.
     */
    public ChoiceMailTypePop(Activity activity, final ClickListener listener) {
        // MATCH_PARENT makes it span the screen width, unlike ConfirmPop's four fifths and
        // AddCommodityPop's wrapped width.
        super(activity, R.layout.pop_choice_mail_type, ViewGroup.LayoutParams.MATCH_PARENT);
        onChoice(R.id.express_btn, new Runnable() {
            @Override
            public void run() {
                listener.onFirstListener();
            }
        });
        onChoice(R.id.send_btn, new Runnable() {
            @Override
            public void run() {
                listener.onSecondListener();
            }
        });
        // A null action means a cancel tap dismisses the pop and calls no listener.
        onChoice(R.id.cancel_btn, null);
    }
}
