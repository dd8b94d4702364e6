/*
 * Turns one start-page ad JSON object into an AdItemBean and stores when splash ads were last
 * fetched, through one shared instance. Every field is read with an opt call, so an absent key
 * leaves 0 or an empty string instead of an error. The name goes to the ad tag, openType to the ad
 * style and dspName to the package name.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start-page ads, in the fields SplashAdDao stores: name, image, url, image md5, statistics url, open type, display count and time, show after click, dsp name.
 */
public class SplashAdParser extends BaseParser<AdItemBean> {

    private static final SplashAdParser INSTANCE = new SplashAdParser();

    private SplashAdParser() {
    }

    public static SplashAdParser getInstance() {
        return INSTANCE;
    }

    @Override
    public AdItemBean parseItem(String json) throws JSONException {
        // Only text that is not a JSON object throws.
        JSONObject item = new JSONObject(json);
        AdItemBean info = new AdItemBean();
        info.setAdTag(item.optString("name"));
        info.setImageUrl(item.optString("image"));
        info.setAdUrl(item.optString("url"));
        info.setImageMd5(item.optString("imageMd5"));
        info.setStatisticsUrl(item.optString("statisticsUrl"));
        info.setAdStyle(item.optInt("openType"));
        info.setDisplayCount(item.optInt("displayCount"));
        info.setDisplayTime(item.optInt("displayTime"));
        info.setShowAfterClick(item.optInt("showAfterClick"));
        info.setPackageName(item.optString("dspName"));
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_splash_ad", currentTimes);
    }
}
