/*
 * Builds a full-width popup from pop_goods_free_shipping and maps its two option buttons to the
 * listener's two callbacks; cancel_btn is registered with no callback.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.braveno.merchantterminal.R;

/**
 * Bottom popup for the shipping: first "不包邮", second "包邮". It closes itself on a choice.
 */
public class FreeShippingPop extends ChoicePop {

    public interface ClickListener {
        void onFirstListener();

        void onSecondListener();
    }

    public FreeShippingPop(FragmentActivity activity, final ClickListener onClickListener) {
        super(activity, R.layout.pop_goods_free_shipping, ViewGroup.LayoutParams.MATCH_PARENT);
        // first_btn reaches onFirstListener and second_btn reaches onSecondListener, each through
        // onChoice.
        onChoice(R.id.first_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onFirstListener();
            }
        });
        onChoice(R.id.second_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onSecondListener();
            }
        });
        onChoice(R.id.cancel_btn, null);
    }
}
