package com.xp.browser.netinterface.parser;

import android.text.TextUtils;

import com.xp.browser.upgrade.UpgradeCallBack;
import com.xp.browser.utils.Base64AesCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the API's envelope {"success": true, "encrypt": 0|1, "data": ...}, where data (AES +
 * Base64 when encrypt is 1) is {"timestamp": .., "state": .., "list": [items]}, and parses each
 * item with parseItem. saveCurrentTimestamp stores the timestamp of the last response parsed.
 */
public abstract class BaseParser<T> {

    protected long timestamp;
    protected int state;
    protected UpgradeCallBack callBack;

    public void setCallBack(UpgradeCallBack callBack) {
        this.callBack = callBack;
    }

    /** The envelope's item list; null when the response is empty or not a success. */
    protected JSONArray extractDataArray(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        JSONObject rootJson = new JSONObject(response);
        if (!rootJson.optBoolean("success")) {
            return null;
        }
        String data = rootJson.optString("data");
        if (1 == rootJson.optInt("encrypt")) {
            data = Base64AesCodec.decryptBase64(data);
        }
        JSONObject dataJson = new JSONObject(data);
        timestamp = dataJson.optLong("timestamp");
        state = dataJson.optInt("state");
        return dataJson.optJSONArray("list");
    }

    /** Null when there is no list. */
    protected List<T> parseArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            T item = parseItem(array.getString(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public List<T> parseList(String response) throws JSONException {
        return parseArray(extractDataArray(response));
    }

    public void saveCurrentTimestamp() {
        saveTimestamp(timestamp);
    }

    public abstract T parseItem(String json) throws JSONException;

    public abstract void saveTimestamp(long currentTimes);
}
