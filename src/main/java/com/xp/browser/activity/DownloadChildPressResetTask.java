/*
 * Runnable that clears the pressed state of the download list's child view at one fixed position.
 */
package com.xp.browser.activity;

class DownloadChildPressResetTask implements Runnable {
    final DownloadActivity activity;
    final int position;

    DownloadChildPressResetTask(DownloadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Positions at or past the visible child count are skipped, since getChildAt would return
        // null there.
        if (activity.downloadList.getChildCount() > position) {
            activity.downloadList.getChildAt(position).setPressed(false);
        }
    }
}
