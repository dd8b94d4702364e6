package com.ly.adpoymer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.manager.NativeManager;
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

import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** The ad stand-ins answer "no ad" through the listener the code hands them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStandInTest {

    static class RecordingSpread implements SpreadListener {
        final List<String> events = new ArrayList<>();
        @Override public void onAdReceived(String msg) { events.add("received"); }
        @Override public void onAdDisplay(String msg) { events.add("display"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose(String msg) { events.add("close"); }
        @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
    }

    @Test
    public void splashWithoutConfiguredSourcesAnswersNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpreadManager.getInstance(activity).init(new AdConfig(activity).setConfigMode("config_everytime"));
        RecordingSpread listener = new RecordingSpread();
        SpreadManager.getInstance(activity).request(activity, "splash-space", new FrameLayout(activity), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed:无广告返回"), listener.events);
    }

    /** Baidu's adapter (Baidu SDK stand-in: no ad) falls back to GDT (no SDK), which tells the listener. */
    @Test
    public void splashFallsBackThroughTheAdaptersToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = new AdConfig(activity).putPlacements("splash-space", Arrays.asList(
                new AdConfig2.AdConfig("baidu", "b1", 1, "appsid", "slot-baidu"),
                new AdConfig2.AdConfig("gdt", "g1", 2, "appid", "slot-gdt")));
        SpreadManager.getInstance(activity).init(config);
        RecordingSpread listener = new RecordingSpread();
        FrameLayout container = new FrameLayout(activity);
        SpreadManager.getInstance(activity).request(activity, "splash-space", container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.events.size());
        assertTrue(listener.events.get(0), listener.events.get(0).startsWith("failed:"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeFeedAnswersNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeManager.getInstance(activity).init(new AdConfig(activity));
        final List<String> got = new ArrayList<>();
        NativeManager.getInstance(activity).requestAd(activity, "feed", 1, new NativeListener() {
            @Override public void onAdReceived(List list) { got.add("received"); }
            @Override public void OnAdViewReceived(List<? extends View> views) { got.add("views"); }
            @Override public void onAdDisplay() { got.add("display"); }
            @Override public void onAdClick() { got.add("click"); }
            @Override public void onADClosed(View view) { got.add("closed"); }
            @Override public void onAdFailed(String msg) { got.add("failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), got);
    }
}
