/*
 * Extracts refreshed token values from a response envelope: parseJson checks success, decrypts the
 * data string when encrypt is 1, and creatBean reads three token fields from it. Returns null for
 * empty content or an unsuccessful response.
 */
package com.news.sdk.net.parser;

import android.text.TextUtils;

import com.news.sdk.bean.UserTokenInfo;
import com.news.sdk.utils.AESEncryptUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenJsonParserUtils {

    private static RefreshTokenJsonParserUtils sInstance = new RefreshTokenJsonParserUtils();

    public static RefreshTokenJsonParserUtils getInstance() {
        return sInstance;
    }

    public UserTokenInfo creatBean(String item) throws JSONException {
        UserTokenInfo loginResponseBean = new UserTokenInfo();
        JSONObject dataJsonObject = new JSONObject(item);

        loginResponseBean.setAccess_token(dataJsonObject.optString(JsonConstants.ACCESS_TOKEN));
        // expires_in is kept as text, so a numeric 7200 in the JSON becomes the string "7200".
        loginResponseBean.setExpires_in(dataJsonObject.optString(JsonConstants.EXPIRES_IN));
        loginResponseBean.setRefresh_token(dataJsonObject.optString(JsonConstants.REFRESH_TOKEN));
        return loginResponseBean;
    }
    
    /**
     * Unlike the list parsers, the data string itself is the object that gets read; no list or
     * timestamp is involved.
     */
    public UserTokenInfo parseJson(String content) throws JSONException {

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
        return creatBean(dataJsonString);
    }
}
