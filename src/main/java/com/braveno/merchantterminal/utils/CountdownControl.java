/*
 * Counts down 60 seconds on a verification-code TextView from a background thread, sending every
 * UI change through runOnUiThread. Each second the counter drops, the remaining seconds are shown
 * and the button stays disabled; at zero the label is restored and the button enabled again. Each
 * call starts its own thread with its own counters.
 */
package com.braveno.merchantterminal.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 获取验证码 倒计时
 */
public class CountdownControl {
    public static void changeBtnGetCode(final TextView codeBtn, final FragmentActivity fragmentActivity) {
        // Single-element arrays let the anonymous thread change these values.
        final boolean[] counting = {true};
        final int[] countdown = {60};
        new Thread() {
            @Override
            public void run() {

                while (counting[0]) {

                    while (countdown[0] > 0) {
                        // Decrementing before display makes the first shown value 59 and the last
                        // 0.
                        countdown[0]--;

                        if (fragmentActivity != null) {
                            fragmentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    codeBtn.setText(String.format("重新获取(%s)", countdown[0]));
                                    codeBtn.setClickable(false);
                                    codeBtn.setEnabled(false);
                                }
                            });
                        } else {
                            // Without an activity the countdown stops at once and no UI is
                            // touched.
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Ends the outer loop after a single pass of the countdown.
                    counting[0] = false;
                }
                countdown[0] = 60;
                counting[0]=true;
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeBtn.setText("获取验证码");
                            codeBtn.setClickable(true);
                            codeBtn.setEnabled(true);
                        }
                    });
                }
            }
        }.start();
    }
}
