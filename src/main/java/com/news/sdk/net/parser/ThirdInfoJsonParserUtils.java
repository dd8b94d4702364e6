/*
 * Unwraps a third-party login response and returns its data payload as a string, decrypted when
 * encrypt is 1, without parsing it further. parseJson returns null for empty content or a false
 * success flag, and creatBean returns its input unchanged.
 */
package com.news.sdk.net.parser;

import android.text.TextUtils;

import com.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.PreferanceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdInfoJsonParserUtils {

    private static final String TAG = "ThirdInfoJsonParserUtils";
    private static ThirdInfoJsonParserUtils sInstance = new ThirdInfoJsonParserUtils();

    public static ThirdInfoJsonParserUtils getInstance() {
        return sInstance;
    }

    public String parseJson(String content) throws JSONException {
        Log.d(TAG, "content:" + content);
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
        return creatBean(dataJsonString);
    }


    /**
     * Stores the caller's timestamp under timestamp_ucenter_third_login; parseJson does not
     * produce one.
     */
    public void saveVersion(long timestamp) {
        PreferanceUtil.saveNoRecoveryLong("timestamp_ucenter_third_login", timestamp);
    }

    

    /**
     * Identity step, so any interpretation of the payload is left to the caller.
     */
    public String creatBean(String item) throws JSONException {
        return item;
    }

}
