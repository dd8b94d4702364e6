/*
 * Turns one search-engine JSON object into a SortableEntry and stores when search engines were
 * last fetched, through one shared instance. The server keys land in generically named fields: url
 * goes to key, icon to tag, the default flag to weight and sort to rank.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search engines, in the fields SearchEngineDao stores: name, search url ({searchTerms}), icon, default flag, sort.
 */
public class SearchEngineParser extends BaseParser<SortableEntry> {

    private static final SearchEngineParser INSTANCE = new SearchEngineParser();

    private SearchEngineParser() {
    }

    public static SearchEngineParser getInstance() {
        return INSTANCE;
    }

    @Override
    public SortableEntry parseItem(String json) throws JSONException {
        // Only text that is not a JSON object throws. A missing default flag reads as 0.
        JSONObject item = new JSONObject(json);
        SortableEntry info = new SortableEntry();
        info.setId(item.optInt("id"));
        info.setName(item.optString("name"));
        info.setKey(item.optString("url"));
        info.setTag(item.optString("icon"));
        info.setWeight(item.optInt("default"));
        info.setRank(item.optInt("sort"));
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_search_engine", currentTimes);
    }
}
