package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braveno.merchantterminal.R;

/**
 * What the pops share: their layout as content, focusable, closed by a touch outside, and
 * closing themselves before the choice's action runs.
 */
abstract class ChoicePop extends PopupWindow {

    protected final View view;

    ChoicePop(Activity activity, int layoutId, int width) {
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.PopupAnimation);
    }

    /** A tap on the view of that id closes the pop, then runs the action (none: only closes). */
    protected void onChoice(int id, final Runnable action) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
