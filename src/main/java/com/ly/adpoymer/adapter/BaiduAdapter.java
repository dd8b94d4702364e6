/*
 * Loads and shows Baidu SDK ads in one of five formats, picked by the adFormat string given to the
 * constructor: splash ("_open"), interstitial ("_insert"), banner ("_banner"), native ("_natives")
 * and rewarded video ("_video"). The constructor builds the SDK object for that format and
 * connects its callbacks to reportEvent and to the matching listener inherited from AdBase. On
 * failure, handleFailure asks getNextAd for another configuration and reloads; it only reports
 * onAdFailed when none is left. Native requests can run several slot ids in parallel, and a shared
 * pendingRequests counter makes the handler deliver the combined results once, when it reaches
 * zero. Interstitial and video ads register this adapter with their manager when ready, and load()
 * later shows whichever one is held.
 */
package com.ly.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.ly.adpoymer.R;
import com.ly.adpoymer.cache.AdCacheManager;
import com.ly.adpoymer.util.ErrorReporter;
import com.ly.adpoymer.util.PrefUtils;
import com.ly.adpoymer.util.DensityUtil2;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.AdCacheFlags;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;
import com.ly.adpoymer.model.AdItem2;
import com.ly.adpoymer.view.AdItemView;
import com.ly.adpoymer.view.AdViewFactory;
import com.ly.adpoymer.view.FallingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Baidu ads for splash, interstitial, banner, native and rewarded video formats.
 */
public class BaiduAdapter extends AdBase {

    /**
     * SDK objects for the banner, rewarded video and interstitial formats. Only the one matching
     * adFormat is created and the others stay null, so load() checks the video and interstitial
     * ones for null.
     */
    AdView bannerView;
    RewardVideoAd rewardVideoAd;
    InterstitialAd interstitialAd;
    /**
     * Every NativeLoader reassigns this field, so with several parallel requests it refers to
     * whichever loader assigned it last.
     */
    BaiduNative baiduNative;


    /**
     * Native results as AdItem2 entries, used when the placement is not a native-view placement.
     * Each finished request appends to it, and nothing in this class clears it.
     */
    ArrayList<AdItem2> adItems = new ArrayList<>();

    /**
     * Native results as ready-made AdItemView objects, used when placement.isNativeView() is true.
     * It is filled and kept the same way as adItems.
     */
    List<AdItemView> nativeViews = new ArrayList<AdItemView>();

    /**
     * Falling-items overlay used by splash style 1. It is released and cleaned when the splash is
     * dismissed.
     */
    private FallingLayout fallingLayout;
    /**
     * Number of native requests still outstanding. loadNatives resets it to the batch size before
     * submitting, and finishRequest decrements it under the instance lock.
     */
    private volatile int pendingRequests = 2;

    /**
     * Takes progress messages from sendProgress and delivers the native results to nativeListener
     * only when the remaining count is 0, meaning the last request of the batch has answered.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num = msg.getData().getInt("num");
            // A non-zero count means other requests are still pending, so the message is ignored.
            if (num == 0) {
                Random random = new Random();
                if (placement.isNativeView()) {
                    if (nativeViews != null && nativeViews.size() > 0) {
                        // One collected view, chosen uniformly at random, is flagged with
                        // setiLike(true) before the list is handed over. With 3 views, index is 0,
                        // 1 or 2.
                        int index = random.nextInt(nativeViews.size());
                        nativeViews.get(index).setiLike(true);
                    }
                    if (nativeListener != null) {
                        nativeListener.OnAdViewReceived(nativeViews);
                    }

                } else {
                    // Placements that are not native-view placements get the accumulated AdItem2
                    // list instead.
                    nativeListener.onAdReceived(adItems);

                }


            }
        }
    };

    /**
     * Configuration this adapter was built for. The callbacks read the splash style, banner size
     * and reward details from it.
     */
    private AdConfig2.AdConfig placement;


