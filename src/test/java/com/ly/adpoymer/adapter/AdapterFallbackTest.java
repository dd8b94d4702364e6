/*
 * Checks that a no-ad or failed outcome from the ad adapters reaches the caller's listener exactly
 * once. The first test goes through SpreadManager with two sources for one space and idles the
 * main looper so the adapters run. The others build FmobiZxrAdapter or FmobiAdapter directly and
 * call their dataListener or failureListener with a canned reply. Each listener records its
 * callbacks as strings, and the list is compared with the expected sequence.
 */
package com.ly.adpoymer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.SpreadManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A splash space's sources: the tree's BaiduAdapter gets no ad, falls back to the next source, whose no-ad reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterFallbackTest {

    @Test
    public void splashFallsBackThroughTheAdaptersToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = new AdConfig(activity).putPlacements("splash-space", Arrays.asList(
                new AdConfig2.AdConfig("baidu", "b1", 1, "appsid", "slot-baidu"),
                new AdConfig2.AdConfig("gdt", "g1", 2, "appid", "slot-gdt")));
        // The manager is fetched per context with getInstance. The config is installed with init
        // before the request names splash-space.
        SpreadManager.getInstance(activity).init(config);
        final List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        SpreadManager.getInstance(activity).request(activity, "splash-space", container, new SpreadListener() {
            @Override public void onAdReceived(String msg) { events.add("received"); }
            @Override public void onAdDisplay(String msg) { events.add("display"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose(String msg) { events.add("close"); }
            @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        });
        // Runs the tasks posted to the main looper, so the adapters finish before the events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only one event is allowed and it must be a failure. There are no received or display
        // events, and no separate failure from the first source.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed:"));
        // No ad view was added to the container.
        assertEquals(0, container.getChildCount());
    }

    /** A reply with status 0 but no ad space holds no ad: with no other source, the splash listener hears it. */
    @Test
    public void aReplyWithoutAdSpacesIsReportedAsNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2.AdConfig space = new AdConfig2.AdConfig("fmobizxr", "f1", 1, "appid", "slot-fmobi");
        final List<String> events = new ArrayList<>();
        // Built directly so its dataListener can be fed a reply. Splash tests pass _open with a
        // SpreadListener, while the video tests pass _video with a VideoListener.
        FmobiZxrAdapter adapter = new FmobiZxrAdapter(activity, "appid", new SpreadListener() {
            @Override public void onAdReceived(String msg) { events.add("received"); }
            @Override public void onAdDisplay(String msg) { events.add("display"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose(String msg) { events.add("close"); }
            @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        }, "_open", space, new FrameLayout(activity), Arrays.asList(space), null, null, null, null, 0);
        // Status 0 with an empty adspace array carries no ad. It must produce the same failure
        // message as the status 1 reply in the video test below.
        adapter.dataListener.onResponse("{\"status\":0,\"data\":{\"adspace\":[]}}");
        assertEquals(Arrays.asList("failed:无广告返回"), events);
    }

    /** A rewarded video space whose fmobi source gets the server's no-ad reply: the video listener hears it. */
    @Test
    public void videoNoAdReplyReachesTheVideoListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The space has a single source, so its no-ad has nowhere to fall back and must reach the
        // VideoListener's onAdFailed.
        VideoManager.getInstance(activity).init(new AdConfig(activity).putPlacements("video-space",
                Arrays.asList(new AdConfig2.AdConfig("fmobi", "f1", 1, "appid", "slot-fmobi"))));
        List<String> events = new ArrayList<>();
        VideoManager.getInstance(activity).requestAd(activity, "video-space", videoListener(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed:无广告返回"), events);
    }

    /** FmobiZxrAdapter's no-ad reply on a video request reaches the video listener too. */
    @Test
    public void zxrVideoNoAdReplyReachesTheVideoListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2.AdConfig space = new AdConfig2.AdConfig("fmobizxr", "f1", 1, "appid", "slot-fmobi");
        List<String> events = new ArrayList<>();
        FmobiZxrAdapter adapter = new FmobiZxrAdapter(activity, "appid", videoListener(events), "_video", space,
                null, Arrays.asList(space), null, null, null, null, 0);
        // Status 1 with no data is the no-ad reply. It yields the same message as the empty
        // adspace case above.
        adapter.dataListener.onResponse("{\"status\":1}");
        assertEquals(Arrays.asList("failed:无广告返回"), events);
    }

    /** A failed request for a rewarded video tells the video listener. */
    @Test
    public void videoRequestFailureReachesTheVideoListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2.AdConfig space = new AdConfig2.AdConfig("fmobi", "f1", 1, "appid", "slot-fmobi");
        List<String> events = new ArrayList<>();
        FmobiAdapter adapter = new FmobiAdapter(activity, "appid", videoListener(events), "_video", space,
                null, Arrays.asList(space), null, null, null, null, 0);
        // The failure text timeout is not passed on; the listener gets the adapter's own video
        // failure message instead.
        adapter.failureListener.onFailure("timeout");
        assertEquals(Arrays.asList("failed:video acquire ad failure"), events);
    }

    /**
     * Returns a VideoListener that records each callback as a string. onAdFailed keeps its message
     * so the exact text can be compared, while the reward values are dropped.
     */
    private static VideoListener videoListener(final List<String> events) {
        return new VideoListener() {
            @Override public void onRewardVideoCached() { events.add("cached"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onRewardVerify(boolean verified, int amount, String name) { events.add("reward"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        };
    }
}
