/*
 * Parses associate-word records into AssociateWord items, each holding a name and a url, and
 * leaves list handling to BaseParser. parseList logs the raw response first, and saveTimestamp
 * stores the fetch time under "timestamp_associate_word". One lazily created instance is shared.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.AssociateWord;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @联想词数据解析
 */
public class AssociateWordParser extends BaseParser<AssociateWord> {

    private static final String TAG = "AssociateWordsParser";

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<AssociateWord> parseList(String response) throws JSONException {
        Logger.warn(TAG, "content:"+response);
        return super.parseList(response);
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_associate_word", currentTimes);
    }

    /**
     * 具体属性字段解析
     */
    @Override
    public AssociateWord parseItem(String json) throws JSONException {
        // Missing "name" or "url" keys become empty strings; only malformed item JSON throws.
        JSONObject item = new JSONObject(json);

        AssociateWord info = new AssociateWord();
        info.setName(item.optString("name"));
        info.setUrl(item.optString("url"));
        return info;
    }

    /*********
     * 构造器 *
     *********/
    private AssociateWordParser(){}

    /*********
     * 单例模式 *
     *********/
    private static AssociateWordParser instance;

    public static AssociateWordParser getInstance(){
        if(null == instance){
            instance = new AssociateWordParser();
        }
        return instance;
    }
}
