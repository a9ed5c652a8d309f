// Stand-in for chaychan UIKit's TipView (com.chaychan.uikit), which no registry serves: a tip bar that
// show() brings up for two seconds.
package com.chaychan.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TipView extends TextView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 2000);
    }
}
