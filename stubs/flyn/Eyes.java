// Stand-in for the Eyes status-bar library (flyn.Eyes), which no registry serves: only the member the app calls.
package flyn;

import android.app.Activity;
import android.view.WindowManager;

public class Eyes {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
