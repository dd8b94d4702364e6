/*
 * Hooks for view events; PopupDismissListener calls onDismiss.
 */
package novel.utils;

import android.view.View;

public interface ViewCallback {
    void onOpen(View view);
    void onClose(View view);
    void onRefresh(View view);
    void onDismiss(View view);
    void onCancel(View view);
}
