/*
 * Parses the banner response into SimpleInfoBean items. extractDataArray unwraps the envelope,
 * decrypts "data" when "encrypt" is 1, and records "timestamp" and "state". parseArray then parses
 * the list when state is 1 and deletes every stored banner when state is 0. The fetch time is
 * saved under "timestamp_banner", and one eagerly created instance is shared.
 */
package com.xp.browser.netinterface.parser;

import android.text.TextUtils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.SimpleInfoBean;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser extends BaseParser<SimpleInfoBean> {

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<SimpleInfoBean> parseList(String response) throws JSONException {
        return super.parseList(response);
    }

    @Override
    protected List<SimpleInfoBean> parseArray(JSONArray dataArray) throws JSONException {
        // Any other state returns null and leaves the stored banners unchanged.
        if(state == 1) {
            return super.parseArray(dataArray);
        } else if (state == 0) {
            DaoManager.getInstance(BrowserApplication.getInstance()).getBannerDao().deleteAll();
        }
        return null;
    }

    @Override
    protected JSONArray extractDataArray(String response) throws JSONException {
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
        Logger.verbose(TAG, "banner dataJsonString:"+data);

        JSONObject dataJson = new JSONObject(data);
        // Unlike the opt methods, getLong and getInt throw JSONException when "timestamp" or
        // "state" is missing; a missing "list" throws as well.
        timestamp = dataJson.getLong("timestamp");
        state = dataJson.getInt("state");

        JSONArray dataArray = dataJson.getJSONArray("list");
        if(dataArray != null && dataArray.length() > 0){
            return dataArray;
        }
        return null;
    }

    @Override
    public SimpleInfoBean parseItem(String json) throws JSONException {
        SimpleInfoBean info = new SimpleInfoBean();
        try {
            JSONObject item = new JSONObject(json);
            //id
            info.setId(Integer.parseInt(item.optString("id")));
            //url
            info.setValue(item.optString("url"));
            //statisticsUrl
            info.setName(item.optString("statisticsUrl"));
            info.setDesc(item.optString("image"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_banner", currentTimes);
    }

    /*******
     * 静态常量 *
     *******/
    private static final String TAG = "bannerparser";

    /**
     * Written by extractDataArray and read by parseArray, so the two must run in that order on
     * this shared instance.
     */
    private int state;

    /*********
     * 单例模式 *
     *********/
    private static BannerParser instance = new BannerParser();

    public static BannerParser getInstance() {
        return instance;
    }
}
