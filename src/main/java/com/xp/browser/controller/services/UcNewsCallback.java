/*
 * Turns the com.hp.news.sdk's click, show and download-ad events into app actions. Click and show
 * events become ClickStatReporter and ShowStatReporter tasks run through ThreadUtils.execute, and
 * a download-ad click starts a download of the given url keyed by the ad id.
 */
package com.xp.browser.controller.services;

import com.hp.news.sdk.utils.UcNewsInterface;
import com.xp.browser.extended.download.DownloadHelper;
import com.xp.browser.utils.ThreadUtils;

class UcNewsCallback implements UcNewsInterface {
    /**
     * Back-reference to the manager; no method here reads it.
     */
    final NewsManager manager;

    UcNewsCallback(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUCNewsClickEvent(String oId, int newsType, int sourceType) {
        // Tracking is handed to ThreadUtils.execute rather than run inside the SDK callback.
        ThreadUtils.execute(new ClickStatReporter(this, sourceType, oId, newsType));
    }

    @Override
    public void onUCNewsShowEvent(String oId, int newsType, int sourceType) {
        // The reporter takes sourceType before the id and newsType, unlike this callback's order
        // (oId, newsType, sourceType).
        ThreadUtils.execute(new ShowStatReporter(this, sourceType, oId, newsType));
    }

    @Override
    public void onUcLYdownloadAdClick(String fromWhere, String url, String adId) {
        // fromWhere is not used; only adId and url are passed on.
        DownloadHelper.getInstance().startDownloadToDownloadPath(adId, url, false);
    }
}
