/*
 * Click listener that closes its popup and then reports the dismissal through the shared
 * ActivityLayoutUtils.viewCallback.
 */
package novel.utils;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    PopupDismissListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, and only then is the callback told, with the clicked view.
        popupWindow.dismiss();
        ActivityLayoutUtils.viewCallback.onDismiss(v);
    }
}
