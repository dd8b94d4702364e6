/*
 * Click handler that closes the download activity by calling finish on it.
 */
package novel.ui.download;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DownloadActivity activity;

    CloseClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
