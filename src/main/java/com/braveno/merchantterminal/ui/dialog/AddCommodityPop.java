package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.braveno.merchantterminal.R;

/**
 * Menu above the add button: add a text block or an image block. It closes itself on a choice.
 */
public class AddCommodityPop extends ChoicePop {

    public interface ClickListener {
        void onTextListener();

        void onImageListener();
    }

    public AddCommodityPop(Activity activity, final ClickListener onClickListener) {
        super(activity, R.layout.pop_goods_add_commodity, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onChoice(R.id.text_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onTextListener();
            }
        });
        onChoice(R.id.image_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onImageListener();
            }
        });
    }

    /**
     * Shows the menu just above the anchor, at its left edge.
     */
    public void showUp(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, location[0], location[1] - getContentView().getMeasuredHeight());
    }
}
