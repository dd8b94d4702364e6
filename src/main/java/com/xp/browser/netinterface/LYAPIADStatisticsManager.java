package com.xp.browser.netinterface;

import android.text.TextUtils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.db.SplashAdDao;
import com.xp.browser.model.data.AdItemBean;

import java.util.List;

/**
 * Reports ad events to the ad's tracking links: a push's show and click links (comma-joined, as
 * ActivePushParser stores them) and the stored start-page ad's show, click, download and install
 * links. Each link gets one GET (AdTrackingRequest).
 */
public class LYAPIADStatisticsManager {

    public enum ADSpace {
        SPLASH
    }

    private static final LYAPIADStatisticsManager INSTANCE = new LYAPIADStatisticsManager();

    private LYAPIADStatisticsManager() {
    }

    public static LYAPIADStatisticsManager getInstance() {
        return INSTANCE;
    }

    /** type ("show", "click") only names the event in the log. */
    public void uploadUrls(String urls, String type) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        for (String url : urls.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                NetInterfaceManager.getInstance().reportEvent(url.trim());
            }
        }
    }

    private AdItemBean storedAd(ADSpace space) {
        List<AdItemBean> ads = SplashAdDao.getInstance(BrowserApplication.getInstance()).queryAll();
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    public void reportShow(ADSpace space) {
        AdItemBean ad = storedAd(space);
        if (ad != null) uploadUrls(ad.getShowUrl(), "show");
    }

    public void reportClick(ADSpace space) {
        AdItemBean ad = storedAd(space);
        if (ad != null) uploadUrls(ad.getClickUrl(), "click");
    }

    public void reportDownload(ADSpace space) {
        AdItemBean ad = storedAd(space);
        if (ad != null) uploadUrls(ad.getDownloadUrl(), "download");
    }

    public void reportInstall(ADSpace space) {
        AdItemBean ad = storedAd(space);
        if (ad != null) uploadUrls(ad.getInstallUrl(), "install");
    }
}
