/*
 * Builds the URL and form body for one server API call. Each query value set through the add and
 * put methods is passed through AESEncryptUtil.encoderByDES before it is stored, while addPostData
 * stores body values unchanged. getUrl then joins a host chosen by API and test mode, the API path
 * and the encoded query, and appends a sig parameter computed over that query. All query values
 * must therefore be added before getUrl is called, and the post map is handed out by reference
 * through getPostParams.
 */
package com.news.sdk.net.request;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.news.sdk.net.ServerApi;
import com.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.ChannelUtil;
import com.news.sdk.utils.support.PlatformUtils;
import com.xp.browser.config.ServerHost;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class RequestParams {

    private static final String LOGTAG = "RequestParams";

    /**
     * The API chosen at construction; it supplies the path and decides between the two production
     * hosts.
     */
    private ServerApi mServerApi;

    /**
     * Query parameters keyed by name, each value already encoded; a repeated key overwrites the
     * earlier value.
     */
    private HashMap<String, String> mGetParams = null;
    private HashMap<String, String> mPostParams = null;

    private String mKeyword = "";

    private static final String TYPE_BROWSER = "0";

    public RequestParams(ServerApi api){
        mServerApi = api;
        mGetParams = new HashMap<String, String>();
        mPostParams = new HashMap<String, String>();
    }

    /**
     * Checks the api argument, not the stored API; only CHANNELLIST and APPUP add extras,
     * CHANNELLIST getting num=10 encoded like any other value, and any other API leaves the map
     * unchanged.
     */
    public void addSpecialParams(ServerApi api){
        if (api == ServerApi.CHANNELLIST){
            putValue("num", "10");
        }else if(api == ServerApi.APPUP){
            addAppVersion();
            addAppVersionCode();
        }
    }

    public void addChannel(Context context) {
        String channel = ChannelUtil.getChannelCode(context);
        if (TextUtils.isEmpty(channel)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(channel);
        mGetParams.put("ch", encrypted);
    }

    /**
     * Only a null value is skipped here; an empty string is still encoded and stored under oaid.
     */
    public void addOaid(Context context) {
        String oaid = RequestConstants.oaidValue;
        if(oaid==null) {
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(oaid);
        mGetParams.put("oaid", encrypted);
    }

    /**
     * When the IMEI is empty, the stored oaid value is sent under the imei key instead, and
     * nothing is added when both are empty.
     */
    public void addImei(Context context) {
        String imei = PlatformUtils.getImei(context);
        if (TextUtils.isEmpty(imei)){
            String oaid = RequestConstants.oaidValue;
            if (TextUtils.isEmpty(oaid)){
                return;
            }
            String encrypted = AESEncryptUtil.encoderByDES(oaid);
            mGetParams.put("imei", encrypted);
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(imei);
        mGetParams.put("imei", encrypted);
    }

    public void addModel() {
        String clienttype = PlatformUtils.getModel();
        if (TextUtils.isEmpty(clienttype)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(clienttype);
        mGetParams.put("model", encrypted);
    }

    public void addPkName(Context context) {
        String pkName = context.getPackageName();
        if (TextUtils.isEmpty(pkName)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(pkName);
        mGetParams.put("pkname", encrypted);
    }

    /**
     * Negative ids are dropped while zero is kept; for example nid 42 is stored as the encoding of
     * "42".
     */
    public void addNid(long nid) {
        if (nid < 0) {
            return;
        }
        String nidstr = String.valueOf(nid);
        String encrypted = AESEncryptUtil.encoderByDES(nidstr);
        mGetParams.put("nid", encrypted);
    }

    /**
     * Generic query setter; empty names or values are ignored.
     */
    public void putValue(String param, String value) {
        if(TextUtils.isEmpty(param) || TextUtils.isEmpty(value)) {
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(value);
        mGetParams.put(param, encrypted);
    }

    public void addType() {
        String type = TYPE_BROWSER;
        String encrypted = AESEncryptUtil.encoderByDES(type);
        mGetParams.put("clienttype", encrypted);
    }

    public void putSearchTitle(String kwString){
        if (TextUtils.isEmpty(kwString)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(kwString);
        mGetParams.put("title", encrypted);
    }

    public void addAppVersion(){
        String version = PlatformUtils.getBrowserVersion();
        if (TextUtils.isEmpty(version)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(version);
        mGetParams.put("app_ver", encrypted);
    }

    public void addAppVersionCode(){
        String versionCode = Integer.toString(PlatformUtils.getBrowserVersionCode());
        if (TextUtils.isEmpty(versionCode)){
            return;
        }
        String encrypted = AESEncryptUtil.encoderByDES(versionCode);
        mGetParams.put("app_ver_code", encrypted);
    }

    /**
     * Unlike query values, body values are stored unencoded, and a null value is accepted.
     */
    public void addPostData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return ;
        }

        mPostParams.put(key, value);
    }

    public HashMap<String, String> getPostParams(){
        return mPostParams;
    }
    /**
     * Spaces are stripped from the whole result, including inside encoded values, since no URL
     * encoding is applied.
     */
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(ServerHost.resolve(getServerUrl()));
        sb.append(getApiUrl());
        sb.append(getHttpGetParamUrl());
        return sb.toString().replace(" ","");
    }

    public String getServerUrl() {
        return getServerUrl(isTest());
    }

    /**
     * Test mode is on only while a marker file exists at the root of external storage; it is
     * checked on every call, so creating or deleting the file switches hosts without a restart.
     */
    public static boolean isTest() {
        final String LOCAL_TEST_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/news1234567890";
        File file = new File(LOCAL_TEST_FILE);
        if(file.exists()) {
            return true;
        }
        return false;
    }

    private String getServerUrl(boolean test) {
        if (test) {
            return "http://192.168.0.100";
        } else {
            // These four user-account APIs use the HTTPS user host; every other API uses the plain
            // API host.
            if(mServerApi == ServerApi.THIRDPARTYLOGIN || mServerApi == ServerApi.SYNAPPOTHERUSER || mServerApi==ServerApi.TOURIST
                    || mServerApi == ServerApi.REFRESHTOKEN){
                return "https://user.news-service.example";//正式地址
            }else {
                return "http://api.news-service.example";
            }
        }
    }

    private String getApiUrl() {
        return mServerApi.getUrl();
    }

    /**
     * Returns an empty string when there are no query parameters, so the URL ends at the API path
     * with no question mark.
     */
    private String getHttpGetParamUrl() {
        String getParams = getHttpGetParams();
        if(TextUtils.isEmpty(getParams)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("?").append(getParams);
        return sb.toString();
    }

    /**
     * The signature is the encoding of the complete joined query, so "a=X&b=Y" gains "&sig=" plus
     * the encoding of "a=X&b=Y"; it runs after the trailing ampersand is removed so the signed
     * text matches what is sent.
     */
    private void addSignature(StringBuffer sb){
        if (TextUtils.isEmpty(sb)){
            return;
        }

        String signature = AESEncryptUtil.encoderByDES(sb.toString());
        sb.append("&");
        sb.append(getGetParam("sig", signature));
    }

    private String getHttpGetParams() {
        StringBuffer sb = null;

        if(mGetParams.isEmpty()) {
            return null;
        }

        sb = new StringBuffer();
        Set<String> keySet = mGetParams.keySet();
        // HashMap iteration order is unspecified, so the parameter order, and the text the
        // signature covers, follows whatever order the map yields.
        for (String key : keySet) {
            String value = getValue(key);
            String param = getGetParam(key, value);

            if(!TextUtils.isEmpty(param)) {
                sb.append(param);
                sb.append("&");
            }
        }

        // Removes the ampersand left after the last appended pair.
        sb.deleteCharAt(sb.length() - 1);
        addSignature(sb);
        return sb.toString();
    }

    /**
     * Returns an empty string when either part is empty, which makes the caller skip that pair.
     */
    private String getGetParam(String key, String valueStr) {
        StringBuffer sb = new StringBuffer();

        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(valueStr)){
            return "";
        }
        sb.append(key);
        sb.append("=");
        sb.append(valueStr);

        return sb.toString();
    }


    private String getValue(String key) {
        return mGetParams.get(key);
    }
}
