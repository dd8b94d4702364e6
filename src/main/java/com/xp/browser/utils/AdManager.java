/*
 * Reads the first creative of an AdItem and exposes its first click URL and its banner details.
 * Both public methods go through firstCreative, which returns null for a null ad, a missing
 * adspace or an empty creative list. In those cases callers get null or an empty AdDetail instead
 * of an exception.
 */
package com.xp.browser.utils;

import com.xp.browser.model.data.adbean.AdDetail;
import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.model.data.adbean.Creative;

/**
 * Reads an ad's first creative: its click URL and the detail shown and opened on click.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private Creative firstCreative(AdItem ad) {
        if (ad == null || ad.mAdspace == null || ad.mAdspace.mCreative.isEmpty()) {
            return null;
        }
        return ad.mAdspace.mCreative.get(0);
    }

    /** Null when the ad has no click URL. */
    public String getClickUrl(AdItem ad) {
        Creative creative = firstCreative(ad);
        if (creative == null || creative.mClick.isEmpty()) {
            return null;
        }
        return creative.mClick.get(0);
    }

    public AdDetail getAdDetail(AdItem ad) {
        // The detail is returned in every case. Its fields stay unset when there is no creative.
        AdDetail detail = new AdDetail();
        Creative creative = firstCreative(ad);
        if (creative != null) {
            detail.setCreativeUrl(creative.banner.creative_url);
            detail.setWidth(creative.banner.width);
            detail.setHeight(creative.banner.height);
            detail.setLandingPage(getClickUrl(ad));
        }
        return detail;
    }
}
