/*
 * Parses the active-push response into AdDetailBean items and leaves list parsing to BaseParser.
 * Before delegating, extractDataArray reads the envelope and decrypts "data" when "encrypt" is 1.
 * When the list is missing or empty, it cancels every push notification and clears the stored
 * expense ids. No timestamp is saved for this feed, and one lazily created instance is shared.
 */
package com.xp.browser.netinterface.parser;

import android.text.TextUtils;

import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.notification.PushNotifier;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.BrowserPrefs;
import com.xp.browser.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @主动推送接口解析
 */
public class ActivePushParser extends BaseParser<AdDetailBean> {

    private static final String TAG = "ActivePushParser";

    /*********
     * 构造器 *
     *********/
    private ActivePushParser() {
    }

    /*********
     * 重写父类 *
     *********/
    @Override
    protected JSONArray extractDataArray(String response) throws JSONException {
        // An empty response, or one whose "success" is false or absent, gives null without
        // touching notifications.
        if(TextUtils.isEmpty(response)){ return null;}

        JSONObject rootJson = new JSONObject(response);
        boolean success = rootJson.optBoolean("success");
        if(!success){ return null;}

        String data = rootJson.optString("data");

        //加密标记
        int encryptFlag = rootJson.optInt("encrypt");

        if(1 == encryptFlag){
            data = Base64AesCodec.decryptBase64(data);
        }
        Logger.verbose(TAG, "base dataJsonString:"+data);

        JSONObject dataJson = new JSONObject(data);
        JSONArray listArray = dataJson.optJSONArray("list");
        if(listArray==null||listArray.length()<=0){
            //列表为空时，删除所有推送
            PushNotifier.getInstance().cancelAll();
            BrowserPrefs.clearActivePushExpenseIds();
        }
        // After any clearing, the original response string goes to the parent, which does its own
        // extraction.
        return super.extractDataArray(response);
    }

    @Override
    public List<AdDetailBean> parseList(String response) throws JSONException {
        Logger.warn(TAG, "content:"+response);
        return super.parseList(response);
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        //default no timestamp.
    }

    /**
     * 具体属性字段解析
     */
    @Override
    public AdDetailBean parseItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        AdDetailBean adInfo = new AdDetailBean();
        // Each key lands in a differently named field: "id" in title, "content" in category, "url"
        // in author, "openType" in position, "publishType" in source type and "title" in
        // description. Only "publishType" is required; without it JSONException is thrown.
        adInfo.setTitle(item.optString("id"));
        adInfo.setCategory(item.optString("content"));//内容
        adInfo.setAuthor(item.optString("url"));//url
        adInfo.setImageUrl(item.optString("imageUrl"));//url
        adInfo.setPosition(item.optInt("openType"));
        adInfo.setSourceType(item.getInt("publishType"));
        adInfo.setDescription(item.optString("title"));
        // Show and click report links are stored as comma-joined strings.
        if (item.has("reportLinks")) {
            JSONObject logInfoJson = item.optJSONObject("reportLinks");
            if (logInfoJson.has("show")) {
                adInfo.setShowUrl(joinArray(logInfoJson, "show"));
            }
            if (logInfoJson.has("click")) {
                adInfo.setClickUrl(joinArray(logInfoJson, "click"));
            }
        }
        return adInfo;
    }

    /**
     * Joins array items with commas, e.g. ["a","b","c"] gives "a,b,c". A missing key, an empty
     * array or a non-array value gives null.
     */
    private String joinArray(JSONObject object, String key) {
        if(!object.has(key)) {
            return null;
        }

        try {
            JSONArray jsonArray = object.getJSONArray(key);
            if(jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            int len = jsonArray.length();
            for(int i=0; i<len; i++) {
                sb.append(jsonArray.get(i));

                if(i < len -1) {
                    sb.append(",");
                }
            }

            return sb.toString();

        } catch (JSONException e) {
        }

        return null;
    }

    /*********
     * 单例模式 *
     *********/
    public static ActivePushParser getInstance(){
        if(null == instance){
            instance = new ActivePushParser();
        }
        return instance;
    }

    /*******
     * 类变量 *
     *******/
    private static ActivePushParser instance;
}
