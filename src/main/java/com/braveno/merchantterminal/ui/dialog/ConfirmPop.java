package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.braveno.merchantterminal.R;

/**
 * Asks to confirm agreeing to an after-sales request; 确定 calls onFirstListener.
 */
public class ConfirmPop extends ChoicePop {

    public interface ClickListener {
        void onFirstListener();
    }

    public ConfirmPop(Activity activity, final ClickListener listener) {
        super(activity, R.layout.pop_confirm, width(activity));
        onChoice(R.id.submit_btn, new Runnable() {
            @Override
            public void run() {
                listener.onFirstListener();
            }
        });
        onChoice(R.id.close_btn, null);
    }

    /** Four fifths of the screen, as the reject pop. */
    static int width(Activity activity) {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        return d.widthPixels * 4 / 5;
    }
}
