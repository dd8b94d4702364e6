/*
 * Turns one recommended-URL-set JSON item into a DownloadTask and stores the last parsed
 * response's timestamp under "timestamp_recommond_url_set". BaseParser unwraps the envelope and
 * its list.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.DownloadTask;
import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recommended URL sets, in the fields RecommendUrlSetDao stores: id, title, url, show url, final url, icon.
 */
public class RecommendUrlSetParser extends BaseParser<DownloadTask> {

    /**
     * There is one shared instance, and its timestamp field holds whatever the last parseList call
     * read.
     */
    private static final RecommendUrlSetParser INSTANCE = new RecommendUrlSetParser();

    private RecommendUrlSetParser() {
    }

    public static RecommendUrlSetParser getInstance() {
        return INSTANCE;
    }

    @Override
    public DownloadTask parseItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        DownloadTask info = new DownloadTask();
        // Each JSON field goes into a DownloadTask field with a different name: id into status,
        // name into url, url into fileName, showUrl into referer, finalUrl into mimeType, and icon
        // into userAgent.
        info.setStatus(item.optInt("id"));
        info.setUrl(item.optString("name"));
        info.setFileName(item.optString("url"));
        info.setReferer(item.optString("showUrl"));
        info.setMimeType(item.optString("finalUrl"));
        info.setUserAgent(item.optString("icon"));
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_recommond_url_set", currentTimes);
    }
}
