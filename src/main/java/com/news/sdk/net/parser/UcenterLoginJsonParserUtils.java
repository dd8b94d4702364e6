/*
 * Turns a user-center login response into a UserInfoBean. parseJson checks the envelope's success
 * flag. When encrypt is 1 it decrypts the data string with AESEncryptUtil.decoderByDES, then hands
 * the result to creatBean. creatBean fills the bean from the tokenInfo object, the userInfo object
 * and the optional otherInfo array. Callers share one instance from getInstance, and parsing keeps
 * no state between calls. saveVersion is separate and writes a timestamp to preferences.
 */
package com.news.sdk.net.parser;

import android.text.TextUtils;

import com.news.sdk.bean.UserInfoBean;
import com.news.sdk.bean.UserTokenInfo;
import com.news.sdk.net.request.RequestConstants;
import com.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.PreferanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcenterLoginJsonParserUtils {

    private static final String TAG = "UcenterLoginJsonParserUtils";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UcenterLoginJsonParserUtils sInstance = new UcenterLoginJsonParserUtils();

    public static UcenterLoginJsonParserUtils getInstance() {
        return sInstance;
    }

    /**
     * tokenInfo and userInfo are required: getJSONObject throws JSONException when either is
     * missing, and it reaches the caller because only NumberFormatException is caught. Scalar
     * fields use opt reads, so a missing field becomes "" (or 0 for userScore).
     */
    public UserInfoBean creatBean(String content) throws JSONException {

        UserInfoBean htmlData = new UserInfoBean();
        UserTokenInfo userTokenInfo = new UserTokenInfo();

        Log.d(TAG, "createBean UcenterLoginJsonParserUtils:" + content);

        try {
            JSONObject object = new JSONObject(content);

            JSONObject tokenInfoObject = object.getJSONObject("tokenInfo");
            userTokenInfo.setAccess_token(tokenInfoObject.optString("access_token"));
            userTokenInfo.setExpires_in(tokenInfoObject.optString("expires_in"));
            userTokenInfo.setRefresh_token(tokenInfoObject.optString("refresh_token"));
            htmlData.setmUserTokenInfo(userTokenInfo);
            //用户信息
            JSONObject userInfoObject = object.getJSONObject("userInfo");
            htmlData.setIconUrl(userInfoObject.optString("head_image"));
            htmlData.setGender(userInfoObject.optString("sex"));
            htmlData.setNickName(userInfoObject.optString("nick_name"));
            htmlData.setOpenId(userInfoObject.optString("open_id"));
            htmlData.setUserId(userInfoObject.optString("user_id"));
            htmlData.setUserSocre(userInfoObject.optInt("userScore"));
            //其他信息
            JSONArray otherInfoArrs = object.optJSONArray("otherInfo");
            handlerOtherInfo(htmlData, otherInfoArrs);

            htmlData.setIsFormal(UserInfoBean.TYPE_USER);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return htmlData;
    }

    /**
     * Each entry is read as a string and reparsed, so entries may be JSON objects or strings
     * holding JSON text. Only an entry whose keyname equals BAIDU_SECRETKEY changes the bean; with
     * several matches the last one wins. A null array changes nothing.
     */
    protected void handlerOtherInfo(UserInfoBean newsItem, JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                String object = jsonArray.getString(i);
                JSONObject jsonObject = new JSONObject(object);
                String keyName = jsonObject.optString("keyname");

                if (!TextUtils.isEmpty(keyName)) {

                    if (keyName.equals(RequestConstants.BAIDU_SECRETKEY)) {
                        newsItem.setBaiduReadKey(jsonObject.optString("keyvalue"));
                    }
                }
            }
        }
    }


    /**
     * Returns null for empty input or when success is not true. Malformed JSON throws
     * JSONException. encrypt is read with optInt, so a missing or non-numeric value gives 0 and
     * the data is parsed without decryption.
     */
    public UserInfoBean parseJson(String jsonString) throws JSONException {
        Log.d(TAG, "content:" + jsonString);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        //判断資料是否成功回传 如果是则进行后续的解析
        JSONObject envelope = new JSONObject(jsonString);
        boolean isSuccess = envelope.optBoolean("success");
        if (isSuccess) {

            //解析data数据
            String dataJsonString = envelope.optString("data");
            //如果需要解密
            int encrpt = envelope.optInt("encrypt");

            if (1 == encrpt) {
                // 进行DES解密
                dataJsonString = AESEncryptUtil.decoderByDES(dataJsonString);
            }
            Log.d(TAG, "base dataJsonString:" + dataJsonString);

            return creatBean(dataJsonString);
        } else {
            return null;
        }
    }

    /**
     * parseJson does not call this; callers must save the time themselves under the
     * "timestamp_ucenter_third_login" key.
     */
    public void saveVersion(long time) {
        PreferanceUtil.saveNoRecoveryLong("timestamp_ucenter_third_login", time);
    }
}
