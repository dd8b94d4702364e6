/*
 * Adapts one configured ad space to the shared ad-request flow. The constructor hands a request to
 * AdCacheManager, and the reply comes back through dataListener or failListener. A filled reply is
 * parsed into a FalEntry and reported. It is then cut down to one creative per ad space with
 * repeated cids dropped, and those creatives become NativeAd objects for a banner, interstitial or
 * splash view picked by adFormat and the config's showType. An empty reply moves on to the next
 * configured space through loadAd; when none is left, or when the request itself fails, the
 * listener for the inherited adType is told. The interstitial views stored on that path are later
 * acted on by showAd and destroyAd.
 */
package com.ly.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.json.JsonParser;
import com.ly.adpoymer.manager.AdCacheFlags;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;
import com.ly.adpoymer.model.NativeAd;
import com.ly.adpoymer.model.falcon.FalEntry;
import com.ly.adpoymer.request.AdCacheManager;
import com.ly.adpoymer.request.Callbacks;
import com.ly.adpoymer.util.AdLogger;
import com.ly.adpoymer.util.PrefUtils;
import com.ly.adpoymer.view.BannerView;
import com.ly.adpoymer.view.InterstitialView;
import com.ly.adpoymer.view.NativeInterstitialView;
import com.ly.adpoymer.view.SplashNativeView;
import com.ly.adpoymer.view.SplashView;

import java.util.ArrayList;
import java.util.List;

public class FmobiZxrAdapter extends AdBase {
    /**
     * These view fields are assigned inside dataListener's UI-thread runnable; showAd and
     * destroyAd read the two interstitial ones.
     */
    private BannerView bannerView;
    private InterstitialView insertView;
    private NativeInterstitialView nativeInsertView;
    /**
     * Splash views are placed into this group, while banners are given the inherited
     * nativeContainer instead.
     */
    private ViewGroup container;
    /**
     * Kept so that every fallback loadAd call in dataListener passes the same load type the
     * constructor used for its request.
     */
    private int loadType;
    /**
     * This class's own copy of the config; the listeners report with it, set its ad count and hand
     * it to every view and NativeAd built.
     */
    private AdConfig2.AdConfig spaceInfo;

    public FmobiZxrAdapter(Context context, String adSpaceId, Object listener, String adFormat, AdConfig2.AdConfig spaceInfo,
                         ViewGroup container, List<AdConfig2.AdConfig> adModelList, InsertManager insertManager,
                         VideoManager videoManager, BannerManager bannerManager, ViewGroup nativeContainer, int loadType) {

        // Passes the fixed network name fmobizxr, which every view built below is also given.
        super(context, adSpaceId, adFormat, spaceInfo, "fmobizxr", listener, adModelList, container, insertManager,
                videoManager, bannerManager,nativeContainer);
        // These three fields are assigned before requestAd is called, so they are already set even
        // if a listener runs during that call.
        this.loadType = loadType;
        this.container = container;
        this.spaceInfo = spaceInfo;
        // This runs after the field initializers, so dataListener and failListener already exist
        // here. The inherited this.adType and the int loadType are both passed. The int is also kept
        // for loadAd fallbacks.
        AdCacheManager.getInstance(context).requestAd(adSpaceId, this.adType, context, dataListener, failListener,loadType,spaceInfo.getSpaceId(),spaceInfo.getSpaceKey());
    }

    //数据获取成功

