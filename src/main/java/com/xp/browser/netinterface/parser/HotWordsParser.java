/*
 * Parses search hot-word records into ShareInfo items, keeping "keyword" as the title and "url" as
 * the url. The raw response is logged before BaseParser parses the list, and the fetch time is
 * stored under "timestamp_search_hot_words". One lazily created instance is shared.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @搜索热词数据解析
 */
public class HotWordsParser extends BaseParser<ShareInfo> {

    private static final String TAG = "HotWordsParser";

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<ShareInfo> parseList(String response) throws JSONException {
        Logger.warn(TAG, "content:"+response);
        return super.parseList(response);
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_search_hot_words", currentTimes);
    }

    /**
     * 具体属性字段解析
     */
    @Override
    public ShareInfo parseItem(String json) throws JSONException {
        // Missing keys become empty strings; only malformed item JSON throws.
        JSONObject item = new JSONObject(json);
        ShareInfo info = new ShareInfo();
        info.setTitle(item.optString("keyword"));
        info.setUrl(item.optString("url"));
        return info;
    }

    /*********
     * 构造器 *
     *********/
    private HotWordsParser(){}

    /*********
     * 单例模式 *
     *********/
    private static HotWordsParser instance;

    public static HotWordsParser getInstance(){
        if(null == instance){
            instance = new HotWordsParser();
        }
        return instance;
    }
}
