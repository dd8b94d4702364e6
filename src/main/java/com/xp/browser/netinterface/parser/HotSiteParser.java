/*
 * Parses hot-site records into SortableAppInfo items through BaseParser and stores the fetch time
 * under "timestamp_hotSite". One eagerly created instance is shared.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSiteParser extends BaseParser<SortableAppInfo> {

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<SortableAppInfo> parseList(String response) throws JSONException {
        return super.parseList(response);
    }

    @Override
    public SortableAppInfo parseItem(String json) throws JSONException {
        SortableAppInfo info = new SortableAppInfo();
        try {
            // Keys land in differently named fields: "sort" in rank, "name" in label, "url" in
            // summary, "icon" in package name, "textcolor" in url and "openType" in score. A
            // non-numeric "id" or "sort" is caught, and every field after it stays unset.
            JSONObject item = new JSONObject(json);
            info.setId(Integer.parseInt(item.optString("id")));
            info.setRank(Integer.parseInt(item.optString("sort")));
            info.setLabel(item.optString("name"));
            info.setSummary(item.optString("url"));
            info.setPackageName(item.optString("icon"));
            info.setUrl(item.optString("textcolor"));
            info.setScore(item.optInt("openType"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_hotSite", currentTimes);
    }

    /*********
     * 单例模式 *
     *********/
    private static HotSiteParser instance = new HotSiteParser();

    public static HotSiteParser getInstance() {
        return instance;
    }
}
