/*
 * Robolectric tests of settings opened from the main menu: turning ad blocking off, and the About
 * screen's two server pages. next takes the next intent an activity started, checks its target
 * class, and runs it through full setup. This lets a chain of screens (browser, then settings,
 * then About, then a web page) be followed step by step. blocked asks the current tab's
 * WebViewClient to intercept a synthetic sub-request and counts any non-null response as blocked.
 */
package com.xp.browser.running;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.AboutActivity;
import com.xp.browser.activity.SettingActivity;
import com.xp.browser.activity.WebViewActivity;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings opened from the main menu: the ad-block switch and the About pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class SettingsTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        BrowserStarter.afterTest();
    }

    /** The screen the browser (or a screen of it) asked for, started as Android starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it from Robolectric's queue, so two calls on the same activity
        // return two successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through its full lifecycle, so its views exist before
        // findViewById is used.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingActivity openSettings(BrowserActivity activity) throws Exception {
        MainMenuTest.choose(activity, "Settings");
        return next(activity, SettingActivity.class);
    }

    /** Whether the page's ad-block answers a sub-request of it (the page as its Referer) with nothing. */
    public static boolean blocked(String url, String page) {
        WebView view = tab().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The request is built here rather than by a renderer, and it goes straight to the
        // client's shouldInterceptRequest; a null result means the request is not blocked.
        return client.shouldInterceptRequest(view, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            // Marking the request as not for the main frame makes it a sub-request of the page.
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            // The page is sent as the Referer, which is how the request is tied to the page it
            // came from.
            @Override public Map<String, String> getRequestHeaders() { return Map.of("Referer", page); }
        }) != null;
    }

    @Test
    public void turningAdBlockOffStopsBlockingAtOnceAndForTheNextStart() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        String page = AddressBarTest.article("n1001");
        AddressBarTest.open(activity, page);
        String ad = BrowserStarter.server().baseUrl() + "/banner/ad_1.png";
        // The test polls until the ad is blocked, and the next line's assertion gives a named
        // failure if it never was.
        BrowserStarter.waitFor(() -> blocked(ad, page));
        assertTrue("the bundled rules block it", blocked(ad, page));

        // The settings screen is opened and its ad-block row clicked in one chain; the returned
        // activity is not kept.
        openSettings(activity).findViewById(R.id.setting_webeye).performClick();
        // Blocking is checked right after the click with no wait, so turning it off must take
        // effect in the same call.
        assertFalse(blocked(ad, page));
        // the value the next start's AbpInitTask reads
        assertEquals(0, SettingsStore.getAdBlockSwitch());
    }

    @Test
    public void aboutOpensTheUserAgreementAndPrivacyPagesOfTheServer() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        SettingActivity settings = openSettings(activity);
        settings.findViewById(R.id.setting_about).performClick();
        AboutActivity about = next(settings, AboutActivity.class);

        String base = BrowserStarter.server().baseUrl();
        // Each About row starts a WebViewActivity, which next builds so its WebView's URL and
        // title can be read.
        about.findViewById(R.id.about_produce).performClick();
        WebView agreement = next(about, WebViewActivity.class).findViewById(R.id.webview_detail);
        // The agreement page must come from the test server's base URL, at
        // /static/protocol/protocol.html.
        assertEquals(base + "/static/protocol/protocol.html", agreement.getUrl());
        assertEquals("User agreement", agreement.getTitle());

        // A second start from the same About activity is the next intent in its queue, so the
        // privacy page is not confused with the agreement.
        about.findViewById(R.id.about_url).performClick();
        WebView privacy = next(about, WebViewActivity.class).findViewById(R.id.webview_detail);
        assertEquals(base + "/static/protocol/privacy.html", privacy.getUrl());
        assertEquals("Privacy policy", privacy.getTitle());
    }
}
