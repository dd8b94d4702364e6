/*
 * Handles the girl radio button in the sex popup. When it becomes checked, it dismisses the popup
 * and reports mode 2 to the SexPopup's listener.
 */
package novel.ui.dialog;

import android.widget.CompoundButton;
import android.widget.PopupWindow;

class GirlCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SexPopup sexPopup;
    final PopupWindow popupWindow;

    GirlCheckedListener(SexPopup sexPopup, PopupWindow popupWindow) {
        this.sexPopup = sexPopup;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking events are ignored, so only a new selection closes the popup.
        if (isChecked) {
            popupWindow.dismiss();
            sexPopup.listener.onSelected(compoundButton, 2);
        }
    }
}
