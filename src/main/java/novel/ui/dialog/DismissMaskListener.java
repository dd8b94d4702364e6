/*
 * When a popup is dismissed, posts EnabledEvent(false) on RxBus under the SHOW_MASK tag for that
 * tag's subscribers.
 */
package novel.ui.dialog;

import android.widget.PopupWindow;

import com.hwangjr.rxbus.RxBus;

import novel.manager.BusEvents;

final class DismissMaskListener implements PopupWindow.OnDismissListener {
    DismissMaskListener() {
    }

    @Override
    public void onDismiss() {
        RxBus.get().post("SHOW_MASK", new BusEvents.EnabledEvent(false));
    }
}
