/*
 * Runnable that makes the activity's list adapter redraw all rows from its current data when it
 * runs.
 */
package com.lorlenix.browser.downloadtrace;

class AdapterRefreshTask
    implements Runnable {
    final DownloadPathSelectActivity activity;
    AdapterRefreshTask(DownloadPathSelectActivity downloadpathselectactivity) {
        activity = downloadpathselectactivity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
