/*
 * Shows a popup that collects a rejection reason in a text field and passes it to the caller's
 * ClickListener. The constructor inflates the layout and wires the submit and close buttons. It
 * also closes the window when a touch is released above the main_pay panel. Finally it sizes the
 * window to four fifths of the screen width and makes it focusable so the field can take typed
 * input.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.utils.ToastUtils;

public class RejectCustomerPop extends PopupWindow {

    private View view;
    private TextView close_btn, submit_btn;
    private EditText editText;

    /**
     * Receives the typed text, and only when that text is non-empty; submitting does not close the
     * popup.
     */
    public interface ClickListener {
        void onListener(String reason);
    }

    public RejectCustomerPop(FragmentActivity activity, final ClickListener onClickListener) {

        view = LayoutInflater.from(activity).inflate(R.layout.popum_reject_customer, null);
        close_btn = view.findViewById(R.id.close_btn);
        submit_btn = view.findViewById(R.id.submit_btn);
        editText = view.findViewById(R.id.editText);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a short toast prompting for text, so the listener
                // never gets an empty reason.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShortToast("请输入驳回内容");
                } else {
                    onClickListener.onListener(editText.getText().toString());
                }
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setOutsideTouchable(true);
        // Returning true for every event claims the gesture from ACTION_DOWN on, which is what
        // lets ACTION_UP reach this listener at all; a release whose y lies above main_pay's top
        // counts as a tap outside the panel and dismisses it.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.main_pay).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(this.view);
        //设置弹出窗体的宽
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Multiplying before dividing keeps integer division from losing precision, e.g. a
        // 1080-pixel-wide display gives 1080 * 4 / 5 = 864 pixels.
        this.setWidth(d.widthPixels * 4 / 5);
        this.setFocusable(true);
        // Translucent black; a non-null background is also what lets a PopupWindow react to
        // outside touches on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.PopupAnimation);
    }
}
