// Stand-in for BasePopup (razerdp.basepopup), which no registry serves: only its OnDismissListener, which
// the app hands to PopupWindow.setOnDismissListener.
package razerdp.basepopup;

import android.widget.PopupWindow;

public class BasePopupWindow {

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