    Callbacks.ResponseListener dataListener = new Callbacks.ResponseListener() {
        @Override
        public void onResponse(String response) {
            // Starts from an empty entry so that a parse exception, which is only printed, leaves
            // a non-null object for the status and data checks below.
            FalEntry entry = new FalEntry();
            try {
                entry = JsonParser.fromJson(response, FalEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FalEntry.DataBean data = entry.getData();

            // The status is reported for every reply before it is judged, so empty replies are
            // counted as well as filled ones.
            reportEvent(AdEvents.AdEventType.ar,spaceInfo,String.valueOf(entry.getStatus()),null);

            // An ad counts only when status is 0 and data with a non-empty ad space list is present.
            // Anything else tries the next configured ad space.
            if (data != null && entry.getStatus() == 0 && data.getAdspace() != null && data.getAdspace().size() > 0) {
                List<FalEntry.DataBean.AdspaceBean> adspace = data.getAdspace();


                if (adspace != null && adspace.size() > 0) {

                    FalEntry.DataBean.AdspaceBean adspaceBean = adspace.get(0);
                    // selectCreatives keeps one creative per ad space and drops repeated cids, so
                    // the result can be shorter than adspace: three spaces whose first creatives
                    // have cids 5, 5 and 7 yield two creatives.
                    final List<FalEntry.DataBean.AdspaceBean.CreativeBean> creative = selectCreatives(adspace);

                    if (creative != null && creative.size() > 0) {

                        // The ad count is the size after de-duplication; in the 5, 5, 7 example it
                        // is 2, and the built ads get positions 1 and 2.
                        spaceInfo.setAdCount(creative.size());
                        // The ads are built on the calling thread, and only the view work below is
                        // posted to the UI thread of context, which must be an Activity for that
                        // cast to succeed.
                        final ArrayList<NativeAd> nativeAds = buildNativeAds(creative, spaceInfo);

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the _banner, _insert and _open format strings build a view
                                // here; for any other adFormat the built ads are not handed on.
                                if (adFormat.equals("_banner")) {

                                    // showType 1 selects banner mode 1 and every other value
                                    // selects mode 2; both branches start refreshing with the
                                    // inherited timeout.
                                    if (spaceInfo.getShowType() ==1){
                                        bannerView = new BannerView(context, spaceInfo, "fmobizxr", nativeAds,
                                                bannerListener, timeout, nativeContainer,1);
                                        bannerView.setRefresh(timeout);

                                    }else{
                                        bannerView = new BannerView(context, spaceInfo, "fmobizxr", nativeAds,
                                                bannerListener, timeout, nativeContainer,2);
                                        bannerView.setRefresh(timeout);
                                    }

                                } else if (adFormat.equals("_insert")) {

                                    // Registers this adapter with the insert manager before the
                                    // view loads; showAd and destroyAd clear the reference again.
                                    insertManager.adapter = FmobiZxrAdapter.this;

                                    // showType 1 and any value other than 4 use InterstitialView
                                    // over the whole list, with modes 1 and 2. showType 4 uses
                                    // NativeInterstitialView with only the first ad, which exists
                                    // because the list is non-empty here.
                                    if (spaceInfo.getShowType() == 1) {

                                        insertView = new InterstitialView(context, spaceInfo, "fmobizxr", nativeAds,
                                                insertListener, retryLimit,1);
                                        insertView.load();

                                    }else if(spaceInfo.getShowType() == 4){

                                        nativeInsertView = new NativeInterstitialView(context,spaceInfo,"fmobizxr",nativeAds.get(0),insertListener);
                                        nativeInsertView.load();

                                    }  else {
                                        insertView = new InterstitialView(context, spaceInfo, "fmobizxr", nativeAds,
                                                insertListener, retryLimit,2);
                                        insertView.load();
                                    }

                                } else if (adFormat.equals("_open")) {
                                    // Splash views get only the first ad and are not stored in a
                                    // field; showTypes other than 1 and 4 create no view and call
                                    // no listener.
                                    if (spaceInfo.getShowType() == 1) {
                                           new SplashView(context, spaceInfo, container,
                                                           "fmobizxr", nativeAds.get(0), spreadListener);

                                    }else if(spaceInfo.getShowType() == 4){

                                        new SplashNativeView(context,spaceInfo,container,
                                                "fmobizxr",nativeAds.get(0),spreadListener);

                                    }
                                }
                            }
                        });
                    }

                }
            //没有广告返回
            }else{

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the success path, the branch here is chosen by the inherited
                        // adType rather than adFormat. A non-null nextAd is loaded with the stored
                        // loadType, so the fallback request keeps the first request's load type.
                        AdConfig2.AdConfig nextAd = getNextAd();
                        Activity activity = (Activity) context;
                        if (adType.equals(AdEvents.AdType.open)) {
                            if (nextAd != null) {
                                loadAd(context, nextAd, insertManager, videoManager, bannerManager,
                                        loadType);
                            } else {
                                // The splash flag is stored through PrefUtils. Insert and banner
                                // use static AdCacheFlags fields. Natives and videos set no flag.
                                PrefUtils.putBoolean(context, "is_not_request_spread", true);
                                // This code already runs on the UI thread, and
                                // Activity.runOnUiThread runs its action at once when called from
                                // that thread, so the failure callback is not deferred.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        spreadListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.insert)) {
                            if (nextAd != null) {
                                loadAd(context, nextAd, insertManager, videoManager, bannerManager,
                                        loadType);
                            } else {
                                // A static field, so the flag is shared by every adapter instance
                                // in the process, not just this one.
                                AdCacheFlags.isNotRequestInsert = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        insertListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.banner)) {
                            if (nextAd != null) {
                                loadAd(context, nextAd, insertManager, videoManager, bannerManager,
                                        loadType);
                            } else {
                                AdCacheFlags.isNotRequestBanner = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bannerListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.natives)) {
                            if (nextAd != null) {
                                loadAd(context, nextAd, insertManager, videoManager, bannerManager,
                                        loadType);
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nativeListener.onAdFailed("无广告返回");
                                    }
                                });
                            }
                        } else if (adType.equals(AdEvents.AdType.videos)) {
                            if (nextAd != null) {
                                loadAd(context, nextAd, insertManager, videoManager, bannerManager,
                                        loadType);
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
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
     * A failed request does not try the next configured ad space; it goes straight to the listener
     * for adType, and the response text is not used.
     */
    Callbacks.FailureListener failListener = new Callbacks.FailureListener() {
        @Override
        public void onFailure(String response) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //请求数据失败
                    if (adType.equals(AdEvents.AdType.open)) {

                        // The splash failure is reported only while the stored flag is still
                        // false, so when it is already true the splash listener is not called.
                        if (!PrefUtils.getBoolean(context, "is_not_request_spread")) {
                            PrefUtils.putBoolean(context, "is_not_request_spread", true);
                            spreadListener.onAdFailed("spread acquire ad failure");
                        }

                    } else if (adType.equals(AdEvents.AdType.insert)) {
                        // Insert and banner set their flag and notify on every failure, without
                        // the check that splash makes.
                        AdCacheFlags.isNotRequestInsert = true;
                        insertListener.onAdFailed("insert acquire ad failure");
                    } else if (adType.equals(AdEvents.AdType.banner)) {
                        AdCacheFlags.isNotRequestBanner = true;
                        bannerListener.onAdFailed("banner acquire ad failure");
                    } else if (adType.equals(AdEvents.AdType.natives)) {
                        nativeListener.onAdFailed("native acquire ad failure");
                    } else if (adType.equals(AdEvents.AdType.videos)) {
                        videoListener.onAdFailed("video acquire ad failure");
                    }

                }
            });
        }
    };

    /** AdBase's show-the-ready-ad hook: the same as showAd. */
    @Override
    public void load() {
        showAd();
    }

    /** AdBase's release hook: the same as destroyAd. */
    @Override
    public void show() {
        destroyAd();
    }

    @Override
    public void destroyAd() {
        // insertManager is non-null here because only the _insert path, which already dereferences
        // it, creates either interstitial view; bannerView and the splash views are not touched by
        // this method.
        if (insertView != null) {
            insertView.destroy();
            insertManager.adapter = null;
        }

        if(nativeInsertView != null){
            nativeInsertView.destroy();
            insertManager.adapter = null;
        }
    }


    @Override
    public void showAd() {
        // When the native interstitial for showType 4 was built, insertView stays null, so the log
        // line is written and nativeInsertView is then shown.
        if (insertView != null) {
            insertView.show();
            insertManager.adapter = null;
        } else {
            AdLogger.log("FmobiAdapter insertview is null");
        }

        if(nativeInsertView != null){
            nativeInsertView.show();
            insertManager.adapter = null;
        }
    }


    /**
     * Builds one NativeAd per creative, in the order given, filling its text and image fields from
     * that creative's ad_native entries.
     */
    private ArrayList<NativeAd> buildNativeAds(List<FalEntry.DataBean.AdspaceBean.CreativeBean> creative, AdConfig2.AdConfig
            spaceInfo) {

        ArrayList<NativeAd> nativeAdList = new ArrayList<>();

        if (creative != null && creative.size() > 0) {

            for (int i = 0; i < creative.size(); i++) {

                FalEntry.DataBean.AdspaceBean.CreativeBean creativeBean = creative.get(i);
                NativeAd nativeAd = new NativeAd();
                List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> ad_natives = creativeBean.getAd_native();

                for (int k = 0; k < ad_natives.size(); k++) {

                    FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean adNative = ad_natives.get(k);
                    int index = adNative.getIndex();
                    String indexValue = adNative.getIndex_value();

                    // Each entry is matched on its index_value and fills one field with its
                    // required_value; unknown keys are ignored. Entries are scanned in order, so
                    // with img u1 followed by image u2 the ad keeps u2.
                    if ("description".equals(indexValue)) {
                        nativeAd.setDescription(adNative.getRequired_value());
                    } else if ("icon".equals(indexValue)) {
                        nativeAd.setIconUrl(adNative.getRequired_value());
                    } else if ("img".equals(indexValue)) {
                        nativeAd.setImageUrl(adNative.getRequired_value());
                    } else if ("image".equals(indexValue)) {
                        nativeAd.setImageUrl(adNative.getRequired_value());
                    } else if ("title".equals(indexValue)) {
                        nativeAd.setTitle(adNative.getRequired_value());
                    }
                }

                // Every ad gets platform fmobi, its raw creative, the shared config and a 1-based
                // position that runs from 1 to the list size.
                nativeAd.setPlatform("fmobi");
                nativeAd.setCreative(creativeBean);
                nativeAd.setPosition(i+1);
                nativeAd.setSpaceInfo(spaceInfo);
                nativeAdList.add(nativeAd);

            }
        }
        return nativeAdList;
    }


    /*
    每个广告位取第一个创意,按cid去重
     */
    private List<FalEntry.DataBean.AdspaceBean.CreativeBean> selectCreatives(List<FalEntry.DataBean.AdspaceBean>
                                                                                     adspace) {

        List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives = new ArrayList<>();

        // Holds the cids already taken; contains compares boxed Integers with equals, so equal
        // cids match even as different objects, and a null cid is kept once.
        List<Integer> cidList = new ArrayList<>();
        if (adspace != null && adspace.size() > 0) {

            for (int i = 0; i < adspace.size(); i++) {

                FalEntry.DataBean.AdspaceBean adspaceBean = adspace.get(i);
                List<FalEntry.DataBean.AdspaceBean.CreativeBean> creative = adspaceBean.getCreative();
                // Only the first creative is used. An ad space with an empty or null list is
                // skipped.
                if (creative == null || creative.isEmpty()) {
                    continue;
                }
                FalEntry.DataBean.AdspaceBean.CreativeBean creativeBean = creative.get(0);
                Integer cid = creativeBean.getCid();
                // Results keep ad space order: first creatives with cids 9, 4 and 9 give the
                // creatives for 9 and 4, in that order.
                if (!cidList.contains(cid)) {
                    cidList.add(cid);
                    creatives.add(creativeBean);
                }
            }
        }
        return creatives;
    }
}
