/*
 * Checks that WebAppInterface hands WebView loads to the main thread when its methods are called
 * from another thread, as a page's script calls do. A WebView subclass records the thread of every
 * loadUrl and reload call. The bridge is called on a separate thread, and the main looper is then
 * idled so that posted work runs before the recorded threads are compared.
 */
package com.x.mvp.appbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppInterfaceTest {

    /** A page's script calls the bridge on a thread of its own; the WebView loads and reloads on the main thread. */
    @Test
    public void errorReloadAndRefreshLoadOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> loads = new ArrayList<>();
        WebView webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                // The thread is recorded before calling super, so the caller is captured even if
                // the load itself does nothing under Robolectric.
                loads.add(Thread.currentThread());
                super.loadUrl(url);
            }

            @Override
            public void reload() {
                loads.add(Thread.currentThread());
                super.reload();
            }
        };
        activity.setContentView(webView);
        WebAppInterface bridge = new WebAppInterface(webView);
        bridge.setUrl("http://example.com/error");

        Thread bridgeThread = new Thread(() -> {
            bridge.errorReload();
            bridge.refresh();
        });
        bridgeThread.start();
        // join makes both bridge calls finish first, so anything they posted is already queued
        // when the looper is idled.
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        Thread main = Looper.getMainLooper().getThread();
        // Exactly two entries, both the main thread, are expected: one from errorReload and one
        // from refresh, with no load made on the bridge thread.
        assertEquals(List.of(main, main), loads);
    }
}
