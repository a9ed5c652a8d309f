package com.braveno.merchantterminal.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braveno.merchantterminal.R;

/**
 * Bottom popup for the shipping: first "不包邮", second "包邮". It closes itself on a choice.
 */
public class FreeShippingPop extends PopupWindow {

    public interface ClickListener {
        void onFirstListener();

        void onSecondListener();
    }

    public FreeShippingPop(FragmentActivity activity, final ClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_goods_free_shipping, null);
        view.findViewById(R.id.first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onFirstListener();
            }
        });
        view.findViewById(R.id.second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onSecondListener();
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.PopupAnimation);
    }
}
