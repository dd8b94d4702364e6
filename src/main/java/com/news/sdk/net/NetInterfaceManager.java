/*
 * Builds and queues the SDK's news, channel, recommendation, config and ad-tracking HTTP requests
 * on one Volley RequestQueue owned by a process-wide singleton. GET calls start from
 * createRequestParams, which adds shared device and app fields, and then add their own query
 * values. POST news calls build a map inside a ThreadPoolUtil task: a JSON payload is encoded with
 * AESEncryptUtil.encoderByDES into "params", "sig" is the same encoder applied to "params=" plus
 * that ciphertext, and ad context JSON is Base64 encoded into "ad". Results reach the caller only
 * through the Volley listeners it passes in.
 */
package com.news.sdk.net;

import android.app.Application;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.news.sdk.BaseApplication;
import com.news.sdk.bean.NewsConfigBean;
import com.hp.news.sdk.bean.NewsItem;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.net.request.AdTrackingRequest;
import com.news.sdk.net.request.ChannelListRequest;
import com.news.sdk.net.request.NewsListRequest;
import com.news.sdk.net.request.RecommendChannelNewsListRequest;
import com.news.sdk.net.request.RecommendRequest;
import com.news.sdk.net.request.RequestNewsConfig;
import com.news.sdk.net.request.RequestParams;
import com.news.sdk.net.request.RequestUtil;
import com.news.sdk.utils.AESEncryptUtil;
import com.news.sdk.utils.PreferanceUtil;
import com.hp.news.sdk.utils.ThreadPoolUtil;
import com.news.sdk.utils.support.PlatformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetInterfaceManager {
    private final String TAG = NetInterfaceManager.class.getSimpleName();
    /**
     * Created in the static initializer, so the first use of the class builds the queue, and
     * BaseApplication.getInstance() must already be set by then.
     */
    private static NetInterfaceManager sManager = new NetInterfaceManager();
    /**
     * Every request method adds to this single queue, so all calls share its dispatcher threads
     * and response delivery.
     */
    private RequestQueue mQueue;

    private NetInterfaceManager() {
        mQueue = Volley.newRequestQueue(BaseApplication.getInstance());
    }

    public static NetInterfaceManager getInstance() {
        return sManager;
    }

    //用于创建网络请求相关公共参数
    private RequestParams createRequestParams(ServerApi api) {
        // Shared fields for GET endpoints are device ids, model, type, package name and channel;
        // addSpecialParams then lets the given ServerApi add its own extras, and callers add
        // endpoint values with putValue afterwards.
        Application context = BaseApplication.getInstance();
        RequestParams params = new RequestParams(api);
        params.addImei(context);
        params.addOaid(context);
        params.addModel();
        params.addType();
        params.addPkName(context);
        params.addChannel(context);
        params.addSpecialParams(api);
        return params;
    }

    /**
     * The POST variant adds none of the shared device fields and copies each map entry as post
     * data; a null map gives params that carry only the API.
     */
    private RequestParams createPostRequestParams(ServerApi api,Map<String,String> map) {
        RequestParams params = new RequestParams(api);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addPostData(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    /**
     * Sent as "clienttype" in every JSON payload built below.
     */
    public static final int ANDROID_TYPE = 0;    //0是安卓

    /**
     * 创建游客登录请求参数
     */
    @NonNull
    private Map<String, String> createTouristData() {
        Map<String, String> dataMap = new HashMap<>();
        JSONObject json = new JSONObject();
        // If a put throws, the catch continues with whatever fields were already added, so the
        // encoded JSON may be partial.
        try {
            json.put("device_id", PlatformUtils.getUUID());
            json.put("ip_address", PlatformUtils.getHostIP());
            json.put("os_version", PlatformUtils.getSystemVersion());
            json.put("ch", PlatformUtils.getChannel());
            json.put("device_name", PlatformUtils.getModel());
            json.put("clienttype", ANDROID_TYPE);
            json.put("app_ver", PlatformUtils.getBrowserVersion());
        } catch (Exception e) {
        }
        String params = AESEncryptUtil.encoderByDES(json.toString());
        dataMap.put("params", params);
        // The signature encodes the literal "params=" followed by the ciphertext, which ties it to
        // that exact encoded payload.
        String sigFormat = "params=" + params;
        String sig = AESEncryptUtil.encoderByDES(sigFormat);
        dataMap.put("sig", sig);
        return dataMap;
    }

    /**
     * Uses the same params/sig scheme with ad type and version; the ad JSON is not encrypted, only
     * Base64 encoded with DEFAULT flags, which break lines every 76 characters and end with a
     * newline.
     */
    @NonNull
    private Map<String, String> getAdParams(long ver,int adType) throws JSONException {
        Map<String, String> dataMap = new HashMap<>();
        RequestUtil requestUtil = new RequestUtil();
        JSONObject params = new JSONObject();
        params.put("adtype", adType);
        params.put("ver", ver);
        params.put("ch", requestUtil.getChannel());
        params.put("clienttype", ANDROID_TYPE);
        params.put("app_ver", requestUtil.getAppVersion());
        JSONObject ad = new JSONObject();
        ad.put("version", requestUtil.getVersion());
        ad.put("ts", requestUtil.getTS());
        ad.put("impression", requestUtil.getImpression());
        ad.put("device", requestUtil.getDevice());


        String paramsStr = AESEncryptUtil.encoderByDES(params.toString());
        dataMap.put("params", paramsStr);
        String sigStr = "params=" + paramsStr;
        dataMap.put("sig", AESEncryptUtil.encoderByDES(sigStr));
        dataMap.put("ad", Base64.encodeToString(ad.toString().getBytes(),
                Base64.DEFAULT));

        return dataMap;
    }

    /**
     * The map is built inside a ThreadPoolUtil task, so this returns before the request is queued;
     * an exception while building is printed and neither listener is called for it.
     */
    public void requestNewData(final long timestamp, final int cid,final Response.Listener<List<NewsItem>> listener, final Response.ErrorListener errorListener){
        ThreadPoolUtil.post(new Runnable() {
            public void run() {
                NewsListRequest mRequest;
                try {
                    Map<String, String> map = getNewsRequestParams(timestamp, cid);
                    RequestParams params = createPostRequestParams(ServerApi.NEWDATA, map);
                    // Channel id 1 selects the recommend-channel parser: cid=1 gives
                    // RecommendChannelNewsListRequest, while cid=5 gives a plain NewsListRequest.
                    if (cid == 1) {
                        mRequest = new RecommendChannelNewsListRequest(Request.Method.POST, params, listener, errorListener);
                    } else {
                        mRequest = new NewsListRequest(Request.Method.POST, params, listener, errorListener);
                    }
                    mQueue.add(mRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by the NEWDATA and PREVIOUSDATA calls; for cid=3 and ctime=0 the encoded JSON is
     * {"cid":3,"ctime":0,"clienttype":0,"ch":<channel>}. Unlike getAdParams, the ad JSON here also
     * carries "app".
     */
    @NonNull
    private Map<String, String> getNewsRequestParams(long ctime, int cid) throws JSONException {
        Map<String, String> dataMap = new HashMap<>();
        JSONObject params = new JSONObject();
        params.put("cid", cid);
        params.put("ctime", ctime);
        params.put("clienttype", ANDROID_TYPE);
        params.put("ch", PlatformUtils.getChannel());

        JSONObject ad = new JSONObject();
        RequestUtil requestUtil = new RequestUtil();
        ad.put("version", requestUtil.getVersion());
        ad.put("ts", requestUtil.getTS());
        ad.put("impression", requestUtil.getImpression());
        ad.put("device", requestUtil.getDevice());
        ad.put("app", requestUtil.getApp());

        String paramsStr = AESEncryptUtil.encoderByDES(params.toString());
        dataMap.put("params", paramsStr);

        String sigStr = "params=" + paramsStr;
        String sigDES = AESEncryptUtil.encoderByDES(sigStr);
        dataMap.put("sig", sigDES);
        String adStr = ad.toString();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        dataMap.put("ad", Base64.encodeToString(adStr.getBytes(),
                Base64.DEFAULT));
        return dataMap;
    }

    /**
     * Runs entirely on the caller's thread as a GET with the shared device fields; cid is sent as
     * a string, with no encryption or signature.
     */
    public void requestNewsDataNoAd(long ctime, String cid, Response.Listener<List<NewsItem>> listener, Response.ErrorListener mErrorListener) {
        NewsListRequest request = null;
        RequestParams params = createRequestParams(ServerApi.NEWDATANOAD);
        params.putValue("cid", cid);
        params.putValue("ctime", String.valueOf(ctime));
        request = new NewsListRequest(Request.Method.GET,
                params,
                listener,
                mErrorListener);
        mQueue.add(request);
    }

    /**
     * Identical to requestNewData except that it targets PREVIOUSDATA, so the same cid == 1 rule
     * picks the parser.
     */
    public void requestPreviousdata(final long timestamp, final int cid,final Response.Listener<List<NewsItem>> listener, final Response.ErrorListener errorListener) {
        ThreadPoolUtil.post(new Runnable() {
            public void run() {
                NewsListRequest mRequest;
                try {
                    Map<String, String> map = getNewsRequestParams(timestamp, cid);
                    RequestParams params = createPostRequestParams(ServerApi.PREVIOUSDATA, map);
                    if (cid == 1) {
                        mRequest = new RecommendChannelNewsListRequest(Request.Method.POST, params, listener, errorListener);
                    } else {
                        mRequest = new NewsListRequest(Request.Method.POST, params, listener, errorListener);
                    }
                    mQueue.add(mRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取更新频道列表
     */
    public void requestChannelList(Response.Listener<List<ChannelItem>> listener,
                    ChannelListRequest.UpdataCallback mUpdataCallback){
        RequestParams params = createRequestParams(ServerApi.CHANNELLIST);
        // Sends the long stored under "timestamp_channel_list" as ver; the request takes an
        // UpdataCallback in place of an error listener.
        params.putValue("ver", String.valueOf(PreferanceUtil.getNoRecoveryLong("timestamp_channel_list")));
        ChannelListRequest mRequest = new ChannelListRequest(
                params,
                listener,
                mUpdataCallback);
        mQueue.add(mRequest);
    }

    /**
     * 获取相关推荐
     */
    public void requestRecommend(long nid, long ctime, Response.Listener<List<NewsItem>> listener, Response.ErrorListener mErrorListener) {
        RecommendRequest request = null;
        RequestParams params = createRequestParams(ServerApi.RECOMMEND);
        // The news id goes through addNid, while ctime is added as a plain string value.
        params.addNid(nid);
        params.putValue("ctime", String.valueOf(ctime));
        request = new RecommendRequest(
                params,
                listener,
                mErrorListener);
        mQueue.add(request);
    }

    public void requestNewsConfig(Response.Listener<NewsConfigBean> listener){
        RequestParams params = createRequestParams(ServerApi.NEWSCONFIG);
        RequestNewsConfig request = new RequestNewsConfig(params,listener);
        mQueue.add(request);
    }

    /**
     * ad原生广告的上报
     */
    public void adNativeTrackingRequest(String url){
        // The tracking URL is used as given, with no shared parameters added.
        Request<?> request = new AdTrackingRequest(url);
        mQueue.add(request);
    }

}
