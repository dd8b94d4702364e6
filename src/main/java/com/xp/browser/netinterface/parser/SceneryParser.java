/*
 * Turns one scenery-site JSON object into an AdCard and records when scenery data was last
 * fetched, through one shared instance. Server keys go into AdCard setters whose names differ from
 * them, such as url into brand, icon into summary and theme into clicks.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.AdCard;
import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scenery sites, in the fields SceneryDao stores: id, sort, name, url, icon, text colour, theme, open type.
 */
public class SceneryParser extends BaseParser<AdCard> {

    private static final SceneryParser INSTANCE = new SceneryParser();

    private SceneryParser() {
    }

    public static SceneryParser getInstance() {
        return INSTANCE;
    }

    @Override
    public AdCard parseItem(String json) throws JSONException {
        // Only text that is not a JSON object throws. A missing key falls back to 0 or an empty
        // string through the opt calls below instead of failing.
        JSONObject item = new JSONObject(json);
        AdCard info = new AdCard();
        info.setIndex(item.optInt("id"));
        info.setType(item.optInt("sort"));
        info.setTitle(item.optString("name"));
        info.setBrand(item.optString("url"));
        info.setSummary(item.optString("icon"));
        info.setLink(item.optString("textcolor"));
        info.setClicks(item.optInt("theme"));
        info.setCount(item.optInt("openType"));
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_scenery", currentTimes);
    }
}
