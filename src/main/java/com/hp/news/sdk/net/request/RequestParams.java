/*
 * Collects the query and form values for one API call and builds its full URL. Every value adder
 * except addPostData passes its value through AESEncryptUtil.encoderByDES and stores it in the
 * query map under a RequestConstants key. addPostData stores raw form values in a separate map
 * that the request classes read. getUrl joins the resolved host for the api, the api's path, and a
 * query string ending in a sig pair computed over the other pairs. All query values must therefore
 * be added before getUrl, and request constructors call it only once.
 */
package com.hp.news.sdk.net.request;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.hp.news.sdk.net.ServerApi;
import com.hp.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.ChannelUtil;
import com.hp.news.sdk.utils.support.PlatformUtils;
import com.xp.browser.config.ServerHost;

import java.io.File;
import java.util.HashMap;

public class RequestParams {
    private static final String LOGTAG = "RequestParams";
    /**
     * Sent under clienttype by addType, after encoding.
     */
    private static final String TYPE_BROWSER = "0";
    
    /**
     * A HashMap, so pairs come out in hash order rather than insertion order, and the signature
     * covers them in that same order.
     */
    private HashMap<String, String> mGetParams;
    private HashMap<String, String> mPostParams;
    private ServerApi mServerApi ;
    private String mKeyword = "";
    
    public  RequestParams(ServerApi api){
        mServerApi = api;
        mGetParams = new HashMap<String, String>();
        mPostParams = new HashMap<String, String>();
    }
    
