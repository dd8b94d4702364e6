/*
 * Builds and sends the SDK's network requests through one Volley queue owned by a single, eagerly
 * created instance. Each public method assembles parameters for a channel list, a UC news page, a
 * channel click report, a news click report or an ad tracking URL, then hands a request object to
 * the queue, so results reach callers through Volley listeners and never as return values. Three
 * calls start from createRequestParams, which stamps device and app identifiers. The news click
 * report instead builds an encoded JSON payload as post data on a worker thread. In the channel
 * list, channel click and news click paths, imei falls back from the IMEI to the stored OAID to an
 * empty string.
 */
package com.hp.news.sdk.net;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.net.bean.adbean.AdItem;
import com.hp.news.sdk.net.request.AdTrackingRequest;
import com.hp.news.sdk.net.request.AppTraceRequest;
import com.hp.news.sdk.net.request.ChannelListRequest;
import com.hp.news.sdk.net.request.NewsClickReport;
import com.hp.news.sdk.net.request.RequestConstants;
import com.hp.news.sdk.net.request.RequestParams;
import com.hp.news.sdk.net.request.RequestUtil;
import com.hp.news.sdk.net.request.UcNewsListRequest;
import com.hp.news.sdk.utils.AESEncryptUtil;
import com.hp.news.sdk.utils.ChannelUtil;
import com.news.sdk.utils.NetWorkUtils;
import com.hp.news.sdk.utils.PreferanceUtil;
import com.hp.news.sdk.utils.ThreadPoolUtil;
import com.hp.news.sdk.utils.support.PlatformUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetInterfaceManager {
    /**
     * Created when the class loads, so the queue below is built from NewsApplication.getInstance()
     * at that moment; the application instance must already be available when getInstance is first
     * reached.
     */
    private static NetInterfaceManager sManager = new NetInterfaceManager();
    /**
     * One Volley queue shared by every request sent here; Volley does the network work off the
     * calling thread and by default delivers listener callbacks on the main thread.
     */
    private RequestQueue mQueue;
    /**
     * Sent as the clienttype value in every payload and parameter set built here.
     */
    public static final int ANDROID_TYPE = 0;
    private final String TAG = NetInterfaceManager.class.getSimpleName();


    /**
     * 请求过程中Post方法的参数
     *
     * @param api    接口
     * @param params Post参数
     * @return 请求参数
     */
    private RequestParams createPostRequestParams(ServerApi api, Map<String, String> params) {
        RequestParams requestParams = new RequestParams(api);
        // A null map is allowed and yields params that carry only the api, with no identifiers
        // added; otherwise each entry becomes post data in the map's iteration order.
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                requestParams.addPostData(next.getKey(), next.getValue());
            }
        }
        return requestParams;
    }

    /**
     * 请求过程中参数
     *
     * @param api 接口
     * @return 请求参数
     */
    private RequestParams createRequestParams(ServerApi api) {
        Application app = NewsApplication.getInstance();
        // Every identifier helper runs here, so callers only add request-specific values
        // afterwards; addSpecialParams gets the api so extras can differ per endpoint.
        RequestParams params = new RequestParams(api);
        params.addImei(app);
        params.addOaid(app);
        params.addModel();
        params.addType();
        params.addPkName(app);
        params.addChannel(app);
        params.addSpecialParams(api);
        return params;
    }

    /**
     * Private so the static field is the only instance and all requests share one queue.
     */
    private NetInterfaceManager() {
        mQueue = Volley.newRequestQueue(NewsApplication.getInstance());
    }

    public static NetInterfaceManager getInstance() {
        return sManager;
    }


    /**
     * 请求频道列表
     *
     * @param listener     请求监听
     * @param errorUpdata  频道列表更新回调
     */
    public void requestChannelList(Response.Listener<List<ChannelItem>> listener, ChannelListRequest.UpdataCallback errorUpdata) {

        RequestParams params = createRequestParams(ServerApi.CHANNELLIST);
        // ver is the long stored under timestamp_channel_list, sent as decimal text.
        params.putValue("ver", String.valueOf(PreferanceUtil.getNoRecoveryLong("timestamp_channel_list")));
        String imei = PlatformUtils.getImei(NewsApplication.getInstance());
        // imei falls back in order: the platform IMEI, then a non-empty
        // RequestConstants.oaidValue, then an empty string, so the key is always present.
        if (imei != null) {
            params.putValue("imei", imei);
        } else {
            if (RequestConstants.oaidValue != null && !"".equals(RequestConstants.oaidValue)) {
                params.putValue("imei", RequestConstants.oaidValue);
            } else {
                params.putValue("imei", "");
            }
        }

        // The request is only queued; this method returns before any result, and the outcome goes
        // to listener or errorUpdata.
        ChannelListRequest requet = new ChannelListRequest(params, listener, errorUpdata);
        mQueue.add(requet);
    }

    /**
     * 请求下拉刷新与分页两个请求的参数
     */
    @NonNull
    private Map<String, String> getNewsRequestParams(long ctime, int cids) throws JSONException {
        // Produces three form fields: params is the encoded JSON of cid, ctime, clienttype and ch;
        // sig is the same encoder applied to the text params= followed by that encoded value, so
        // if params encodes to X, sig encodes "params=X"; ad is Base64 of the ad JSON, and
        // Base64.DEFAULT wraps long output with line breaks.
        Map<String, String> map = new HashMap<String, String>();
        JSONObject params = new JSONObject();
        params.put("cid", cids);
        params.put("ctime", ctime);
        params.put("clienttype", ANDROID_TYPE);
        params.put("ch", PlatformUtils.getChannel());

        JSONObject ad = new JSONObject();
        // A fresh RequestUtil per call supplies the ad descriptor fields version, ts, impression,
        // device and app.
        RequestUtil requestUtil = new RequestUtil();
        ad.put("version", requestUtil.getVersion());
        ad.put("ts", requestUtil.getTS());
        ad.put("impression", requestUtil.getImpression());
        ad.put("device", requestUtil.getDevice());
        ad.put("app", requestUtil.getApp());

        String encoderByDES = AESEncryptUtil.encoderByDES(params.toString());
        map.put("params", encoderByDES);
        map.put("sig", AESEncryptUtil.encoderByDES("params=" + encoderByDES));
        String encodeToString = Base64.encodeToString(ad.toString().getBytes(), Base64.DEFAULT);
        map.put("ad", encodeToString);
        return map;
    }

    /**
     * 广告请求参数
     *
     * @param adtype   广告类型
     * @param adspaces 作为ver上传的值
     * @throws JSONException
     */
    @NonNull
    private Map<String, String> getAdParams(long adspaces, int adtype) throws JSONException {
        // Same params, sig and ad layout as getNewsRequestParams, but the inner JSON carries
        // adtype, ver taken from adspaces, ch from RequestUtil and app_ver, and the ad JSON has no
        // app field.
        Map<String, String> map = new HashMap<>();
        RequestUtil requestUtil = new RequestUtil();
        JSONObject params = new JSONObject();
        params.put("adtype", adtype);
        params.put("ver", adspaces);
        params.put("ch", requestUtil.getChannel());
        params.put("clienttype", ANDROID_TYPE);
        params.put("app_ver", requestUtil.getAppVersion());

        JSONObject ad = new JSONObject();
        ad.put("version", requestUtil.getVersion());
        ad.put("ts", requestUtil.getTS());
        ad.put("impression", requestUtil.getImpression());
        ad.put("device", requestUtil.getDevice());
        String encoderByDES = AESEncryptUtil.encoderByDES(params.toString());
        map.put("params", encoderByDES);
        map.put("sig", AESEncryptUtil.encoderByDES("params=" + encoderByDES));
        String encodeToString = Base64.encodeToString(ad.toString().getBytes(), Base64.DEFAULT);
        map.put("ad", encodeToString);
        return map;
    }

    /**
     * 频道点击的分析请求
     */
    public void channelClickTrackingRequest(long channel) {
        // Starts from the shared identifier params and then sets ch, clienttype, app_ver and the
        // rest; channel goes out as tid in decimal text, so 12 becomes "12".
        RequestParams channelsEventParams = createRequestParams(ServerApi.EVENTTRACK);
        RequestUtil requestUtil = new RequestUtil();
        channelsEventParams.putValue("ch", ChannelUtil.getChannelCode(NewsApplication.getInstance()));
        channelsEventParams.putValue("clienttype",ANDROID_TYPE+"");
        channelsEventParams.putValue("app_ver", requestUtil.getAppVersion());
        // imei uses RequestUtil.addImei when that is non-null, else a non-empty OAID, else an
        // empty string.
        if (requestUtil.addImei() != null) {
            channelsEventParams.putValue("imei", requestUtil.addImei());
        } else {
            if (RequestConstants.oaidValue == null || "".equals(RequestConstants.oaidValue)) {
                channelsEventParams.putValue("imei", "");
            } else {
                channelsEventParams.putValue("imei", RequestConstants.oaidValue);
            }
        }
        channelsEventParams.putValue("tid", channel + "");
        channelsEventParams.putValue("nt", requestUtil.getNetWorkType());
        channelsEventParams.putValue("mac",PlatformUtils.getMac(NewsApplication.getInstance()));
        channelsEventParams.putValue("version", requestUtil.getAppVersion());
        // ntype is the int stored under NTYPE, sent as text; version carries the same app version
        // as app_ver.
        channelsEventParams.putValue("ntype",PreferanceUtil.getNoRecoveryInt("NTYPE")+"");
        AppTraceRequest appTraceRequest = new AppTraceRequest(channelsEventParams);
        mQueue.add(appTraceRequest);
    }

    /**
     * 请求UC新闻列表
     *
     * @param tid           频道的id
     * @param pageindex     页码
     * @param listener      请求成功的回调
     * @param errorListener 请求失败的回调
     */
    public void requestUCNewsList(final int tid, final int pageindex, Response.Listener<List<Article>> listener, Response.ErrorListener errorListener) {
        RequestParams params = createRequestParams(ServerApi.UCDATA);
        RequestUtil requestUtil = new RequestUtil();
        // imei here is whatever addImei returns; pageindex goes out as pi and tid as the channel
        // id, both in decimal text.
        params.putValue("ch", ChannelUtil.getChannelCode(NewsApplication.getInstance()));
        params.putValue("clienttype", ANDROID_TYPE+"");
        params.putValue("app_ver", requestUtil.getAppVersion());
        params.putValue("imei", requestUtil.addImei());
        params.putValue("tid", tid + "");
        params.putValue("nt", requestUtil.getNetWorkType());
        params.putValue("version", requestUtil.getAppVersion());
        Log.v("netType", "util.getNetWorkType() = " + requestUtil.getNetWorkType());
        params.putValue("pi", pageindex + "");
        // Volley hands the Article list to listener on success or the failure to errorListener.
        UcNewsListRequest ucNewsListRequest = new UcNewsListRequest(params, listener, errorListener);
        mQueue.add(ucNewsListRequest);
    }


    /**
     * 新闻点击上报
     * @param channelId  频道ID
     * @param article    新闻信息
     */
    public void newsClickReport(final int channelId, final Article article) {
        // Parameter building runs on ThreadPoolUtil, not the caller's thread; any exception,
        // including a JSONException while building the payload, is printed and that report is
        // dropped.
        ThreadPoolUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> map = getNewsReportParams(channelId, article);
                    RequestParams params = createPostRequestParams(ServerApi.NEWS_REPORT, map);
                    NewsClickReport request = new NewsClickReport(params);
                    mQueue.add(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 新闻点击上报参数封装
     * @param channelId   频道ID
     * @param article    新闻信息
     */
    @NonNull
    private Map<String, String> getNewsReportParams( int channelId,Article article) throws JSONException {
        // Only params and sig are produced here, with no ad field; the JSON mixes device
        // identifiers, app data and the clicked item.
        Map<String, String> map = new HashMap<>();
        Application app = NewsApplication.getInstance();
        JSONObject params = new JSONObject();
        // imei falls back to the OAID and then to an empty string, while oaid is added separately
        // only when non-empty, so a device with only an OAID sends the same value under both keys.
        if (PlatformUtils.getIMEI() != null){
            params.put("imei", PlatformUtils.getIMEI());
        } else {
            if ("".equals(RequestConstants.oaidValue) || RequestConstants.oaidValue == null) {
                params.put("imei","");
            } else {
                params.put("imei", RequestConstants.oaidValue);
            }
        }
        if (!TextUtils.isEmpty(RequestConstants.oaidValue)) {
            params.put("oaid", RequestConstants.oaidValue);
        }
        params.put("mac",PlatformUtils.getMac(app));
        params.put("pkname",PlatformUtils.getPackageName());
        // launchtime is the wall-clock time in milliseconds when the report is built, not when the
        // app started.
        params.put("launchtime",System.currentTimeMillis());
        params.put("app_ver",PlatformUtils.getBrowserVersion());
        params.put("device_name",PlatformUtils.getModel());
        params.put("os_version",PlatformUtils.getSystemVersion());
        params.put("audit_type","click");
        params.put("audit_status","1");
        params.put("ch",PlatformUtils.getChannel());
        params.put("pingDaoId",channelId);
        // Item type 8 is reported as ad; every other item type is reported as news.
        if(article.getItemType() == 8){//content_type 为news或者ad,广告为ad
            params.put("content_type","ad");
        }else {
            params.put("content_type","news");
        }
        // content_id and batch_id come from the article's id and recoid; a null article makes
        // building throw, which newsClickReport catches.
        params.put("content_id",article.getId());
        params.put("batch_id",article.getRecoid());
        params.put("ntype", PreferanceUtil.getNoRecoveryInt("NTYPE"));

        Log.d("ReportParams",params.toString());
        //加密格式
        String encoderByDES = AESEncryptUtil.encoderByDES(params.toString());
        map.put("params",encoderByDES);
        map.put("sig",AESEncryptUtil.encoderByDES("params="+encoderByDES));
        return map;
    }

    /**
     * 广告追踪上报
     */
    public void adNativeTrackingRequest(String url) {
        // The tracking url is queued as given, with no shared identifier parameters added.
        AdTrackingRequest request = new AdTrackingRequest(url);
        mQueue.add(request);
    }

    /**
     * 广告下载前，来源为0时获取网络状态
     */
    public void adNativeDownloadRequest(Context context, AdItem item, int progress) {
        // Only the first creative's source is checked, so item.mAdspace.mCreative must hold at
        // least one entry; the network state is queried only when that source is 0.
        if (item.mAdspace.mCreative.get(0).source == 0) {
            NetWorkUtils instance = NetWorkUtils.getInstance();
            instance.getNetWorkState(context);
        }
    }
}
