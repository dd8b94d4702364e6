/*
 * Maps website entries to NewsChannel objects. List handling is inherited from BaseParser, and
 * parseItem fills each item from one JSON object. saveTimestamp writes under "timestamp_website".
 * One shared instance is reached through getInstance.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebsiteParser extends BaseParser<NewsChannel> {
    private static WebsiteParser INSTANCE = new WebsiteParser();

    public static WebsiteParser getInstance() {
        return INSTANCE;
    }

    @Override
    public List<NewsChannel> parseList(String response) throws JSONException {
        return super.parseList(response);
    }

    @Override
    public NewsChannel parseItem(String itemJsonString) throws JSONException {

        NewsChannel item = new NewsChannel();
        try {
            JSONObject itemObj = new JSONObject(itemJsonString);
            item.setId(Integer.parseInt(itemObj.optString("sort")));
            item.setOrder(Integer.parseInt(itemObj.optString("sort")));
            item.setName(itemObj.optString("name"));
            item.setUrl(itemObj.optString("url"));
            item.setSummary(itemObj.optString("icon"));
            item.setIconUrl(itemObj.optString("textcolor"));
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        return item;
    }

    @Override
    public void saveTimestamp(long time) {
        SettingsStore.putNoRecoveryLong("timestamp_website", time);
    }
}