    public BaiduAdapter(final Context context, String adSpaceId, final Object listener,
                        final String adFormat, final AdConfig2.AdConfig placement,
                        final ViewGroup bannerContainer, List<AdConfig2.AdConfig> placements, final InsertManager insertManager,
                        final VideoManager videoManager, final BannerManager bannerManager, final ViewGroup bannerGroup, final int currentIndex) {
        // The network name "baidu" is passed to AdBase, which supplies the appKey, slotId,
        // context, listeners and managers used below.
        super(context, adSpaceId, adFormat, placement, "baidu", listener, placements,
                bannerContainer, insertManager, videoManager, bannerManager, bannerGroup);
        // Any exception while building the SDK objects only goes to ErrorReporter. No listener is
        // called, so the caller gets no failure callback in that case.
        try {

            // The app id is registered with the SDK before any ad object is created.
            AdView.setAppSid(context, appKey);
            this.placement = placement;

            if (adFormat.equals("_open")) {
                // The splash is requested only while the "is_not_request_spread" preference is
                // false. Both onAdPresent and a final failure in handleFailure set it to true, so
                // later requests skip the splash until the preference is set back to false.
                if (!PrefUtils.getBoolean(context, "is_not_request_spread")) {
                    SplashAd splash = new SplashAd(context, bannerContainer, new SplashAdListener() {

                        @Override
                        public void onAdFailed(String msg) {
                            // Reports an fl event with the SDK message. handleFailure then either
                            // moves on to the next configuration or tells spreadListener.
                            reportEvent(AdEvents.AdEventType.fl, placement, msg, null);
                            handleFailure(adFormat, currentIndex, msg, insertManager);

                        }

                        @Override
                        public void onAdDismissed() {
                            // Dismissal removes whichever decoration was added: the falling
                            // overlay of style 1 or the countdown of style 4.
                            if (fallingLayout != null) {
                                fallingLayout.release();
                                fallingLayout.clean();
                            }
                            if (countdownExecutor != null) {
                                countdownExecutor.shutdownNow();
                                countdownExecutor = null;
                            }
                            spreadListener.onAdClose("");
                        }

                        @Override
                        public void onAdPresent() {
                            // The splash counts as received and displayed at the same moment, so
                            // the ar and im events and both listener calls happen here back to
                            // back.
                            PrefUtils.putBoolean(context, "is_not_request_spread", true);
                            reportEvent(AdEvents.AdEventType.ar, placement, "0", null);
                            spreadListener.onAdReceived("");

                            reportEvent(AdEvents.AdEventType.im, placement, "0", null);
                            spreadListener.onAdDisplay("");
                            // Style 1 inflates the falling layout directly into bannerContainer
                            // and starts it with one body.
                            if (placement.getSplashStyle() == 1) {
                                View view = LayoutInflater.from(context).inflate(R.layout.activity_falling, bannerContainer);
                                fallingLayout = view.findViewById(R.id.falling_layout);
                                fallingLayout.addFallingBody(1);
                            }
                            // Style 4 puts a skip label over the splash and starts the countdown,
                            // which closes the splash itself when it runs out.
                            if (placement.getSplashStyle() == 4) {
                                skipText = AdViewFactory.createSkipView(context, bannerContainer);
                                bannerContainer.addView(skipText);
                                startCountdown();
                            }

                        }

                        @Override
                        public void onAdClick() {
                            reportEvent(AdEvents.AdEventType.ck, placement, "0", bannerContainer);
                            spreadListener.onAdClick();

                        }
                    }, this.slotId, true);
                }


            } else if (adFormat.equals("_insert")) {
                // The interstitial starts loading right away. Showing it waits until load() is
                // called after onAdReady.
                interstitialAd = new InterstitialAd(context, this.slotId);
                interstitialAd.setListener(new InterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        reportEvent(AdEvents.AdEventType.ar, placement, "0", null);
                        // Registering this adapter with insertManager is what lets the manager
                        // later call load() to show the ad. load() clears this field again after
                        // showing.
                        insertManager.adapter = BaiduAdapter.this;
                        AdCacheFlags.isNotRequestInsert = true;
                        insertListener.onAdReceived("");

                    }

                    @Override
                    public void onAdPresent() {
                        reportEvent(AdEvents.AdEventType.im, placement, "0", null);
                        insertListener.onAdDisplay("");

                    }

                    @Override
                    public void onAdDismissed() {
                        insertListener.onAdDismiss("");
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        reportEvent(AdEvents.AdEventType.fl, placement, reason, null);
                        // Interstitial failures take the same fallback path as the other formats.
                        handleFailure(adFormat, currentIndex, reason, insertManager);

                    }

                    @Override
                    public void onAdClick(InterstitialAd ad) {
                        reportEvent(AdEvents.AdEventType.ck, placement, "0", bannerContainer);
                        insertListener.onAdClick("");
                    }
                });
                interstitialAd.loadAd();

            } else if (adFormat.equals("_banner")) {

                // The banner view is attached to bannerGroup right away, before any ad is ready.
                // onAdFailed and onAdClose detach it again.
                bannerView = new AdView(context, this.slotId);
                bannerView.setListener(new AdViewListener() {
                    @Override
                    public void onAdSwitch() {

                    }

                    @Override
                    public void onAdShow(JSONObject info) {
                        reportEvent(AdEvents.AdEventType.im, placement, "0", null);
                        AdCacheFlags.isNotRequestBanner = true;
                        bannerListener.onAdDisplay("");
                    }

                    @Override
                    public void onAdReady(AdView adView) {
                        reportEvent(AdEvents.AdEventType.ar, placement, "0", null);
                        bannerListener.onAdReady("");
                        bannerGroup.invalidate();

                    }

                    @Override
                    public void onAdFailed(String reason) {
                        // The empty view is removed before falling back, so a later configuration
                        // can attach its own banner.
                        bannerGroup.removeView(bannerView);
                        reportEvent(AdEvents.AdEventType.fl, placement, reason, null);
                        handleFailure(adFormat, currentIndex, reason, insertManager);

                    }

                    @Override
                    public void onAdClick(JSONObject info) {
                        reportEvent(AdEvents.AdEventType.ck, placement, "0", bannerView);
                        bannerListener.onAdClick("");

                    }

                    @Override
                    public void onAdClose(JSONObject info) {
                        bannerListener.onAdClose("");
                        bannerGroup.removeView(bannerView);
                    }
                });
                bannerView.setId(0x99363);
                // A zero width or height in the configuration means the banner keeps the default
                // layout parameters.
                if (placement.getBannerHeight() == 0 || placement.getBannerWidth() == 0) {

                    bannerGroup.addView(bannerView);
                } else {
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);

                    windowManager.getDefaultDisplay().getMetrics(dm);
                    // Width is the shorter screen side minus the configured banner height in
                    // pixels, and height divides that width by the integer width/height ratio.
                    // Example: a 1080x1920 screen, a 640x50 banner and a dip2px result of 150 px
                    // give width 1080 - 150 = 930, ratio 640 / 50 = 12, and height 930 / 12 = 77.
                    int screenWidth = Math.min(dm.widthPixels, dm.heightPixels) - DensityUtil2.dip2px(context, placement.getBannerHeight());//dp
                    int screenHeight = screenWidth / (placement.getBannerWidth() / placement.getBannerHeight());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                    // The sized banner is pinned to the bottom of bannerGroup.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerGroup.addView(bannerView, params);

                }


