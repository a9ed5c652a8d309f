package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import com.braveno.merchantterminal.R;

/**
 * Under the order screen's title: 普通订单 / 自提订单, the current one marked. Picking the other
 * one calls onFirstListener, which switches the screen over.
 */
public class OrderTypePop extends ChoicePop {

    public interface ClickListener {
        void onFirstListener();
    }

    public OrderTypePop(Activity activity, final ClickListener listener, int delivery) {
        super(activity, R.layout.pop_order_type, ViewGroup.LayoutParams.MATCH_PARENT);
        Runnable change = new Runnable() {
            @Override
            public void run() {
                listener.onFirstListener();
            }
        };
        view.findViewById(delivery == 0 ? R.id.ordinary_order : R.id.self_order).setSelected(true);
        onChoice(R.id.ordinary_order, delivery == 0 ? null : change);
        onChoice(R.id.self_order, delivery == 0 ? change : null);
    }
}
