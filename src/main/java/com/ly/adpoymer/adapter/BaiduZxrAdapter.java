/*
 * Requests native ads from the Baidu SDK and routes the result to the app's ad type. The
 * constructor registers the platform tag and starts a request for the given config. The network
 * callback either hands the returned responses to the view or listener for that type, or falls
 * back to the next config. Every non-empty response list is cached and reported with an ar event
 * before routing. For the insert type the adapter registers itself on insertManager, so load() can
 * display the prepared interstitial and show() can release it; both clear that registration.
 */
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.ly.adpoymer.request.AdCacheManager;
import com.ly.adpoymer.util.ErrorReporter;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;
import com.ly.adpoymer.model.AdItem2;
import com.ly.adpoymer.view.BannerView;
import com.ly.adpoymer.view.InterstitialView;
import com.ly.adpoymer.view.NativeInterstitialView;
import com.ly.adpoymer.view.SplashNativeView;
import com.ly.adpoymer.view.SplashView;

import java.util.ArrayList;
import java.util.List;

public class BaiduZxrAdapter extends AdBase {
    /**
     * Set only on the "_insert" path: insertView for list styles, nativeInsertView for style 4.
     * Whichever is non-null is what load() displays and show() releases.
     */
    private InterstitialView insertView;
    private BannerView bannerView;
    private NativeInterstitialView nativeInsertView;


    public BaiduZxrAdapter(final Context context, String adId, Object listener, final String adType, AdConfig2.AdConfig adConfig,
                         ViewGroup container, List<AdConfig2.AdConfig> adConfigs, InsertManager insertManager, VideoManager videoManager,
                         BannerManager bannerManager, ViewGroup nativeContainer, int loadType) {
        super(context, adId, adType, adConfig, "bdzxr", listener, adConfigs, container, insertManager, videoManager, bannerManager, nativeContainer);
        try {
            // The platform tag is registered as the app sid before the first request. Any exception from setup
            // or request is reported here and not rethrown, so no listener is called for it.
            AdView.setAppSid(context,platformTag);
            loadAd(adType, adConfig, adConfig.getRetryCount());
        }catch (Exception e){
            ErrorReporter.getInstance(context).report(e);
        }
    }

    @Override
    public void show() {
        // Releases whichever interstitial exists and clears insertManager.adapter, so the manager
        // stops pointing at this adapter; with neither view built, nothing happens.
        if (insertView!=null){
            insertView.release();
            insertManager.adapter=null;
        }
        if (nativeInsertView!=null){
            nativeInsertView.release();
            insertManager.adapter=null;
        }
    }

    /**
     * Replaced by each loadAd call, so after a retry with another config it holds the newest
     * request.
     */
    BaiduNative nativeAd;

