/*
 * Restores the stored Activity's window to alpha 1.0 and clears its dim flag when the VIP popup
 * closes.
 */
package novel.ui.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

class VipPopupDismissListener implements PopupWindow.OnDismissListener {

  final VipPopup popup;
  final Activity activity;

  VipPopupDismissListener(VipPopup popup, Activity activity) {
    this.popup = popup;
    this.activity = activity;
  }

  @Override public void onDismiss() {

    popup.setWindowAlpha(activity, 1.0F);
  }
}