                bannerGroup.invalidate();

            } else if (adFormat.equals("_natives")) {
                // adSpaceIds is a comma-separated list. One id gives a single request, and exactly
                // four ids let pickIds choose a subset by currentIndex. Any other count fails at
                // once with a configuration message.
                String[] ids = placement.getAdSpaceIds().split(",");
                if (ids.length == 1) {
                    List<String> placeId = new ArrayList<>();
                    placeId.add(ids[0]);
                    loadNatives(placement, currentIndex, 1, placeId);
                } else if (ids.length != 4) {
                    nativeListener.onAdFailed("广告位配置不正确");
                } else {
                    List<String> pickIds = pickIds(currentIndex, ids.length, ids);
                    loadNatives(placement, currentIndex, pickIds.size(), pickIds);

                }

            } else if (adFormat.equals("_video")) {
                // The rewarded video needs an Activity, so context must be one here. The video is
                // loaded now and shown later by load().
                rewardVideoAd = new RewardVideoAd((Activity) context, this.slotId, new RewardVideoAd.RewardVideoAdListener() {

                    @Override
                    public void onVideoDownloadSuccess() {
                        reportEvent(AdEvents.AdEventType.ar, placement, "0", null);
                        // Once the video is cached, this adapter is registered with videoManager
                        // so the manager can call load() to play it.
                        videoManager.adapter = BaiduAdapter.this;
                        videoListener.onRewardVideoCached();
                        AdCacheFlags.isNotRequestVideo = true;
                    }

                    @Override
                    public void playCompletion() {
                        videoListener.onVideoComplete();
                        // Completion counts as earning the reward. The amount and name come from
                        // the configuration, not from the SDK.
                        videoListener.onRewardVerify(true, placement.getRewardAmount(), placement.getRewardName());
                    }

                    @Override
                    public void onAdShow() {
                        videoListener.onAdShow();
                        reportEvent(AdEvents.AdEventType.im, placement, "0", null);

                    }

                    @Override
                    public void onAdFailed(String reason) {
                        handleFailure(adFormat, currentIndex, reason, insertManager);
                    }

                    @Override
                    public void onAdClose(float playScale) {
                        videoListener.onAdClose();
                    }

                    @Override
                    public void onAdClick() {
                        videoListener.onAdClick();
                        reportEvent(AdEvents.AdEventType.ck, placement, "0", bannerContainer);

                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                });
                rewardVideoAd.load();


            }

        } catch (Exception e) {
            ErrorReporter.getInstance(context).report(e);
        }


    }

    /**
     * Ends a style-4 splash when its countdown runs out: it clears bannerContainer, stops the
     * countdown executor and tells spreadListener. It is called from a UI-thread runnable, where
     * runOnUiThread runs the callback immediately.
     */
    private void close() {
        bannerContainer.removeAllViews();
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
            countdownExecutor = null;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spreadListener.onAdClose("");
            }
        });
    }

    @Override
    public void show() {
        // bannerView is only set in the banner branch of the constructor. Here it is released
        // through destroy().
        bannerView.destroy();
    }

    /**
     * Seconds shown on the skip label. It counts from 5 down to 0, and the splash closes on the
     * tick that shows 0.
     */
    private int countdown = 5;
    /**
     * Created by startCountdown and set back to null by close() or onAdDismissed. A null value
     * also tells ticks that are already queued to do nothing.
     */
    private ScheduledExecutorService countdownExecutor = null;
    private TextView skipText;

    /**
     * Ticks once a second, starting immediately, on one background thread that posts each tick to
     * the UI thread. The null check stops a second call from starting a second timer. Trace: the
     * label shows 5 at 0 s, 4 at 1 s and so on down to 0 at 5 s; that tick leaves countdown at -1
     * and calls close().
     */
    public void startCountdown() {
        if (countdownExecutor == null) {
            countdownExecutor = new ScheduledThreadPoolExecutor(1);
            countdownExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A tick already posted to the UI thread can still run after shutdown.
                            // This check turns it into a no-op once close() or dismissal has
                            // cleared the executor.
                            if (countdownExecutor == null) {
                                return;
                            }
                            skipText.setText(countdown + " | 跳过");
                            countdown--;
                            if (countdown <= -1) {
                                close();
                            }
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }


    /**
     * Shared fallback for every format. If getNextAd returns another configuration, loadAd starts
     * it with the same currentIndex and this failure is not reported. Only when none is left does
     * the listener for adFormat get onAdFailed, and the splash case also sets
     * "is_not_request_spread".
     */
    private void handleFailure(String adFormat, int currentIndex, String msg, InsertManager insertManager) {
        AdConfig2.AdConfig currentAd = getNextAd();
        if (currentAd != null) {
            loadAd(context, currentAd, insertManager, videoManager, bannerManager, currentIndex);
        } else {
            if (adFormat.equals("_natives")) {
                nativeListener.onAdFailed("" + msg);
            } else if (adFormat.equals("_open")) {
                PrefUtils.putBoolean(context, "is_not_request_spread", true);
                spreadListener.onAdFailed("" + msg);
            } else if (adFormat.equals("_banner")) {
                bannerListener.onAdFailed("" + msg);
            } else if (adFormat.equals("_insert")) {
                insertListener.onAdFailed("" + msg);
            } else if (adFormat.equals("_video")) {
                videoListener.onAdFailed("" + msg);
            }
        }
    }

    /**
     * Chooses which of the four slot ids to request for a given currentIndex. While currentIndex
     * is larger than total, it takes the last remaining id and recurses with currentIndex - total
     * and one id fewer. With four ids: 2 gives [ids[1]]; 6 gives ids[3], then (2, 3) gives ids[1];
     * 10 gives ids[3], ids[2], ids[1], ids[0].
     */
    public List<String> pickIds(int currentIndex, int total, String[] ids) {
        ArrayList<String> placeId = new ArrayList<>();
        int temp = currentIndex - total;
        if (temp <= 0) {
            placeId.add(ids[currentIndex - 1]);
        } else {
            placeId.add(ids[total - 1]);
            placeId.addAll(pickIds(currentIndex - total, total - 1, ids));
        }
        return placeId;
    }


    /**
     * Synchronized so that loaders finishing on different threads each get a distinct remaining
     * count, and the batch reaches 0 only once.
     */
    private synchronized int finishRequest() {
        pendingRequests--;
        return pendingRequests;
    }

    /**
     * Posts the remaining count to handler, which moves delivery to the handler's thread. The
     * handler ignores any count other than 0.
     */
    private void sendProgress(int num) {
        Message msg = new Message();
        Bundle b = new Bundle();// 存放数据
        b.putInt("num", num);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Runs one NativeLoader per slot id on a pool sized to the batch, after resetting the counter.
     * The loaders return null; results arrive later through SDK callbacks that fill adItems or
     * nativeViews. shutdown() lets the submitted tasks run but accepts no new ones.
     */
    private void loadNatives(AdConfig2.AdConfig placement, int currentIndex, int total,
                             List<String> placeId) {
        ExecutorService mExecutorService = new ThreadPoolExecutor(total, total, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        List<FutureTask<ArrayList<AdItem2>>> adLists = new ArrayList<>();
        // Reset to the number of requests in flight. Each finished request decrements it,
        // and the handler delivers the combined results only when it reaches 0.
        pendingRequests = total;

        for (int i = 0; i < placeId.size(); i++) {
            FutureTask<ArrayList<AdItem2>> fu = new FutureTask<>(new NativeLoader(placement, currentIndex, placeId.get(i)));
            mExecutorService.submit(fu);
            adLists.add(fu);
        }
        mExecutorService.shutdown();
    }


    /**
     * Sends one Baidu native request for one slot id. Everything it produces reaches the adapter
     * through the listener callbacks, not through its return value.
     */
    private class NativeLoader implements Callable<ArrayList<AdItem2>> {
        AdConfig2.AdConfig placement;
        int index;
        String placeId;

        public NativeLoader(AdConfig2.AdConfig placement, int currentIndex, String placeId) {
            this.placement = placement;
            this.index = currentIndex;
            this.placeId = placeId;
        }

        @Override
        public ArrayList<AdItem2> call() throws Exception {
            return load();
        }

        /**
         * Returns null right after makeRequest. The responses are handled in the listener built
         * here.
         */
        public ArrayList<AdItem2> load() throws Exception {
            baiduNative = new BaiduNative(context, placeId, new BaiduNative.BaiduNativeNetworkListener() {

                @Override
                public void onNativeLoad(List<NativeResponse> nativeResponses) {

                    if (nativeResponses != null && nativeResponses.size() > 0) {
                        // The response count is stored as the position before the whole list is
                        // saved to AdCacheManager.
                        placement.setPosition(nativeResponses.size());
                        AdCacheManager.getInstance(context).save(BaiduAdapter.this.context, placement, nativeResponses);
                        reportEvent(AdEvents.AdEventType.ar, placement, "0", null);

                        String keys = placement.getKeywords();
                        List<NativeResponse> newNativeResponses = new ArrayList<>();

                        // A response is added at most once, however many keywords its title
                        // contains. Responses matching no keyword are dropped, which can leave no
                        // results at all.
                        if (!TextUtils.isEmpty(keys)) {
                            // keep only responses whose title contains one of the keywords
                            String[] KeyWord = keys.split(",");
                            for (int i = 0; i < nativeResponses.size(); i++) {
                                String title = nativeResponses.get(i).getTitle();
                                for (int j = 0; j < KeyWord.length; j++) {
                                    // Matching is a plain, case-sensitive substring test on the
                                    // title.
                                    if (title.indexOf(KeyWord[j]) != -1) {
                                        newNativeResponses.add(nativeResponses.get(i));
                                        break;
                                    }
                                }
                            }
                            if (placement.isNativeView()) {
                                int count = 0;
                                while (count < newNativeResponses.size()) {
                                    // The shared placement's position is set to the 1-based index
                                    // just before each AdItemView is built, so each view is
                                    // constructed while its own position is current.
                                    placement.setPosition(count + 1);
                                    AdItemView view = new AdItemView(outer().context, placement, "bdzxr", newNativeResponses.get(count), nativeListener);
                                    nativeViews.add(view);
                                    count++;
                                }
                            } else {
                                BaiduAdapter.this.adItems.addAll(outer().toAdItems(newNativeResponses, placement));
                            }
                        } else {
                            if (placement.isNativeView()) {
                                int count = 0;
                                while (count < nativeResponses.size()) {
                                    placement.setPosition(count + 1);
                                    AdItemView view = new AdItemView(outer().context, placement, "bdzxr", nativeResponses.get(count), nativeListener);
                                    nativeViews.add(view);
                                    count++;
                                }
                            } else {
                                // toAdItems numbers positions from 1 within this response list
                                // only.
                                ArrayList<AdItem2> adItems2 = outer().toAdItems(nativeResponses, placement);
                                BaiduAdapter.this.adItems.addAll(adItems2);
                            }
                        }

                    }
                    // Every finished request decrements the counter, so the handler fires once,
                    // after the last response of this batch.
                    sendProgress(finishRequest());
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {

                    // A failed request still counts toward the batch. If it was the last one and
                    // no request produced anything, the whole placement falls back through
                    // handleFailure. Otherwise the count goes to the handler, which delivers what
                    // the other requests collected once the count reaches 0.
                    outer().reportEvent(AdEvents.AdEventType.fl, placement, errorCode.name(), null);
                    int num = finishRequest();
                    if (num == 0 && nativeViews.isEmpty() && adItems.isEmpty()) {
                        handleFailure(outer().adFormat, index, errorCode.toString(), insertManager);
                    } else {
                        sendProgress(num);
                    }
                }
            });
            RequestParameters requestParameters = new RequestParameters.Builder().
                    downloadAppConfirmPolicy(1).
                    build();
            baiduNative.makeRequest(requestParameters);
            return null;
        }

        BaiduAdapter outer() {
            return BaiduAdapter.this;
        }

    }

    /**
     * Converts SDK responses into AdItem2 entries for placements that are not native-view
     * placements. Each entry keeps its NativeResponse and gets a position counted from 1; null or
     * empty input gives an empty list.
     */
    private ArrayList<AdItem2> toAdItems(List<NativeResponse> nativeResponses, AdConfig2.AdConfig placement) {
        ArrayList<AdItem2> tempList = new ArrayList<>();
        if (nativeResponses != null && nativeResponses.size() > 0) {
            for (int i = 0; i < nativeResponses.size(); i++) {
                NativeResponse entry = nativeResponses.get(i);
                AdItem2 ad = new AdItem2();
                ad.setDesc(entry.getDesc());

                ad.setIconUrl(entry.getIconUrl());
                ad.setImageUrl(entry.getImageUrl());
                ad.setTitle(entry.getTitle());
                ad.setPlatform("baidu");
                ad.setLogoUrl(entry.getAdLogoUrl());
                ad.setNativeResponse(entry);
                ad.setPosition(i + 1);
                ad.setExposed(false);
                ad.setPlacement(placement);
                // This second setLogoUrl call replaces the SDK's logo URL with a fixed one.
                ad.setLogoUrl("http://cdn.example/ljzx/mob_logo_2x.png");
                tempList.add(ad);
            }
        }
        return tempList;
    }

    /**
     * Shows whatever this adapter holds: the rewarded video whenever it exists, and the
     * interstitial only when the SDK reports it ready. After showing, each one clears its
     * manager's adapter field, undoing the registration made in onVideoDownloadSuccess or
     * onAdReady.
     */
    @Override
    public void load() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
            videoManager.adapter = null;
        }
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.showAd((Activity) context);
            insertManager.adapter = null;
        }
    }


}
