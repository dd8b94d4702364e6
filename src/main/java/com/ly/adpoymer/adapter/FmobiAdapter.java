/*
 * Requests ads for one configured source through AdCacheManager and turns the JSON reply into
 * views or listener callbacks. The ad format of the first adspace decides the result. The
 * constructor sends the request at once. responseListener parses the reply, reports an ar event
 * with its status, then builds a splash, interstitial, banner, feed or rewarded-video result. On
 * an unusable reply it moves to the next source or fails the listener for the ad type.
 * failureListener handles transport errors. Interstitial and video results register this adapter
 * on their manager, so a later load() can display them.
 */
package com.ly.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ly.adpoymer.activity.LyVideoActivity;
import com.ly.adpoymer.request.AdCacheManager;
import com.ly.adpoymer.request.HttpHelper.FailureListener;
import com.ly.adpoymer.request.HttpHelper.ResponseListener;
import com.ly.adpoymer.parser.JsonParser;
import com.ly.adpoymer.util.AdLogger;
import com.ly.adpoymer.util.PrefUtils;
import com.ly.adpoymer.manager.AdCacheFlags;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;
import com.ly.adpoymer.model.AdItem2;
import com.ly.adpoymer.model.NativeAd;
import com.ly.adpoymer.model.falcon.FalEntry;
import com.ly.adpoymer.view.AdItemView;
import com.ly.adpoymer.view.CreativeView;
import com.ly.adpoymer.view.FeedView;
import com.ly.adpoymer.view.RefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FmobiAdapter extends AdBase {
    /**
     * refreshView holds the banner and feedView the interstitial. load() checks feedView first.
     */
    private RefreshView refreshView;
    private FeedView feedView;
    /**
     * Copies of the constructor arguments, kept for the anonymous listeners below. loadType is
     * also passed on when falling back to the next source.
     */
    private ViewGroup container;
    private AdConfig2.AdConfig adConfig;
    private VideoManager videoManager2;
    private int loadType;

    public FmobiAdapter(final Context context, String adId, Object listener, final String adType, AdConfig2.AdConfig adConfig,
                        ViewGroup container, List<AdConfig2.AdConfig> adConfigs, InsertManager insertManager, VideoManager videoManager,
                        BannerManager bannerManager, ViewGroup nativeContainer, int loadType) {
        super(context, adId, adType, adConfig, "fmobi", listener, adConfigs,
                container, insertManager, videoManager, bannerManager, nativeContainer);
        this.loadType = loadType;
        this.container = container;
        this.adConfig = adConfig;
        this.videoManager2 = videoManager;
        // The request is keyed by adId, ad type, loadType, media id and placement id.
        // responseListener and failureListener are field initializers, so they run after super()
        // and are non-null when this request is made.
        AdCacheManager.getInstance(context).requestAd(adId,this.adType,context,responseListener,failureListener,loadType,adConfig.getMediaId(),adConfig.getPlacementId());
    }

    /**
     * Nothing to release for this source; the prepared interstitial or video is shown through
     * load().
     */
    @Override
    public void show() {

    }

    /**
     * Starts as an empty FalEntry. If parsing throws, the earlier value stays in place and is what
     * the code below reads.
     */
    FalEntry response = new FalEntry();
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(String jsonStr) {
            try {
                response = JsonParser.fromJson(jsonStr, FalEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event is reported before the success check, so replies with a non-zero status
            // are also logged as ar with that status.
            reportEvent(AdEvents.AdEventType.ar, adConfig, response.getStatus()+"", null);
            FalEntry.DataBean data = response.getData();
            // Only data with a non-empty adspace list together with status 0 counts as success.
            // Anything else goes to the fallback chain below.
            if (null != data&&response.getStatus()==0&&null != data.getAdspace()&&data.getAdspace().size() > 0) {
                // 广告列表
                List<FalEntry.DataBean.AdspaceBean> adspace = data.getAdspace();
                if (null != adspace && adspace.size() > 0) {
                    // Only the first adspace decides the aid and the format; the other adspaces
                    // only add creatives through filterCreatives.
                    FalEntry.DataBean.AdspaceBean adspaceBean = adspace.get(0);
                    int aid = adspaceBean.getAid();
                    // 格式
                    int adformat = adspaceBean.getAdformat();
                    // Format 3 is splash, 2 interstitial, 1 banner, 5 feed and 6 rewarded video;
                    // any other format produces no callback.
                    if (adformat == 3) { // 开屏
                        // 创意列表
                        List<FalEntry.DataBean.AdspaceBean.CreativeBean> creative = adspaceBean.getCreative();
                        if (null != creative && creative.size() > 0) {
                            FalEntry.DataBean.AdspaceBean.CreativeBean spreadCreativeBean = creative.get(0);
                            new CreativeView(context, adConfig, FmobiAdapter.this.container, aid, spreadCreativeBean,spreadListener);

                        }
                    } else if (adformat == 2) { // 插屏
                        // The interstitial gets the deduplicated creatives of all adspaces. The
                        // adapter is registered on insertManager before prepare(), so load() can
                        // reach feedView.
                        List<FalEntry.DataBean.AdspaceBean.CreativeBean> insertCreatives = filterCreatives(adspace);
                        if (null != insertCreatives && insertCreatives.size() > 0) {
                            feedView = new FeedView(context, adConfig, aid, insertCreatives,insertListener,retryLimit);
                            insertManager.adapter = FmobiAdapter.this;
                            feedView.prepare();
                        }

                    }else if (adformat == 1) { // banner
                        // The banner also uses the deduplicated creatives, refreshing every
                        // timeout interval inside nativeContainer.
                        List<FalEntry.DataBean.AdspaceBean.CreativeBean> bannerCreatives = filterCreatives(adspace);
                        if (null != bannerCreatives && bannerCreatives.size() > 0) {
                            refreshView = new RefreshView(context, adConfig, aid, bannerCreatives,bannerListener,timeout, nativeContainer);
                            refreshView.setRefresh(timeout);
                        }

                    }else if (adformat == 5) { // feed
                        // Conversion runs on the callback thread; the views are created on the UI
                        // thread, which needs context to be an Activity.
                        final List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives = filterCreatives(adspace);
                        if (null != creatives && creatives.size() > 0) {
                            final ArrayList<NativeAd> nativeAds = convertToModels(creatives,adConfig);


                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isNativeView selects between ready-made AdItemView objects
                                    // and plain AdItem2 data for the app to draw itself.
                                    if (adConfig.isNativeView()){
                                        List<AdItemView> viewItems = new ArrayList<AdItemView>();
                                        for (int i = 0;i < nativeAds.size();i++){
                                            // The count is stepped before each view, so each view
                                            // is built with its own 1-based count and the last one
                                            // leaves the total, e.g. 1, 2, 3 for three ads.
                                            adConfig.setAdCount(i+1);
                                            viewItems.add(new AdItemView(context, adConfig, "fmobizxr",nativeAds.get(i),nativeListener));
                                        }
                                        // Exactly one view, picked at random, is flagged with
                                        // setiLike; with three views nextInt(3) picks index 0, 1
                                        // or 2.
                                        viewItems.get(new Random().nextInt(viewItems.size())).setiLike(true);
                                        nativeListener.OnAdViewReceived(viewItems);
                                    }else {
                                        ArrayList<AdItem2> viewItems = convertCreatives(creatives,adConfig);
                                        nativeListener.onAdReceived(viewItems);
                                    }
                                }
                            });
                        }

                    } else if (adformat == 6) { // 激励视频
                        // The adapter is registered on the video manager and the deduplicated
                        // creatives are stored in the creatives field. load() then starts the
                        // video activity with them, and the cached callback tells the app it may
                        // call it.
                        videoManager2.adapter = FmobiAdapter.this;
                        List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives_6 = filterCreatives(adspace);
                        creatives = creatives_6;
                        if (null != creatives) {

                            videoListener.onRewardVideoCached();
                        }
                    }

                }

            }else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With no source left, splash sets the "is_not_request_spread" preference,
                        // insert and banner set their AdCacheFlags, natives and videos set nothing,
                        // and then the listener is told.
                        AdConfig2.AdConfig nextAdConfig = getNextAd();
                        Activity activity = (Activity) context;

                        // Each type first tries the next source through the inherited loadAd, with
                        // the stored loadType. Only when no source is left is the failure
                        // delivered on the UI thread.
                        if (adType.equals(AdEvents.AdType.open)) {
                            if (nextAdConfig != null) {
                                loadAd(context, nextAdConfig, insertManager, videoManager, bannerManager, loadType);
                            } else {
                                PrefUtils.putBoolean(context,"is_not_request_spread",true);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI代码
                                        spreadListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.insert)) {
                            if (nextAdConfig != null) {
                                loadAd(context, nextAdConfig, insertManager, videoManager, bannerManager, loadType);
                            } else {
                                AdCacheFlags.isNotRequestInsert = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI代码
                                        insertListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.banner)) {
                            if (nextAdConfig != null) {
                                loadAd(context, nextAdConfig, insertManager, videoManager, bannerManager, loadType);
                            } else {
                                AdCacheFlags.isNotRequestBanner = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI代码
                                        bannerListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.natives)) {
                            if (nextAdConfig != null) {
                                loadAd(context, nextAdConfig, insertManager, videoManager, bannerManager, loadType);
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI代码
                                        nativeListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.videos)) {
                            if (nextAdConfig != null) {
                                loadAd(context, nextAdConfig, insertManager, videoManager, bannerManager, loadType);
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI代码
                                        videoListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * A transport failure does not try the next source. Splash is reported only while
     * "is_not_request_spread" is unset; insert, banner, natives and videos are reported on every
     * failure.
     */
    FailureListener failureListener = new FailureListener() {
        @Override
        public void onFailure(String error) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Splash reports only while the preference is unset and sets it first, so
                    // later splash failures stay silent until it is cleared elsewhere.
                    if (adType.equals(AdEvents.AdType.open)) {
                        if (!PrefUtils.getBoolean(context,"is_not_request_spread")) {
                            PrefUtils.putBoolean(context,"is_not_request_spread",true);
                            spreadListener.onAdFailed("spread acquire ad failure");
                        }
                    } else if (adType.equals(AdEvents.AdType.insert)) {
                        // These flags are set before the listener is called, so the flag is
                        // already true when the app reacts to the failure.
                        AdCacheFlags.isNotRequestInsert = true;
                        insertListener.onAdFailed("insert acquire ad failure");
                    } else if (adType.equals(AdEvents.AdType.banner)) {
                        AdCacheFlags.isNotRequestBanner = true;
                        bannerListener.onAdFailed("banner acquire ad failure");
                    }else if (adType.equals(AdEvents.AdType.natives)) {
                        nativeListener.onAdFailed("native acquire ad failure");
                    }else if (adType.equals(AdEvents.AdType.videos)) {
                        videoListener.onAdFailed("video acquire ad failure");
                    }
                }
            });

        }
    };


    /**
     * 将falcon来的类型转换成 AdItem2
     * @param creators  falcon创意集合
     */
    private ArrayList<AdItem2> convertCreatives(List<FalEntry.DataBean.AdspaceBean.CreativeBean> creators,AdConfig2.AdConfig adConfig) {
        ArrayList<AdItem2> items = new ArrayList<>();
        if (creators != null && creators.size() > 0) {
            for (int i = 0; i < creators.size(); i++) {
                FalEntry.DataBean.AdspaceBean.CreativeBean creator = creators.get(i);
                AdItem2 item = new AdItem2();
                List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> ad_native = creator.getAd_native();
                for (int j = 0; j < ad_native.size(); j++) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean adNativeBean = ad_native.get(j);
                    adNativeBean.getIndex();
                    String index_value = adNativeBean.getIndex_value();
                    if ("description".equals(index_value)) { // 描述
                        item.setDescription(adNativeBean.getRequired_value());
                    } else if ("icon".equals(index_value)) {
                        item.setIconUrl(adNativeBean.getRequired_value());
                    } else if ("img".equals(index_value)) {
                        item.setImageUrl(adNativeBean.getRequired_value());
                    } else if ("image".equals(index_value)) {
                        item.setImageUrl(adNativeBean.getRequired_value());
                    } else if ("title".equals(index_value)) {
                        item.setTitle(adNativeBean.getRequired_value());
                    }
                }
                item.setPlatform("fmobi");
                item.setAdObject(creator);

                item.setPosition(i + 1);
                item.setConfig(adConfig);
                item.setDisplayed(false);
                item.setLogoUrl("http://cdn.adsdk.example/assets/logo.png");

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Uses the same key mapping as convertCreatives, but builds NativeAd models for AdItemView and
     * sets no displayed flag or logo.
     */
    private ArrayList<NativeAd> convertToModels(List<FalEntry.DataBean.AdspaceBean.CreativeBean> creators,AdConfig2.AdConfig adConfig) {
        ArrayList<NativeAd> items = new ArrayList<>();
        if (creators != null && creators.size() > 0) {
            for (int i = 0; i < creators.size(); i++) {
                FalEntry.DataBean.AdspaceBean.CreativeBean creator = creators.get(i);
                NativeAd item = new NativeAd();
                List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> ad_native = creator.getAd_native();
                for (int j = 0; j < ad_native.size(); j++) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean adNativeBean = ad_native.get(j);
                    adNativeBean.getIndex();
                    String index_value = adNativeBean.getIndex_value();
                    if ("description".equals(index_value)) { // 描述
                        item.setDescription(adNativeBean.getRequired_value());
                    } else if ("icon".equals(index_value)) {
                        item.setIconUrl(adNativeBean.getRequired_value());
                    } else if ("img".equals(index_value)) {
                        item.setImageUrl(adNativeBean.getRequired_value());
                    } else if ("image".equals(index_value)) {
                        item.setImageUrl(adNativeBean.getRequired_value());
                    } else if ("title".equals(index_value)) {
                        item.setTitle(adNativeBean.getRequired_value());
                    }
                }
                item.setPlatform("fmobi");
                item.setAdObject(creator);

                item.setPosition(i + 1);
                item.setConfig(adConfig);

                items.add(item);
            }
        }
        return items;
    }



    @Override
    public void load() {
        // A prepared interstitial takes precedence over a video. After display,
        // insertManager.adapter is cleared.
        if (feedView!=null){
            feedView.display();
            insertManager.adapter=null;
        }else if (videoManager.adapter!=null&&creatives!=null){
            Intent intent = new Intent();
            LyVideoActivity.setData(videoListener,creatives,adConfig);
            intent.setClass(context, LyVideoActivity.class);
            context.startActivity(intent);
        }else  {
            AdLogger.log("FmobiAdapter insertview is null");
        }
    }

    /**
     * Written only by the format 6 branch and read only by load().
     */
    private List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives;


    /**
     * 过滤重复的数据
     */
    private List<FalEntry.DataBean.AdspaceBean.CreativeBean> filterCreatives(List<FalEntry.DataBean.AdspaceBean> adspace) {
        // Takes the first creative of each adspace and drops any whose cid has been seen, keeping
        // the first occurrence. For example, cids 7, 7, 9 give [7, 9]. An adspace with a missing
        // or empty creative list is skipped.
        List<FalEntry.DataBean.AdspaceBean.CreativeBean> result = new ArrayList<FalEntry.DataBean.AdspaceBean.CreativeBean>(); // 创意集合
        // Cids already taken; contains() is a linear scan, which is enough for the few adspaces of
        // one reply.
        List<Integer> oids = new ArrayList<Integer>(); // 创意id集合
        if (null != adspace && adspace.size() > 0) {
            int adspaceSize = adspace.size(); // 广告位数量
            for (int i = 0; i < adspaceSize; i++) {
                FalEntry.DataBean.AdspaceBean adspaceBean = adspace.get(i);
                if (null == adspaceBean.getCreative() || adspaceBean.getCreative().isEmpty()) {
                    continue;
                }
                // 创意
                FalEntry.DataBean.AdspaceBean.CreativeBean creativeBeans = adspaceBean.getCreative().get(0);
                Integer oid = creativeBeans.getCid();
                // 如果已经包含就不需要添加了
                if (!oids.contains(oid)) {
                    result.add(creativeBeans);
                    oids.add(oid);
                }
            }
        }
        return result;
    }
}
