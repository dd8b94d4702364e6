/*
 * Builds the parameter set for each server endpoint and queues the matching Volley request on one
 * shared RequestQueue; the request classes do the parsing, storing and callbacks. Most endpoints
 * go through buildRequest, which adds device, app and channel fields, the keyword and a
 * per-endpoint version value read from SettingsStore. The splash ad adds a further field set
 * through createRequest, while the audit report carries only an encrypted params field and a sig.
 * handleAd chooses between handling an ad click on the device and asking the server, based on the
 * first creative's source and the network type.
 */
package com.xp.browser.netinterface;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.news.sdk.dialog.DialogUtil;
import com.news.sdk.utils.NetWorkUtils;
import com.xp.browser.BrowserApplication;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.AdClickHandler;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.netinterface.request.AppListSyncRequest;
import com.xp.browser.netinterface.request.AppUpdateRequest;
import com.xp.browser.netinterface.request.BannerRequest;
import com.xp.browser.netinterface.request.CategoryListRequest;
import com.xp.browser.netinterface.request.ActivePushRequest;
import com.xp.browser.netinterface.request.ConfigListRequest;
import com.xp.browser.netinterface.request.DataListRequest;
import com.xp.browser.netinterface.request.DauReportRequest;
import com.xp.browser.netinterface.request.DeviceInfo;
import com.xp.browser.netinterface.request.HighPriorityListRequest;
import com.xp.browser.netinterface.request.HotFixRequest;
import com.xp.browser.netinterface.request.HotSiteRequest;
import com.xp.browser.netinterface.request.InstalledAppsRequest;
import com.xp.browser.netinterface.request.ItemListRequest;
import com.xp.browser.netinterface.request.AdRequest;
import com.xp.browser.netinterface.request.AdTrackingRequest;
import com.xp.browser.netinterface.request.PrefetchRequest;
import com.xp.browser.netinterface.request.SingleItemRequest;
import com.xp.browser.netinterface.request.SplashAdDownloadRequest;
import com.xp.browser.netinterface.request.StringListRequest;
import com.xp.browser.netinterface.request.WeatherRequest;
import com.xp.browser.netinterface.request.WebsiteSyncRequest;
import com.xp.browser.upgrade.UpgradeCallBack;
import com.xp.browser.utils.AdManager;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.ChannelUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterfaceManager {
    private final String TAG = "NetInterfaceManager";
    /**
     * Created eagerly when the class loads, and the constructor calls
     * BrowserApplication.getInstance(), so this class must not be touched before the application
     * object exists.
     */
    private static NetInterfaceManager INSTANCE = new NetInterfaceManager();
    /**
     * A single queue serves every request here. The request methods return as soon as the request
     * is queued, and results arrive later through the request classes and their listeners.
     */
    private RequestQueue requestQueue;
    /**
     * Sent as the client type inside the encrypted ad params.
     */
    public static final int DEFAULT_TYPE = 0;

    private NetInterfaceManager() {
        requestQueue = Volley.newRequestQueue(BrowserApplication.getInstance());
    }

    public static NetInterfaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the launch audit body. One JSON object of device and app fields is wrapped in a JSON
     * array, and the array's text goes through Base64AesCodec.encryptUrlEncoded and is stored
     * under KEY_PARAMS. KEY_SIG holds the same codec applied to that key, the separator and the
     * encoded text, so both fields depend on the same params. A JSONException from any put reaches
     * the caller.
     */
    private Map<String, String> buildAuditParams() throws JSONException {
        Map<String, String> params = new HashMap<>();
        BrowserApplication app = BrowserApplication.getInstance();

        JSONObject paramsJson = new JSONObject();
        if (!TextUtils.isEmpty(PlatformHelper.getDeviceId(app))) {
            paramsJson.put("imei", PlatformHelper.getDeviceId(app));
        } else if (!TextUtils.isEmpty(BrowserApplication.getInstance().getDeepLinkUrl())) {
            paramsJson.put("imei", BrowserApplication.getInstance().getDeepLinkUrl());
        } else {
            paramsJson.put(ApiConstants.KEY_IMEI, "");
        }
        // OAID 集成
        if (!TextUtils.isEmpty(BrowserApplication.getInstance().getDeepLinkUrl())) {
            paramsJson.put(ApiConstants.PARAM_OAID, BrowserApplication.getInstance().getDeepLinkUrl());
        }
        paramsJson.put(ApiConstants.KEY_CHANNEL, ChannelUtils.getChannel(app));
        paramsJson.put(ApiConstants.KEY_MAC, PlatformHelper.getMacAddress(app));
        paramsJson.put(ApiConstants.KEY_AD_ID, PlatformHelper.getAndroidId());
        paramsJson.put(ApiConstants.KEY_PACKAGE_NAME, PlatformHelper.getPackageName());
        // The time in milliseconds when the params are built, not when the request is sent.
        paramsJson.put("launchtime", System.currentTimeMillis());
        paramsJson.put(ApiConstants.KEY_APP_VERSION, PlatformHelper.getAppVersionName());
        paramsJson.put(ApiConstants.KEY_APP_VERSION_CODE, PlatformHelper.getAppVersionCode());
        paramsJson.put("device_name", PlatformHelper.getBuildModel());
        paramsJson.put(ApiConstants.KEY_OS_VERSION, PlatformHelper.getAndroidVersion());
        // Fixed values: every audit sent from here describes a launch with status 0.
        paramsJson.put("audit_type", "launch");
        paramsJson.put("audit_status", "0");
        JSONArray paramsJsonArray = new JSONArray();
        paramsJsonArray.put(paramsJson);
        String paramsJsonStr = paramsJsonArray.toString();
        String encodeStr = Base64AesCodec.encryptUrlEncoded(paramsJsonStr);
        params.put(ApiConstants.KEY_PARAMS, encodeStr);
        StringBuilder sig = new StringBuilder();
        sig.append(ApiConstants.KEY_PARAMS).append(ApiConstants.SEPARATOR_EQUALS).append(encodeStr);
        params.put(ApiConstants.KEY_SIG, Base64AesCodec.encryptUrlEncoded(sig.toString()));
        return params;
    }

    /**
     * 发送App审核
     */
    public void requestAuditApp() {
        // Any failure while building or queueing is printed and swallowed, so the audit is simply
        // not sent and the caller never sees an error.
        try {
            Map<String, String> params = buildAuditParams();
            // Goes through createRequestWithParams, so only the two encrypted fields are sent,
            // without buildRequest's device fields or a version value.
            RequestParams requestParams = createRequestWithParams(ServerApi.AUDITAPP, params);
            DauReportRequest request = new DauReportRequest(requestParams);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 热门网站请求
     */
    public void requestHotSite() {
        // HotSiteRequest gets no listener; the version value sent with it is the stored
        // timestamp_hotSite.
        RequestParams requestParams = createRequestWithParam(ServerApi.HOTSITE, null);
        HotSiteRequest request = new HotSiteRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 请求在线应用列表，类似应用市场
     */
    public void requestOnlineApp() {
        // The version value is the stored timestamp_onlineapp, and CategoryListRequest handles the
        // answer.
        RequestParams requestParams = createRequestWithParam(ServerApi.ONLINEAPP, null);
        CategoryListRequest request = new CategoryListRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 获取推荐网址集合设置
     */
    public void requestRecommendUrlSet() {
        // The version value is the stored timestamp_recommond_url_set.
        RequestParams requestParams = createRequestWithParam(ServerApi.RECOMMONDURLSET, null);
        ConfigListRequest request = new ConfigListRequest(requestParams);
        requestQueue.add(request);

    }

    /**
     * 获取美景图片列表数据
     */
    public void requestScenery() {
        // The version value is the stored timestamp_scenery, and SingleItemRequest handles the
        // answer.
        RequestParams requestParams = createRequestWithParam(ServerApi.SCENERY, null);
        SingleItemRequest request = new SingleItemRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 获取搜索引擎
     */
    public void requestSearchEngine() {
        // The version value is the stored timestamp_search_engine.
        RequestParams requestParams = createRequestWithParam(ServerApi.SEARCHENGINE, null);
        DataListRequest request = new DataListRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 启动页开屏广告
     */
    public void requestSplashAd() {
        // The only request method here that uses createRequest, which adds SDK, CPU, language,
        // network, carrier, user-agent, time and device fields on top of buildRequest's; the
        // version value is timestamp_splash_ad.
        RequestParams requestParams = createRequest(ServerApi.LYSPLASHAD);
        AppListSyncRequest request = new AppListSyncRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 横幅
     */
    public void requestBanner() {
        // The version value is the stored timestamp_banner.
        RequestParams requestParams = createRequestWithParam(ServerApi.BANNER, null);
        requestQueue.add(new BannerRequest(requestParams));
    }

    /**
     * 获取开关
     */
    public void requestSwitch() {
        // The version value is the stored timestamp_switch, and StringListRequest handles the
        // answer.
        RequestParams requestParams = createRequestWithParam(ServerApi.SWITCH,null);
        StringListRequest request = new StringListRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 上报设备信息
     * */
    public void recordDevice(){
        BrowserApplication app = BrowserApplication.getInstance();
        // RECORDUDEVICE has no case in applyVersionTimestamp, so its version value is 1.
        RequestParams requestParams = createRequestWithParam(ServerApi.RECORDUDEVICE,null);
        // The device id and MAC are added again under these explicit names, beside the fields
        // buildRequest already put in.
        requestParams.addParam("imeiFirst", PlatformHelper.getDeviceId(app));
        requestParams.addParam("mac",PlatformHelper.getMacAddress(app));
        // No listener is passed, so nothing here sees the server's answer.
        PrefetchRequest request = new PrefetchRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 获取网址
     * */
    public void requestWebsite(){
        // The version value is the stored timestamp_website.
        RequestParams requestParams = createRequestWithParam(ServerApi.WEBSITE,null);
        WebsiteSyncRequest request = new WebsiteSyncRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * 上报资讯打开记录
     */
    public void recordNewsOpenTrack(){
        // NEWS_OPEN_TRACK also falls to the default version value of 1; like the device report,
        // the request has no listener.
        RequestParams requestParams = createRequestWithParam(ServerApi.NEWS_OPEN_TRACK,null);
        PrefetchRequest request = new PrefetchRequest(requestParams);
        requestQueue.add(request);
    }

    /**
     * Starts from buildRequest with no keyword, then adds the client-environment fields in this
     * order; only requestSplashAd uses it here.
     */
    public RequestParams createRequest(ServerApi api) {
        RequestParams request = buildRequest(api, null);
        request.addSdkVersion();
        request.addPlatform();
        request.addCpu();
        request.addLanguage();
        request.addNetworkType();
        request.addCarrier(BrowserApplication.getInstance());
        request.addUserAgent();
        request.addTimestamp();
        request.addCtime();
        request.addDensity(BrowserApplication.getInstance());
        request.addChannel(BrowserApplication.getInstance());
        request.addDeviceInfo();
        return request;
    }

    /**
     * 热词
     **/

    public void requestHotWords(Response.Listener<List<ShareInfo>> listener, Response.ErrorListener errorListener) {
        // Both listeners may be null, as ApiFacade.fetchHotWords passes them; the version value is
        // timestamp_search_hot_words.
        RequestParams requestParams = createRequestWithParam(ServerApi.HOTWORDS, null);
        ItemListRequest request = new ItemListRequest(requestParams, listener, errorListener);
        requestQueue.add(request);
    }

    public void requestAssociateWord(String origin_keyword, Response.Listener<List<AssociateWord>> listener, Response.ErrorListener errorListener) {
        // origin_keyword goes to addKeyword. ApiFacade passes null when it fetches the whole list
        // and a typed word for live suggestions. The version value is timestamp_associate_word.
        RequestParams requestParams = createRequestWithParam(ServerApi.ASSOCIATEWORD, origin_keyword);
        HighPriorityListRequest request = new HighPriorityListRequest(requestParams, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Common base for every endpoint here except the audit report: device ids, channel, density,
     * client type, operator, package, app version and code, the endpoint's own api params, model,
     * OS version, OAID, the keyword, and finally the version value chosen by api.
     */
    private RequestParams buildRequest(ServerApi api, String param) {
        BrowserApplication app = BrowserApplication.getInstance();
        RequestParams request = new RequestParams(api);
        request.addImei(app);
        request.addMac(app);
        request.addAdid(app);
        request.addOpenUdid(app);
        request.addChannel(app);
        request.addDensity(app);
        request.addClientType();
        request.addOperators(app);
        request.addPackageName(app);
        request.addAppVersion();
        request.addAppVersionCode();
        request.addApiParams(api);
        request.addModel();
        request.addOsVersion();
        request.addOaid(app);
        request.addKeyword(api,param);
        applyVersionTimestamp(api, request);
        return request;
    }

    /**
     * Queues a file download instead of an API call. No RequestParams are built, url is fetched to
     * filePath, and the result is reported through callback.
     */
    public void requestSimple(boolean isRealtime, String resource_cid, String url, String filePath,
            SplashAdDownloadRequest.DownloadCallback callback) {
        SplashAdDownloadRequest request = new SplashAdDownloadRequest(
                isRealtime, resource_cid, url, filePath, callback);
        requestQueue.add(request);
    }

    public void requestAppUpgrade(UpgradeCallBack upgradeCallBack,
            Response.Listener<AppUpItem> listener, Response.ErrorListener errorListener) {
        RequestParams requestParams = createRequestWithParam(ServerApi.APPUP, null);
        AppUpdateRequest request = new AppUpdateRequest(requestParams, listener, errorListener);
        // Set before the request is queued, so the callback is in place before any response can be
        // delivered.
        request.setUpgradeCallBack(upgradeCallBack);
        requestQueue.add(request);
    }

    /**
     * 更新热补丁
     **/
    public void requestHotFix(Response.Listener<HotFixBean> listener) {
        RequestParams requestParams = createRequestWithParam(ServerApi.HOTFIX, null);
        // HOTFIX has no case in applyVersionTimestamp, so its version value is 1; the current
        // hot-fix and base versions are added on top.
        requestParams.addHotVersion();
        requestParams.addBaseVersion();
        HotFixRequest request = new HotFixRequest(requestParams, listener);
        requestQueue.add(request);
    }

    /**
     *
     *联想app*/

    public void requestAssociateApp(String keyword, Response.Listener<List<ResourceInfo>> listener, Response.ErrorListener errorListener) {
        // keyword may be null, as ApiFacade.fetchAssociateApps passes it; the version value is
        // timestamp_associate_app.
        RequestParams requestParams = createRequestWithParam(ServerApi.ASSOCIATEAPP, keyword);
        InstalledAppsRequest request = new InstalledAppsRequest(requestParams, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 天气请求
     */
    public void requestWeather(Response.Listener<WeatherBean> listener, Response.ErrorListener errorListener, String province, String city, String street, String cityId) {
        RequestParams requestParams = createRequestWithParam(ServerApi.WEATHER, null);
        // The location strings are added as given; ApiFacade.fetchWeather passes its district in
        // as street.
        requestParams.addParam("province", province);
        requestParams.addParam("city", city);
        requestParams.addParam("street", street);
        requestParams.addParam("cityid", cityId);
        WeatherRequest request = new WeatherRequest(requestParams, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 广告记录上报
     */
    public void recordAdRecord(final String ad_id, String ad_type, String countType, String adSource) {
        BrowserApplication app = BrowserApplication.getInstance();
        // Logs the report's fields at verbose level before building the request.
        Logger.verbose("requestADRecord:params",
                "\nadid:" + ad_id + "\n" +
                        "adType:" + ad_type + "\n" +
                        "eventType:" + countType + "\n" +
                        "IMEI:" + PlatformHelper.getDeviceId(app) + "\n" +
                        "CHANNELID:" + ChannelUtils.getChannel(app) + "\n" +
                        "APP_VERSION_NAME:" + PlatformHelper.getAppVersionName()
        );
        // ADRECORD has no version case, so 1 is sent. The device id, channel and app version are
        // added again here under their own ApiConstants keys, beside buildRequest's fields.
        RequestParams requestParams = createRequestWithParam(ServerApi.ADRECORD, null);
        requestParams.addParam(ApiConstants.KEY_IMEI, PlatformHelper.getDeviceId(app));
        requestParams.addParam(ApiConstants.KEY_AD_ID_ALT, ad_id);
        requestParams.addParam(ApiConstants.KEY_AD_TYPE_ALT, ad_type);
        requestParams.addParam(ApiConstants.KEY_COUNT_TYPE, countType);
        requestParams.addParam(ApiConstants.KEY_CHANNEL_ALT, ChannelUtils.getChannel(app));
        requestParams.addParam(ApiConstants.PARAM_AD_SOURCE, adSource);
        requestParams.addParam(ApiConstants.KEY_VERSION_ALT, PlatformHelper.getAppVersionName());
        // One-way report: no listener is passed.
        PrefetchRequest request = new PrefetchRequest(requestParams);
        requestQueue.add(request);
    }

    private RequestParams createRequestWithParam(ServerApi api, String param) {
        return buildRequest(api, param);
    }

    /**
     * Bare params with no device, app or version fields; a null or empty map gives a request
     * carrying only what the RequestParams constructor sets.
     */
    private RequestParams createRequestWithParams(ServerApi api, Map<String, String> params) {
        RequestParams request = new RequestParams(api);
        if (params != null && !params.isEmpty()){
            for (Map.Entry<String, String> entry : params.entrySet()){
                request.addExtraParam(entry.getKey(), entry.getValue());
            }
        }
        return request;
    }

    private void applyVersionTimestamp(ServerApi api, RequestParams requestParams) {
        // Value for endpoints without a case below, such as HOTFIX, ADRECORD and ACTIVE_PUSH.
        long timestamp = 1;
        // Each listed endpoint reads its own SettingsStore key; for example, requestBanner reads
        // timestamp_banner and sends that number as KEY_VERSION.
        switch (api){
            case ONLINEAPP:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_onlineapp");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_ONLINEAPP = " + timestamp);
                break;
            case APPUP:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_appup");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_APPUP = " + timestamp);
                break;
            case RECOMMONDURLSET:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_recommond_url_set");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_RECOMMONDURLSET = " + timestamp);
                break;
            case SEARCHENGINE:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_search_engine");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_SEARCHENGINE = " + timestamp);
                break;
            case HOTWORDS:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_search_hot_words");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_HOTWORDS = " + timestamp);
                break;
            case ASSOCIATEWORD:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_associate_word");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_ASSOCIATEWORD = " + timestamp);
                break;
            case ASSOCIATEAPP:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_associate_app");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_ASSOCIATEAPP = " + timestamp);
                break;
            case BANNER:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_banner");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_BANNER = " + timestamp);
                break;
            case HOTSITE:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_hotSite");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_HOTSITE = " + timestamp);
                break;
            case LYSPLASHAD:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_splash_ad");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_SPLASHAD = " + timestamp);
                break;
            case SCENERY:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_scenery");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_SCENERY = " + timestamp);
                break;
            case SWITCH:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_switch");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_SWITCH = " + timestamp);
                break;
            case CHANNELLIST:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_channel_list");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_CHANNEL_LIST = " + timestamp);
                break;
            case WEBSITE:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_website");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_WEBSITE = " + timestamp);
                break;
            case WEATHER:
                timestamp = SettingsStore.getNoRecoveryLong("timestamp_weather");
                Logger.debug(TAG, "putVersionValue KEY_TIMESTAMP_WEATHER = " + timestamp);
                break;
        }
        // Always added, even when the value is the default 1.
        requestParams.addParam(ApiConstants.KEY_VERSION, String.valueOf(timestamp));
    }

    /**
     * 广告
     * */

    public void handleAd(Context context, AdItem ad) {
        // Only the first creative decides the path, so the ad needs at least one creative. Source
        // 0 is handled on the device; any other source is sent to the server through AdRequest.
        if (ad.mAdspace.mCreative.get(0).source == 0) {
            int netStatus = NetWorkUtils.getInstance().getNetWorkState(context);
            switch (netStatus) {
                case NetWorkUtils.STATE_WIFI:
                    // On Wi-Fi the click goes ahead at once, with 2 as the last argument.
                    new AdClickHandler().handleAdClick(context, AdManager.getInstance().getAdDetail(ad), "", ad, 2);
                    break;
                case NetWorkUtils.STATE_MOBILE:
                     // On mobile data the user is asked first, and AdClickListener goes on with 1
                     // as the last argument when the dialog's button is clicked.
                     DialogUtil.showDownloadAdNativeDialog(context, new AdClickListener(this, context, ad));
                    break;
                // With no network or any other state, the click does nothing.
                default:
                    break;
            }
        } else {
            AdRequest request = new AdRequest(context, ad);
            requestQueue.add(request);
        }
    }

    /**
     * 请求上报地址
     * */

    public void reportEvent(String url) {
        // One request per tracking URL; LYAPIADStatisticsManager.uploadUrls calls this once for
        // each non-empty link.
        AdTrackingRequest request = new AdTrackingRequest(url);
        requestQueue.add(request);
    }

    /**
     * 构建广告请求参数
     */
    @NonNull
    private Map<String, String> buildAdParams(long version, int adType) throws JSONException {
        // Packs the ad data in three fields. A JSON object of ad type, version, channel, client
        // type and app data is encrypted under KEY_PARAMS, and KEY_SIG is built from it the same
        // way as in buildAuditParams. A second JSON object of version, impression, device and app
        // data is stored under KEY_AD.
        Map<String, String> params = new HashMap<>();
        DeviceInfo deviceInfo = new DeviceInfo();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(ApiConstants.KEY_AD_TYPE, adType);
        paramsJson.put(ApiConstants.KEY_VERSION, version);
        paramsJson.put(ApiConstants.KEY_CHANNEL, deviceInfo.getChannel());
        paramsJson.put(ApiConstants.KEY_CLIENT_TYPE, DEFAULT_TYPE);
        paramsJson.put(ApiConstants.KEY_APP_VERSION, deviceInfo.getDeviceMeta());

        JSONObject adsJson = new JSONObject();
        adsJson.put("ver", deviceInfo.getAppVersion());
        adsJson.put("ts", deviceInfo.getBlank());
        adsJson.put("impression", deviceInfo.buildScreenInfoArray());
        adsJson.put("device", deviceInfo.buildDeviceInfo());
        adsJson.put("app", deviceInfo.buildAppVersionJson());

        String result = paramsJson.toString();
        String encodeStr = Base64AesCodec.encryptUrlEncoded(result);
        params.put(ApiConstants.KEY_PARAMS, encodeStr);

        StringBuilder sig = new StringBuilder();
        sig.append(ApiConstants.KEY_PARAMS).append(ApiConstants.SEPARATOR_EQUALS).append(encodeStr);
        params.put(ApiConstants.KEY_SIG, Base64AesCodec.encryptUrlEncoded(sig.toString()));

        // Plain Base64, not encrypted. Base64.DEFAULT wraps lines, so the value can contain
        // newlines, and getBytes() uses the platform's default charset.
        String ad = Base64.encodeToString(adsJson.toString().getBytes(), Base64.DEFAULT);
        params.put(ApiConstants.KEY_AD, ad);
        return params;
    }
    /**
     * 请求主动推送数据
     */
    public void requestActivePush(Response.Listener<List<AdDetailBean>> listener, Response.ErrorListener errorListener){
        // ACTIVE_PUSH has no version case, so 1 is sent; ActivePushRequest passes the list to
        // listener.
        RequestParams req = createRequestWithParam(ServerApi.ACTIVE_PUSH, null);
        ActivePushRequest request = new ActivePushRequest(req,listener,errorListener);
        requestQueue.add(request);
    }
}
