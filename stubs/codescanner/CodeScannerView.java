// Stand-in for the phone's camera and its code reader, which cannot be had here: a plain framed
// view where the camera's picture would be. A code in front of the camera reaches the listener
// through read(code), which a real reader calls for each code it decodes.
package codescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CodeScannerView extends TextView {

    public interface OnCodeListener {
        void onCode(String code);
    }

    private OnCodeListener listener;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setText("将提货码放入框内");
    }

    public void setOnCodeListener(OnCodeListener listener) {
        this.listener = listener;
    }

    /** A code the camera has read. */
    public void read(String code) {
        if (listener != null) {
            listener.onCode(code);
        }
    }
}
