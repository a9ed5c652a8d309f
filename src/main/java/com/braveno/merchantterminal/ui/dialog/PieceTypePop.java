/*
 * Wraps a full-width ChoicePop built from pop_piece_type and exposes only showing it and listening
 * for its dismissal. piece_btn is wired to the first callback, weight_btn to the second, and
 * cancel_btn to none.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braveno.merchantterminal.R;

/**
 * 运费模板的计费方式：按件数（first）或按重量（second）。选了就关闭，取消只关闭。
 * It holds its popup rather than being one, so that showAtLocation has the one form that
 * callers passing findViewById's result can name.
 */
public class PieceTypePop {

    private final ChoicePop window;

    public interface ClickListener {
        void onFirstListener();

        void onSecondListener();
    }

    public PieceTypePop(Activity activity, final ClickListener onClickListener) {
        // The empty braces declare an anonymous subclass of ChoicePop that overrides nothing.
        window = new ChoicePop(activity, R.layout.pop_piece_type, ViewGroup.LayoutParams.MATCH_PARENT) {
        };
        // Picking per piece calls onFirstListener.
        window.onChoice(R.id.piece_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onFirstListener();
            }
        });
        // Picking by weight calls onSecondListener.
        window.onChoice(R.id.weight_btn, new Runnable() {
            @Override
            public void run() {
                onClickListener.onSecondListener();
            }
        });
        window.onChoice(R.id.cancel_btn, null);
    }

    /**
     * This passes straight to the wrapped popup, which the constructor always builds.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Dismissal from any button or from outside reaches the listener given here.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }
}
