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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppInterfaceTest {

    /** A page's script calls the bridge on a thread of its own; the WebView loads on the main thread. */
    @Test
    public void errorReloadLoadsOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> loads = new ArrayList<>();
        WebView webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loads.add(Thread.currentThread());
                super.loadUrl(url);
            }
        };
        activity.setContentView(webView);
        WebAppInterface bridge = new WebAppInterface(webView);
        bridge.setUrl("http://example.com/error");

        Thread bridgeThread = new Thread(bridge::errorReload);
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), loads);
    }
}
