package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About opens the protocol and privacy pages in WebViewActivity, which loads the page it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class AboutActivityTest {
    @Test
    public void protocolAndPrivacyPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_produce).performClick();
        Intent protocol = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("http://api.app.example/static/protocol/protocol.html", protocol.getDataString());
        about.findViewById(R.id.about_url).performClick();
        assertEquals("http://api.app.example/static/protocol/privacy.html",
                shadowOf(about).getNextStartedActivity().getDataString());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, protocol).setup().get();
        WebView webView = page.findViewById(R.id.webview_detail);
        assertEquals(protocol.getDataString(), shadowOf(webView).getLastLoadedUrl());
    }
}
