/*
 * Shows a popup that collects one value in a text field and passes it to the caller's
 * ClickListener, titled with the given name followed by "添加". Cancel closes it, and so does a
 * touch released above the main_pay panel. The window is two thirds of the screen width and
 * focusable so the field can take typed input.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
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

public class SkuAddPop extends PopupWindow {

    private View view;
    private TextView cancel_btn, add_btn,sku_title;
    private EditText editText;

    public interface ClickListener {
        void onListener(String value);
    }

    public SkuAddPop(String title, AppCompatActivity activity, final ClickListener onClickListener) {

        view = LayoutInflater.from(activity).inflate(R.layout.popum_sku_add, null);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        add_btn = view.findViewById(R.id.add_btn);
        sku_title = view.findViewById(R.id.sku_title);
        editText = view.findViewById(R.id.editText);

        // The suffix is appended to whatever title is passed, so a title of "Size" is shown as
        // "Size添加".
        sku_title.setText(title+"添加");

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a toast; the listener is called just with non-empty
                // text, and the popup stays open after adding.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShortToast("请输入值");
                } else {
                    onClickListener.onListener(editText.getText().toString());
                }
            }
        });

        this.setOutsideTouchable(true);
        // Consuming every event from ACTION_DOWN on is needed for ACTION_UP to arrive here; only a
        // release whose y is above main_pay's top edge dismisses the window.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.main_pay).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(this.view);
        //设置弹出窗体的宽
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example a 1080-pixel-wide display gives 1080 * 2 / 3 = 720 pixels, the
        // multiplication done first so integer division loses nothing.
        this.setWidth(metrics.widthPixels * 2 / 3);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.PopupAnimation);
    }
}
