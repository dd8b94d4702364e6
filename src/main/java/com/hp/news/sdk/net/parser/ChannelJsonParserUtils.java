/*
 * Parses the channel list response through the base class and maps each list entry to a
 * ChannelItem. saveVersion stores the response timestamp under its own fixed preference key.
 */
package com.hp.news.sdk.net.parser;

import android.util.Log;

import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.utils.PreferanceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelJsonParserUtils extends LYBaseJsonParserUtils<ChannelItem> {
    private static final String TAG = "ChannelJsonParserUtils";
    /**
     * Created when the class loads, so getInstance needs no null check.
     */
    private static ChannelJsonParserUtils sInstance = new ChannelJsonParserUtils();

    public static ChannelJsonParserUtils getInstance() {
        return sInstance;
    }

    @Override
    public List<ChannelItem> parseJson(String content) throws JSONException {
        Log.d(TAG,"content:" + content);
        return super.parseJson(content);
    }

    @Override
    public void saveVersion(long timestamp) {
        // Reached through the base saveVersion(), which passes the timestamp captured by the most
        // recent parseJson.
        PreferanceUtil.setNoRecoveryLong("timestamp_channel_list", timestamp);
    }

    @Override
    public ChannelItem creatBean(String chanelJsonString) throws JSONException {
        JSONObject channelJson = new JSONObject(chanelJsonString);
        ChannelItem channelItem = new ChannelItem();
        channelItem.setId(channelJson.optInt(JsonConstants.TID));
        channelItem.setName(channelJson.optString(JsonConstants.NAME));
        channelItem.setOrder(channelJson.optInt(JsonConstants.SORT));
        // The selected, top and new flags are numeric; a missing key reads as 0.
        channelItem.setSelected(channelJson.optInt(JsonConstants.SELECTED));
        channelItem.setIsTop(channelJson.optInt(JsonConstants.ISTOP));
        channelItem.setIsNew(channelJson.optInt(JsonConstants.ISNEW));
        return channelItem;
    }
}
