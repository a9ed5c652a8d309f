/*
 * An edit field that puts the system clear icon at its right edge while it holds text. Lifting a
 * finger over that icon empties the field.
 */
package com.braveno.merchantterminal.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit field whose right-hand clear icon empties it; the icon shows while there is text.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // After each change, the icon is shown or removed to match whether any text is left.
        setClearIconVisible(text.length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        // Setting only the right drawable also clears any left, top and bottom drawables.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The total right padding includes the icon's width, so a
        // lift beyond that line lands on the icon; the down event still goes to the normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Emptying the text calls onTextChanged, which removes the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
