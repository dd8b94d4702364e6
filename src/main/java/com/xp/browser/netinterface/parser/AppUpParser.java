/*
 * Parses the app-upgrade response. extractDataArray unwraps the envelope, decrypts "data" when
 * "encrypt" is 1, and stores "timestamp" and "state" on the shared instance. parseArray then uses
 * that state to report a new version and parse the items, or to report none. Because the state
 * lives in the instance, extraction must run before parseArray, as parseList does. A registered
 * UpgradeCallBack receives the outcome.
 */
package com.xp.browser.netinterface.parser;

import android.text.TextUtils;

import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.upgrade.UpgradeCallBack;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @应用升级接口解析
 */
public class AppUpParser extends BaseParser<AppUpItem> {

    private static final String TAG = "AppUpJsonParser";

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<AppUpItem> parseList(String response) throws JSONException {
        Logger.warn(TAG, "content:"+response);
        JSONArray dataArray = extractDataArray(response);
        return parseArray(dataArray);
    }

    @Override
    protected List<AppUpItem> parseArray(JSONArray array) throws JSONException {
        // 0 无新版本升级
        // 1 有新版本升级
        if (state == 1) {
            if(callBack != null){
                callBack.onStateChanged(UpgradeCallBack.UpgradeState.HAS_NEW_VERSION);
            }
            return super.parseArray(array);
        }
        if (state == 0) {
            if(callBack != null){
                callBack.onStateChanged(UpgradeCallBack.UpgradeState.HAS_NOT_NEW_VERSION);
            }
            Logger.verbose(TAG, "Request the AppUpdate has no new version");
            return null;
        }
        return null;
    }

    @Override
    protected JSONArray extractDataArray(String response) throws JSONException {
        // Resetting first keeps a previous response's state from carrying into this parse.
        state = -1;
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
        Logger.verbose(TAG, "appupgrade dataJsonString = "+data);

        JSONObject dataJson = new JSONObject(data);

        timestamp = dataJson.optLong("timestamp");
        state = dataJson.optInt("state");

        // A missing "list" key throws JSONException. An empty list returns null, which is still
        // passed on to parseArray.
        JSONArray dataArray = dataJson.getJSONArray("list");
        if(dataArray != null && dataArray.length() > 0){
            return dataArray;
        }
        return null;
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_appup", currentTimes);
    }

    /**
     * 具体属性字段解析
     */
    @Override
    public AppUpItem parseItem(String json) throws JSONException {
        AppUpItem info = new AppUpItem();
        // If "versioncode" is not an integer, the exception is caught after apk size and version
        // name are set. The partly filled item is returned with the later fields unset.
        try {
            JSONObject item = new JSONObject(json);
            //文件大小
            info.setAPkSize(item.optString("apk_size"));
            //版本名称
            info.setVersionName(item.optString("versionname"));
            //版本号
            info.setVersionCode(Integer.parseInt(
                    item.optString("versioncode")));
            //版本描述
            info.setUpdateInfo(item.optString("update_log"));
            //apk_url
            info.setApkUrl(item.optString("apk_url"));
            //md5
            info.setMd5(item.optString("md5"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private int state;
    private UpgradeCallBack callBack;

    /*********
     * 单例模式 *
     *********/
    private static AppUpParser instance = new AppUpParser();

    public static AppUpParser getInstance(){
        return instance;
    }

    /**
     * Set this before parseList to receive the state; null turns notification off.
     */
    public void setCallBack(UpgradeCallBack callBack) {
        this.callBack = callBack;
    }
}
