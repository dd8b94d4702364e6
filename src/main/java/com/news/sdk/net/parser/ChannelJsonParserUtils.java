/*
 * Turns a channel list response into ChannelItem objects through the base parser's envelope
 * handling, logging the raw content first. creatBean maps one list element's keys to ChannelItem
 * setters, and saveVersion stores a timestamp under timestamp_channel_list.
 */
package com.news.sdk.net.parser;

import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.PreferanceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelJsonParserUtils extends LYBaseJsonParserUtils<ChannelItem>{

    private static final String TAG = "ChannelJsonParserUtils";
    private static ChannelJsonParserUtils sInstance = new ChannelJsonParserUtils();

    public static ChannelJsonParserUtils getInstance() {
        return sInstance;
    }


    @Override
    public List<ChannelItem> parseJson(String content) throws JSONException {
        Log.d(TAG, "content:" + content);
        return super.parseJson(content);
    }

    @Override
    public void saveVersion(long timestamp) {
        // Called through the base saveVersion() after parseJson, this stores the timestamp taken
        // from the last parsed data object.
        PreferanceUtil.setNoRecoveryLong("timestamp_channel_list", timestamp);
    }

    /**
     * Absent integer keys become 0 and a missing name becomes "", e.g. {"cid":3,"isselect":1}
     * gives id 3, selected 1 and order 0.
     */
    @Override
    public ChannelItem creatBean(String item) throws JSONException {
        JSONObject jsonObject = new JSONObject(item);

        ChannelItem channelItem = new ChannelItem();
        channelItem.setId(jsonObject.optInt(JsonConstants.CID));
        channelItem.setName(jsonObject.optString(JsonConstants.NAME));
        channelItem.setOrder(jsonObject.optInt(JsonConstants.SORT));
        channelItem.setSelected(jsonObject.optInt(JsonConstants.SELECTED));
        channelItem.setIsTop(jsonObject.optInt(JsonConstants.ISTOP));
        channelItem.setIsNew(jsonObject.optInt(JsonConstants.ISNEW));

        return channelItem;
    }


}
