/*
 * A text field that caps input at eight characters and draws them one per box in place of the
 * usual text. Each change that leaves exactly eight characters reports the code to the listener.
 * It then compares the code with the stored one when the stored one is non-empty.
 */
package com.braveno.merchantterminal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A code typed into a row of boxes, one character each (8 boxes). When every box is filled the
 * listener gets inputFinished, then onEqual or onDifference against the code to compare with,
 * when one is set.
 */
public class PayPsdInputView extends AppCompatEditText {

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    /**
     * This one value sets both the input cap and the number of boxes drawn.
     */
    private static final int LENGTH = 8;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String comparePassword;
    private onPasswordListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter keeps the text from ever passing eight, so the length check below marks a
        // full code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null or empty code to compare with means only inputFinished is called.
     */
    public void setComparePassword(String comparePassword, onPasswordListener listener) {
        this.comparePassword = comparePassword;
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This fires on every change that leaves eight characters, including replacing one
        // character of a full code.
        if (listener != null && text.length() == LENGTH) {
            String code = text.toString();
            listener.inputFinished(code);
            if (comparePassword != null && !comparePassword.isEmpty()) {
                if (comparePassword.equals(code)) {
                    listener.onEqual(code);
                } else {
                    listener.onDifference(comparePassword, code);
                }
            }
        }
    }

    /**
     * super.onDraw is not called, so the field's own text and background are not painted; only the
     * boxes and characters drawn here show.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets an equal share of the width: 400 pixels make eight boxes of 50.
        float box = (float) getWidth() / LENGTH;
        textPaint.setTextSize(getTextSize());
        String text = getText() == null ? "" : getText().toString();
        // The ascent is negative and the descent positive, so subtracting half their sum from the
        // middle centres the glyphs vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            // The 2-pixel inset matches the stroke width, so neighbouring boxes stay apart.
            canvas.drawRect(i * box + 2, 2, (i + 1) * box - 2, getHeight() - 2, boxPaint);
            if (i < text.length()) {
                // Each character is drawn as typed and centred in its box; with 50-pixel boxes,
                // the third one (i of 2) sits at x 125.
                canvas.drawText(text.substring(i, i + 1), i * box + box / 2, baseline, textPaint);
            }
        }
    }
}
