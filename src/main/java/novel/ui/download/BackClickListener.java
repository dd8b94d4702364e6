/*
 * Finishes the chapter download activity when the app bar's back button is clicked.
 */
package novel.ui.download;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    BackClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
     activity.finish();
    }
}
