package com.braveno.merchantterminal.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastSafe(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(text);
            }
        });
    }

    /**
     * A short toast in the middle of the screen, yOffset pixels below the centre.
     */
    public static void showCenterToast(String text, int yOffset) {
        Toast toast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }
}
