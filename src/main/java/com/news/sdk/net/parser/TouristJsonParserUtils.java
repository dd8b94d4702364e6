/*
 * Parses a guest login response into a UserInfoBean: parseJson checks the envelope, decrypts the
 * data string when encrypt is 1, logs it and hands it to creatBean. Returns null for empty content
 * or a false success flag.
 */
package com.news.sdk.net.parser;

import android.text.TextUtils;

import com.news.sdk.bean.UserInfoBean;
import com.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TouristJsonParserUtils {
    private static TouristJsonParserUtils sInstance = new TouristJsonParserUtils();

    private final static String TAG = "TouristJsonParserUtils";

    public static TouristJsonParserUtils getInstance() {
        return sInstance;
    }


    /**
     * Reads open_id and userScore from the top level of the data object; absent keys give "" and
     * 0, e.g. {"open_id":"x","userScore":5} gives open id "x" and score 5.
     */
    public UserInfoBean creatBean(String item) throws JSONException {
        JSONObject dataJsonObject = new JSONObject(item);
        Log.v(TAG,"TouristJsonParserUtils jsonObject = "+dataJsonObject);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setOpenId(dataJsonObject.optString(JsonConstants.OPEN_ID));
        userInfoBean.setUserSocre(dataJsonObject.optInt(JsonConstants.USERSCORE));
        return  userInfoBean;
    }

    public UserInfoBean parseJson(String content) throws JSONException {
        Log.d(TAG, "content:" + content);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Content that is not valid JSON throws JSONException here rather than returning null.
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

}
