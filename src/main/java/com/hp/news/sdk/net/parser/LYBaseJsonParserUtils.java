/*
 * Provides shared parsing for list responses. getData checks the envelope, decodes the data string
 * when flagged, records the timestamp and returns the list array; parse then passes each element's
 * text to the subclass's creatBean. mTimestamp carries state between calls, so saveVersion()
 * stores the timestamp from the most recent getData.
 */
package com.hp.news.sdk.net.parser;

import android.text.TextUtils;
import android.util.Log;

import com.hp.news.sdk.utils.AESEncryptUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LYBaseJsonParserUtils<T> {
    private static final String TAG = "LYBaseParser";
    /**
     * Overwritten by each getData call that gets as far as the data object; an early return leaves
     * the previous value.
     */
    protected long mTimestamp;
    public static final int COUNT_EMPTY = 0;

    /**
     * Returns null for empty content, a false success flag, or a missing or empty list; when only
     * the list is missing, the timestamp has already been updated.
     */
    protected JSONArray getData(String content) throws JSONException {
        if (TextUtils.isEmpty(content))
            return null;

        JSONObject json = new JSONObject(content);

        boolean success = json.optBoolean(JsonConstants.SUCCESS);
        if (!success)
            return null;

        String dataJsonString = json.optString(JsonConstants.DATA);

        int encrypt = json.optInt(JsonConstants.ENCRYPT);
        // Only the value 1 triggers decoding; any other or missing value parses the data string as
        // it is.
        if (1 == encrypt) {
            dataJsonString = AESEncryptUtil.decoderByDES(dataJsonString);
        }
        Log.d(TAG, "base dataJsonString:" + dataJsonString);
        JSONObject dataJson = new JSONObject(dataJsonString);

        mTimestamp = dataJson.optLong(JsonConstants.TIMESTAMP);

        JSONArray channelArray = dataJson.optJSONArray(JsonConstants.LIST);
        if (channelArray == null || channelArray.length() == 0)
            return null;

        return channelArray;
    }

    public List<T> parseJson(String content) throws JSONException {
        JSONArray jsonArray = getData(content);

        List<T> result = parse(jsonArray);
        return result;
    }

    protected List<T> parse(JSONArray jsonArray) throws JSONException {
        List<T> result = new ArrayList<T>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // Each element is turned back into text and parsed again by creatBean; a null
                // array gives an empty list.
                String serverItemJsonString = jsonArray.getString(i);
                T serverItem = creatBean(serverItemJsonString);
                result.add(serverItem);
            }
        }
        return result;
    }

    public abstract T creatBean(String jsonBean) throws JSONException;

    public void saveVersion() {
        saveVersion(mTimestamp);
    }

    public abstract void saveVersion(long timestamp);
}
