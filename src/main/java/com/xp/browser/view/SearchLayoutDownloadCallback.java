/*
 * Image-load callback for the search layout's background. On start it logs an event, and on
 * failure it clears the top text. On success it refreshes and posts the top text, records
 * download-success and show events, and reports the background item to ItemTracker twice with
 * different trailing codes.
 */
package com.xp.browser.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.StatisticsUtils;

class SearchLayoutDownloadCallback implements ImageLoader.ImageLoadCallback {
    final SearchLayout layout;

    SearchLayoutDownloadCallback(SearchLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        StatisticsUtils.trackEvent(layout.context, "background_site_download");
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        layout.clearTopText();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        layout.updateTopText();
        layout.postTopText();
        StatisticsUtils.trackEvent(layout.context, "background_site_download_success");
        // Both reports use the index of the current background data as the item id.
        int id = layout.backgroundData.getIndex();
        ItemTracker.report(String.valueOf(id), "1", "3");
        StatisticsUtils.trackEvent(layout.context, "background_site_show");
        ItemTracker.report(String.valueOf(id), "1", "0");
    }
}
