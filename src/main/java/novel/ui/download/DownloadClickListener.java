/*
 * Forwards the chapter screen's download button click to the presenter's downloadSelected.
 */
package novel.ui.download;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    DownloadClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.downloadSelected();
    }
}
