package com.xp.browser.utils;

import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.model.data.adbean.Creative;

/**
 * Reads the links of an ad from the aggregator's answer: the first creative's first click URL.
 */
public class AdManager {

    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private Creative firstCreative(AdItem ad) {
        if (ad == null || ad.mAdspace == null || ad.mAdspace.mCreative.isEmpty()) {
            return null;
        }
        return ad.mAdspace.mCreative.get(0);
    }

    /** The URL that reports the click (and answers with the ad's landing link). */
    public String getClickUrl(AdItem ad) {
        Creative creative = firstCreative(ad);
        return creative == null || creative.mClick.isEmpty() ? "" : creative.mClick.get(0);
    }

    /** Where a click on one of the app's own ads (source 0) leads: its click URL itself. */
    public String getAdDetail(AdItem ad) {
        return getClickUrl(ad);
    }
}
