/*
 * Opens a clear-cache confirmation dialog on click. The download activity serves as both the
 * dialog's context and its listener, so the dialog's result goes back to that activity.
 */
package novel.ui.download;

import android.view.View;

import novel.ui.dialog.ClearReadDialog;

class ClearCacheClickListener implements View.OnClickListener {

    final DownloadActivity activity;

    ClearCacheClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClearReadDialog dialog = new ClearReadDialog(activity, "清空缓存记录");
        dialog.setListener(activity);
        dialog.show();
    }
}