    /**
     * The callback captures adType, adConfig and retryCount, so a failure can carry the retry
     * count into the fallback. makeRequest runs only after the listener is attached.
     */
    private void loadAd(final String adType, final AdConfig2.AdConfig adConfig, final int retryCount) {
        nativeAd = new BaiduNative(context, adConfig.getPlacementId(), new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                // The SDK error code text is both reported as a fl event and passed on as the
                // failure message.
                reportEvent(AdEvents.AdEventType.fl, adConfig, nativeErrorCode.toString(), null);
                onLoadFailed(adType, retryCount, nativeErrorCode.toString());
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list is handled like a network failure: a fl event is reported,
                // then onLoadFailed runs.
                if (list != null && list.size() > 0) {
                    // The ad count becomes the number of responses, e.g. 3 responses set it to 3.
                    adConfig.setAdCount(list.size());
                    AdCacheManager.getInstance(context).cacheResponses(context, adConfig, list);
                    reportEvent(AdEvents.AdEventType.ar, adConfig, "0", null);
                    // Ad types are matched by string; a type other than the four listed is cached
                    // and reported, but no view or listener is called.
                    if (adType.equals("_natives")) {
                        ArrayList<AdItem2> viewItems = convertResponses(list,adConfig);


                        nativeListener.onAdReceived(viewItems);
                    } else if (adType.equals("_open")) {
                        // Splash uses only the first response. Style 1 builds a SplashView and
                        // style 4 a SplashNativeView; any other style builds neither.
                        NativeResponse nativeResponse = list.get(0);
                        if (adConfig.getStyle() == 1){
                            new SplashView(context,adConfig,bannerContainer,"bdzxr",nativeResponse,spreadListener);
                        }else if (adConfig.getStyle() == 4){
                            new SplashNativeView(context,adConfig,bannerContainer,"bdzxr",nativeResponse,spreadListener);
                        }



                    } else if (adType.equals("_banner")) {
                        // Style 1 passes mode 1 to BannerView and every other style passes mode 2;
                        // both refresh on the timeout interval.
                        if (adConfig.getStyle() == 1){
                            bannerView = new BannerView(context, adConfig, "bdzxr", list, bannerListener, timeout, nativeContainer, 1);
                            bannerView.setRefresh(timeout);
                        }else {
                            bannerView = new BannerView(context, adConfig, "bdzxr", list, bannerListener, timeout, nativeContainer, 2);
                            bannerView.setRefresh(timeout);
                        }
                    } else if (adType.equals("_insert")) {
                        // Registered before the view is built, so a later load() or show() through
                        // the manager reaches this adapter.
                        insertManager.adapter = BaiduZxrAdapter.this;
                        // Style 1 gives a list interstitial in mode 1, style 4 a native
                        // interstitial from the first response only, and any other style a list
                        // interstitial in mode 2. prepare() is called right after construction.
                        if (adConfig.getStyle() == 1){
                            insertView = new InterstitialView(context,adConfig,"bdzxr",list,insertListener,retryLimit,1);
                            insertView.prepare();
                        }else if (adConfig.getStyle() == 4){
                            nativeInsertView =   new NativeInterstitialView(context,adConfig,"bdzxr",list.get(0),insertListener);
                            nativeInsertView.prepare();
                        }else {
                            insertView = new InterstitialView(context,adConfig,"bdzxr",list,insertListener,retryLimit,2);
                            insertView.prepare();
                        }


                    }
                } else {
                    reportEvent(AdEvents.AdEventType.fl, adConfig, "信息为空", null);
                    onLoadFailed(adType, retryCount, "信息为空");
                }
            }
        });
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        nativeAd.makeRequest(requestParameters);
    }

    /**
     * While another config remains, it is loaded through the inherited six-argument loadAd, with
     * the same retry count. Only when none is left is the listener for the ad type told; ""+error
     * turns a null message into the text "null".
     */
    private void onLoadFailed(String adType, int retryCount, String error) {
        AdConfig2.AdConfig nextConfig = getNextAd();
        if (null != nextConfig) {
            loadAd(context, nextConfig, insertManager, videoManager, bannerManager, retryCount);
        } else {
            if (adType.equals("_natives")) {
                nativeListener.onAdFailed(""+error);
            } else if (adType.equals("_open")) {
                spreadListener.onAdFailed(""+error);
            } else if (adType.equals("_banner")) {
                bannerListener.onAdFailed(""+error);
            } else if (adType.equals("_insert")) {
                insertListener.onAdFailed(""+error);
            }
        }
    }

    /**
     * Builds one AdItem2 per response with a 1-based position, e.g. two responses give positions 1
     * and 2. Each item keeps the raw NativeResponse as its ad object and starts as not displayed.
     * A null or empty input gives an empty list.
     */
    private ArrayList<AdItem2> convertResponses(List<NativeResponse> respItems,AdConfig2.AdConfig adConfig) {
        ArrayList<AdItem2> items = new ArrayList<>();
        if (respItems != null && respItems.size() > 0) {
            for (int i = 0; i < respItems.size(); i++) {
                NativeResponse response = respItems.get(i);
                AdItem2 item = new AdItem2();
                item.setDescription(response.getDesc());
                item.setIconUrl(response.getIconUrl());
                item.setImageUrl(response.getImageUrl());
                item.setTitle(response.getTitle());
                item.setLogoUrl(response.getAdLogoUrl());
                item.setPlatform("bdzxr");
                item.setLogoUrl(response.getBaiduLogoUrl());
                item.setAdObject(response);
                item.setPosition(i + 1);
                item.setConfig(adConfig);
                item.setDisplayed(false);
                items.add(item);
            }
        }
        return items;
    }


    /**
     * Displays the prepared interstitial and clears insertManager.adapter; with no view built it
     * does nothing.
     */
    @Override
    public void load() {
        if (insertView!=null){
            insertView.display();
            insertManager.adapter=null;
        }
        if (nativeInsertView!=null){
            nativeInsertView.display();
            insertManager.adapter=null;
        }
    }
}
