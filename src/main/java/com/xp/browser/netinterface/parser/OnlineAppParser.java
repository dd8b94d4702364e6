/*
 * Turns one online-app JSON item into a NewsCard and stores the last parsed response's timestamp
 * under "timestamp_onlineapp". BaseParser unwraps the envelope and its list.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online apps, in the fields OnlineAppDao stores: id, name, url, icon, display priority.
 */
public class OnlineAppParser extends BaseParser<NewsCard> {

    /**
     * There is one shared instance, so the saved timestamp is from whichever response it parsed
     * last.
     */
    private static final OnlineAppParser INSTANCE = new OnlineAppParser();

    private OnlineAppParser() {
    }

    public static OnlineAppParser getInstance() {
        return INSTANCE;
    }

    @Override
    public NewsCard parseItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        NewsCard info = new NewsCard();
        // optInt turns a missing number into 0, and optString turns a missing string into "".
        info.setTotal(item.optInt("id"));
        info.setTitle(item.optString("name"));
        info.setUrl(item.optString("url"));
        // The "url" field fills both url and subtitle.
        info.setSubtitle(item.optString("url"));
        info.setAuthor(item.optString("icon"));
        info.setPosition(item.optInt("sort"));
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_onlineapp", currentTimes);
    }
}
