// Stand-in for StateView (com.github.nukc.stateview), which no registry serves: only the members the app calls.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.View;

public class StateView extends View {

    public StateView(Context context) {
        super(context);
    }
}
