package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braveno.merchantterminal.R;

/**
 * 运费模板的计费方式：按件数（first）或按重量（second）。选了就关闭，取消只关闭。
 * It holds its PopupWindow rather than being one, so that showAtLocation has the one form that
 * callers passing findViewById's result can name.
 */
public class PieceTypePop {

    private final PopupWindow window = new PopupWindow();

    public interface ClickListener {
        void onFirstListener();

        void onSecondListener();
    }

    public PieceTypePop(Activity activity, final ClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_piece_type, null);
        view.findViewById(R.id.piece_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onFirstListener();
                window.dismiss();
            }
        });
        view.findViewById(R.id.weight_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onSecondListener();
                window.dismiss();
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        window.setAnimationStyle(R.style.PopupAnimation);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }
}
