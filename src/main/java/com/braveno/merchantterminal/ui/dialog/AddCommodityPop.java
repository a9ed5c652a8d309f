package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braveno.merchantterminal.R;

/**
 * Menu above the add button: add a text block or an image block. It closes itself on a choice.
 */
public class AddCommodityPop extends PopupWindow {

    public interface ClickListener {
        void onTextListener();

        void onImageListener();
    }

    public AddCommodityPop(Activity activity, final ClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_goods_add_commodity, null);
        view.findViewById(R.id.text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onTextListener();
            }
        });
        view.findViewById(R.id.image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onImageListener();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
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