    public void putValue(String key, String value){
        // Both key and value must be non-empty or nothing is stored. A repeated key replaces the
        // earlier value.
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
            String mad = AESEncryptUtil.encoderByDES(value);
            mGetParams.put(key, mad);
        }
    }
    
    public void putSearchTitle(String title){
        if (TextUtils.isEmpty(title)) {
            return ;
        }
        String mTitle = AESEncryptUtil.encoderByDES(title);
        mGetParams.put(RequestConstants.TITLE, mTitle);
    }
    
    public void addAppVersion(){
        String version = PlatformUtils.getBrowserVersion();
        if (TextUtils.isEmpty(version)) {
            return ;
        }
        String mVersion = AESEncryptUtil.encoderByDES(version);
        mGetParams.put(RequestConstants.APP_VER, mVersion);
    }
    
    public void addType(){
        String mad = AESEncryptUtil.encoderByDES(TYPE_BROWSER);
        mGetParams.put(RequestConstants.CLIENTTYPE, mad);
    }
    
    public void addModel(){
        String model = PlatformUtils.getModel();
        if (TextUtils.isEmpty(model)) {
            return ;
        }
        String mModel = AESEncryptUtil.encoderByDES(model);
        mGetParams.put(RequestConstants.MODEL, mModel);
    }
    
    public void addImei(Context c){
        String imei = PlatformUtils.getImei(c);
        if (TextUtils.isEmpty(imei)) {
            return ;
        }
        String mImei = AESEncryptUtil.encoderByDES(imei);
        mGetParams.put(RequestConstants.IMEI, mImei);
    }

    public void addOaid(Context c) {
        String oaid = RequestConstants.oaidValue;
        // Only a null value is skipped; the Context argument is not read.
        if (oaid == null) {
            return;
        }

        String oaidValue = AESEncryptUtil.encoderByDES(oaid);
        mGetParams.put(RequestConstants.OAID, oaidValue);
    }

    public void addNid(long nid){
        // Zero is accepted; only negative ids are skipped.
        if (nid < 0) {
            return ;
        }
        String mad = AESEncryptUtil.encoderByDES(String.valueOf(nid));
        mGetParams.put(RequestConstants.NID, mad);
    }
    
    public void addChannel(Context c){
        String channel = ChannelUtil.getChannelCode(c);
        if (TextUtils.isEmpty(channel)) {
            return ;
        }
        String mChannel = AESEncryptUtil.encoderByDES(channel);
        mGetParams.put(RequestConstants.CH, mChannel);
    }
    
    public void addPkName(Context c){
        String pkname = c.getPackageName();
        if (TextUtils.isEmpty(pkname)) {
            return ;
        }
        String mPkname = AESEncryptUtil.encoderByDES(pkname);
        mGetParams.put(RequestConstants.PKNAME, mPkname);
    }
    
    public void addAppVersionCode(){
        // Integer.toString never yields an empty string, so the version code is always added.
        String versionCode = Integer.toString(PlatformUtils.getBrowserVersionCode());
        if (TextUtils.isEmpty(versionCode)) {
            return ;
        }
        String mVersionCode = AESEncryptUtil.encoderByDES(versionCode);
        mGetParams.put(RequestConstants.APP_VER_CODE, mVersionCode);
    }
    
    /**
     * The sig value is computed over the whole query built so far. For example, "a=x&b=y" becomes
     * "a=x&b=y&sig=" followed by the encoded form of "a=x&b=y".
     */
    private void addSignature(StringBuffer params){
        if (!TextUtils.isEmpty(params)) {
            String sig = AESEncryptUtil.encoderByDES(params.toString());
            params.append(RequestConstants.CONNECTOR);
            params.append(getGetParam(RequestConstants.SIG,sig));
        }
    }

    /**
     * Returns the map itself. The request classes read it when Volley asks for params, so later
     * addPostData calls can still reach a queued request.
     */
    public HashMap<String, String> getPostParams() {
        return mPostParams;
    }
    
    public String getServerUrl(){
        return getServerUrl(isTest());
    }

    private String getApiUrl(){
        return mServerApi.getUrl();
    }

    private String getGetParam(String key, String value) {
        StringBuffer param = new StringBuffer();
        // An empty key or value yields "", which getHttpGetParams skips.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return "";
        }
        param.append(key).append(RequestConstants.EQUALITY_SIGN).append(value);
        return param.toString();
    }
    
    private String getHttpGetParams() {
        // With no values added it returns null, and getHttpGetParamUrl then adds no query at all.
        if (mGetParams.isEmpty()) {
            return null;
        }
        StringBuffer params = new StringBuffer();
        for (String key : mGetParams.keySet()) {
            String value = getValue(key);
            String param = getGetParam(key,value);
            if (!TextUtils.isEmpty(param)) {
                params.append(param);
                params.append(RequestConstants.CONNECTOR);
            }
        }
        // Each pair was followed by "&", so this removes the last one before signing.
        params = params.deleteCharAt(params.length()-1);
        addSignature(params);
        return params.toString();
    }

    private String getHttpGetParamUrl() {
        String query = getHttpGetParams();
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        return new StringBuffer().append(RequestConstants.CONNECTOR_GET).append(query).toString();
    }
    
    private String getServerUrl(boolean isTest){
        // The marker-file check wins over the api, so in test mode even the login calls go to the
        // test host.
        if (isTest) {

            return RequestConstants.SERVER_URL_TEST;
        }
        else if (mServerApi == ServerApi.THIRDPARTYLOGIN || mServerApi == ServerApi.SYNAPPOTHERUSER
                || mServerApi == ServerApi.TOURIST || mServerApi == ServerApi.REFRESHTOKEN) {
            return RequestConstants.SERVER_USER_URL;
        } else if(mServerApi == ServerApi.ADRECORD){
            return RequestConstants.LY_MAIN_HOST_URL;
        }else{

            return RequestConstants.SERVER_URL;
        }
    }
    
    private String getValue(String key){
        return mGetParams.get(key);
    }
    
    public String getUrl(){
        StringBuffer mapiUrl = new StringBuffer();
        // The chosen base goes through ServerHost.resolve, and its result is prefixed to the path
        // and query.
        StringBuffer url =
        mapiUrl.append(ServerHost.resolve(getServerUrl())).append(getApiUrl()).append(getHttpGetParamUrl());
        // Every space is removed from the finished URL, including any inside encoded values.
        return url.toString().replace(" ", "");
    }

    public static boolean isTest() {
        // The check runs on every getServerUrl call, so creating or deleting the marker file
        // switches hosts for the next URL built.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + RequestConstants.TEST_FILE_PATH;
        File f = new File(dir);
        if (f.exists()) {
            return true;
        }else{
            return false; 
        }
    }
    
    public void addPostData(String key,String value){
        // Values are stored raw and may be null; only an empty key is refused.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPostParams.put(key, value);
    }

    public void addSpecialParams(ServerApi api){
        // CHANNELLIST gets num, APPUP gets the app version name and code, and any other api gets
        // nothing.
        if (api == ServerApi.CHANNELLIST) {
            String num = RequestConstants.REQUEST_NEWS_NUM;
            putValue(RequestConstants.NUM, num);
        } else if (api == ServerApi.APPUP) {
            addAppVersion();
            addAppVersionCode();
        }
    }
}
