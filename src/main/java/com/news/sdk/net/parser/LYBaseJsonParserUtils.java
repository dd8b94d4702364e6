/*
 * Shared flow for list responses: parseJson calls getData to unwrap the envelope, then parse to
 * build one item per list element through the subclass's creatBean. getData also records the data
 * object's timestamp in mTimestamp, so saveVersion() with no argument has to follow parseJson to
 * store that response's timestamp through the subclass's saveVersion(long).
 */
package com.news.sdk.net.parser;

import android.text.TextUtils;

import com.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LYBaseJsonParserUtils<T> {

    public final static int COUNT_EMPTY = 0;

    private final static String TAG = "LYBaseParser";

    /**
     * Holds the timestamp from the most recent getData call on this instance; 0 before any parse
     * or when the key is absent.
     */
    protected long mTimestamp;

    public LYBaseJsonParserUtils() {

    }

    public abstract T creatBean(String item) throws JSONException;

    /**
     * Returns null for empty content, a false success flag, or a missing or empty list; the
     * timestamp is recorded before the list check, so a response with an empty list still updates
     * mTimestamp.
     */
    protected JSONArray getData(String content) throws JSONException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject rootJsonObject = new JSONObject(content);

        if (!rootJsonObject.optBoolean(JsonConstants.SUCCESS)) {
            return null;
        }

        String dataJsonString = rootJsonObject.optString(JsonConstants.DATA);
        int isEncrypt = rootJsonObject.optInt(JsonConstants.ENCRYPT);
        if (JsonConstants.ENCRYPT_TRUE == isEncrypt) {
            dataJsonString = AESEncryptUtil.decoderByDES(dataJsonString);
        }

        Log.d(TAG, "base dataJsonString:" + dataJsonString);

        // A success response without data yields "", which the JSONObject constructor rejects with
        // a JSONException.
        JSONObject dataJsonObject = new JSONObject(dataJsonString);
        mTimestamp = dataJsonObject.optLong(JsonConstants.TIMESTAMP);
        JSONArray listJsonArray = dataJsonObject.optJSONArray(JsonConstants.LIST);
        if (listJsonArray != null && listJsonArray.length() > 0) {
            return  listJsonArray;
        } else {
            return null;
        }

    }

    /**
     * A null array gives an empty list, so parseJson returns an empty list rather than null in
     * each early-return case of getData.
     */
    protected List<T> parse(JSONArray jsonArray) throws JSONException {
        List<T> items = new ArrayList<T>();
        if (jsonArray != null) {
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                // getString gives the element's JSON text, which creatBean parses again.
                items.add(creatBean(jsonArray.getString(i)));
            }
        }
        return items;
    }


    public List<T> parseJson(String content) throws JSONException {
        JSONArray data = getData(content);
        return parse(data);
    }

    public abstract void saveVersion(long timestamp);

    public void saveVersion() {
        saveVersion(mTimestamp);
    }
}
