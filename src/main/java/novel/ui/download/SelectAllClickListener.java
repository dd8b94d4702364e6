/*
 * Forwards the chapter screen's app bar menu click to the presenter's toggleSelectAll;
 * updateSelectionInfo sets the menu label itself.
 */
package novel.ui.download;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    SelectAllClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.toggleSelectAll();
    }
}
