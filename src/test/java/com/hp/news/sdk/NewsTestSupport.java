/*
 * Shared setup for the news tests. startServer starts a StubServer on a free port, serving files
 * from stubs/data, and clears the recorded reports and host events. It then stores the server's
 * base url in default preferences and reinitialises ServerHost from it. Finally it initialises
 * both application objects, with a callback that logs host events into EVENTS. Tests call
 * startServer in setUp, can repoint the app with pointAt, and drive asynchronous work with
 * waitFor, which advances the main looper's clock.
 */
package com.hp.news.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hp.news.sdk.fragment.NewsFragment;
import com.hp.news.sdk.utils.UcNewsInterface;
import com.news.sdk.BaseApplication;
import com.xp.browser.config.ServerHost;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.NewsRoutes;
import stubserver.StubServer;

/** The news tests' start: the stand-in server on loopback, the app pointed at it, both SDKs set up. */
public final class NewsTestSupport {
    /** What the SDK handed to the host: "click:id", "show:id", "download:id,file,url". */
    public static final List<String> EVENTS = new ArrayList<>();

    private NewsTestSupport() {
    }

    public static StubServer startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        StubServer server = new StubServer(0, new File("stubs/data"));
        server.start();
        // Both lists are static and outlive a single test in the same JVM, so they are emptied
        // before anything is initialised.
        NewsRoutes.REPORTS.clear();
        EVENTS.clear();
        // The url is stored before the SDKs are initialised, so anything they read from ServerHost
        // at init already sees the server.
        pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        NewsApplication.init(app, new UcNewsInterface() {
            @Override
            public void onUCNewsClickEvent(String oId, int flag, int sourceType) {
                EVENTS.add("click:" + oId);
            }

            @Override
            public void onUCNewsShowEvent(String oId, int flag, int sourceType) {
                EVENTS.add("show:" + oId);
            }

            @Override
            public void onUcLYdownloadAdClick(String fromWhere, String url, String adId) {
                EVENTS.add("download:" + fromWhere + "," + url + "," + adId);
            }
        }, null);
        BaseApplication.init(app, null);
        return server;
    }

    public static void pointAt(String baseUrl) {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so ServerHost.init on the next line reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, baseUrl).commit();
        ServerHost.init(app);
    }

    /** Runs the main looper, its clock included, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10 000 ms deadline in wall-clock time; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Advancing the paused looper by 100 ms also fires delayed messages and timers; the
            // short sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The news list of the channel on screen. */
    public static NewsFragment shownFeed(FragmentActivity activity) {
        // Returns the first NewsFragment that is user-visible and has a view. It gives null while
        // none qualifies, so callers test for null inside waitFor.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment && f.getUserVisibleHint() && f.getView() != null) return (NewsFragment) f;
        }
        return null;
    }
}
