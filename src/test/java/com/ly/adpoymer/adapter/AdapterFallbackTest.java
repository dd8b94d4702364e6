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
import com.ly.adpoymer.manager.SpreadManager;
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed:"));
        assertEquals(0, container.getChildCount());
    }

    /** A reply with status 0 but no ad space holds no ad: with no other source, the splash listener hears it. */
    @Test
    public void aReplyWithoutAdSpacesIsReportedAsNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2.AdConfig space = new AdConfig2.AdConfig("fmobizxr", "f1", 1, "appid", "slot-fmobi");
        final List<String> events = new ArrayList<>();
        FmobiZxrAdapter adapter = new FmobiZxrAdapter(activity, "appid", new SpreadListener() {
            @Override public void onAdReceived(String msg) { events.add("received"); }
            @Override public void onAdDisplay(String msg) { events.add("display"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose(String msg) { events.add("close"); }
            @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        }, "_open", space, new FrameLayout(activity), Arrays.asList(space), null, null, null, null, 0);
        adapter.dataListener.onResponse("{\"status\":0,\"data\":{\"adspace\":[]}}");
        assertEquals(Arrays.asList("failed:无广告返回"), events);
    }
}
