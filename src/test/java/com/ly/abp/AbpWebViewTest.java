/*
 * Runs the ad-block engine end to end under Robolectric. setUp starts a StubServer that serves
 * files under stubs/data. The test calls AbpConfig.init with that server's base URL and waits for
 * the bundled and synced rules to appear. It then feeds hand-built requests to AbpWebView's
 * client, checks which are blocked, and reads element-hiding selectors back as JSON after
 * onPageStarted. tearDown stops the server and calls AbpConfig.destory, so no engine state carries
 * into the next test.
 */
package com.ly.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.ly.abplib.AbpAPI;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.regexp.BlockingFilter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ad-block through the engine as the browser starts it (AbpConfig.init: bundled rules from the
 * asset archive, rule sync from the stand-in server) and as LYWebView uses it (AbpWebView).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbpWebViewTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
        AbpConfig.destory();
    }

    /**
     * Builds a minimal WebResourceRequest that is always GET and never a redirect or gesture. A
     * Referer header is added only when referer is non-null. Sub-requests pass their page here,
     * while main-frame requests pass null.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame, final String referer) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() {
                Map<String, String> h = new HashMap<>();
                if (referer != null) h.put("Referer", referer);
                return h;
            }
        };
    }

    /**
     * Polls done every 20 ms for up to 10 seconds, then fails with an AssertionError naming what
     * was awaited. The engine's readiness is polled this way rather than read once.
     */
    private static void await(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long t0 = System.currentTimeMillis();
        long end = t0 + 10000;
        while (!safe(done)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /**
     * Any exception thrown by the condition counts as not yet done, so await keeps polling while
     * engine state is incomplete instead of failing at once.
     */
    private static boolean safe(java.util.concurrent.Callable<Boolean> done) {
        try {
            return done.call();
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void blocksMatchingSubRequestsHidesElementsAndSyncsRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialises the engine with the stub server's base URL as the source for rule sync.
        AbpConfig.init(app, true, server.baseUrl());
        // The bundled lists count as loaded once the resource register exists and holds at least
        // one filter under the keyword banner.
        await("bundled rules", () -> AbpAPI.getInstance().getResourceRegister() != null
                && !AbpAPI.getInstance().getResourceRegister().getFilterListByKeyword("banner", true).isEmpty());
        // The server sync counts as done once trusted.stub.example is among the whitelisted
        // domains.
        await("server rules", () -> AbpAPI.getWhitelistedDomains().contains("trusted.stub.example"));
        // After import, the archive's list text file must be gone from the databases folder. Its
        // path is built beside the database file of the same base name.
        assertFalse("the archive's lists are imported and removed",
                new File(app.getDatabasePath("abp201905090931.db").getParentFile(), "abp201905090931.txt").exists());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbpWebView webView = new AbpWebView(activity);
        // The client is called directly instead of loading pages, so each verdict is the return
        // value: null means the request loads, and non-null is the blocking response.
        AbpWebView.AdpWebClient client = webView.webClient;
        String page = server.baseUrl() + "/news/page.html";

        // A main-frame request with no referer must pass, even though the page comes from the same
        // server as the blocked URLs.
        assertNull("the page itself loads", client.shouldInterceptRequest(webView, request(page, true, null)));
        WebResourceResponse blocked = client.shouldInterceptRequest(webView,
                request(server.baseUrl() + "/banner/ad_1.png", false, page));
        assertNotNull("a sub-request matching /banner/ad_ is blocked", blocked);
        // A blocked request is answered with an empty text/plain response that has no data, not
        // with an error.
        assertEquals("text/plain", blocked.getMimeType());
        assertNull(blocked.getData());
        assertNull("other sub-requests load", client.shouldInterceptRequest(webView,
                request(server.baseUrl() + "/img/logo.png", false, page)));
        // The domain-anchored rule blocks the script on ads.stub.example. The next check shows the
        // @@ exception for /allowed/ overriding it on that path.
        assertNotNull("||ads.stub.example^", client.shouldInterceptRequest(webView,
                request("http://ads.stub.example/track.js", false, page)));
        assertNull("@@||ads.stub.example/allowed/", client.shouldInterceptRequest(webView,
                request("http://ads.stub.example/allowed/lib.js", false, page)));
        assertNotNull("a rule synced from the server", client.shouldInterceptRequest(webView,
                request(server.baseUrl() + "/server-ad/x.gif", false, page)));
        assertNull("an exception synced from the server", client.shouldInterceptRequest(webView,
                request(server.baseUrl() + "/server-ad/keep/x.gif", false, page)));
        // A URL that matches the banner rule still loads when its referer is on a whitelisted
        // domain synced from the server.
        assertNull("a whitelisted site synced from the server", client.shouldInterceptRequest(webView,
                request("http://trusted.stub.example/banner/ad_2.png", false, "http://trusted.stub.example/")));

        // element hiding: the selectors for the page's domain, generic ones included
        client.onPageStarted(webView, "http://example.com/article", null);
        // The test waits until the element-hiding thread has set its selector string, then reads
        // the selectors as a JSON array.
        await("element hiding selectors", () -> webView.webClient.getElemHideThread().getElemHideSelectorsString() != null);
        List<String> selectors = toList(new JSONArray(webView.getElemhideSelectors()));
        assertTrue(selectors.toString(), selectors.contains(".sponsored"));
        assertTrue(selectors.toString(), selectors.contains(".adsbygoogle"));
        assertTrue(selectors.toString(), selectors.contains("#ad_container"));
        assertFalse(selectors.toString(), selectors.contains(".promo-box"));

        // element hiding emulation: the page's "#?#" rule
        client.onPageStarted(webView, "http://shop.example/item", null);
        await("emulation selectors", () -> webView.webClient.getElemHideThread().getElemHideSelectorsString() != null);
        JSONArray emu = new JSONArray(webView.getElemhideEmulationSelectors());
        // Exactly one emulation entry is expected for shop.example. Each entry is a JSON object
        // whose selector field holds the rule text after #?#.
        assertEquals(emu.toString(), 1, emu.length());
        assertEquals("div:-abp-has(> span.ad-label)", emu.getJSONObject(0).getString("selector"));

        // the settings switch
        AbpConfig.enableBlockAd(false);
        // With blocking switched off, a banner URL loads. The switch is turned back on afterwards,
        // so the engine is left enabled for tearDown.
        assertNull("ad-block off", client.shouldInterceptRequest(webView,
                request(server.baseUrl() + "/banner/ad_3.png", false, page)));
        AbpConfig.enableBlockAd(true);
        // Runs any tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A rule's type options read the same in every language: "$image" is kept on a Turkish device. */
    @Test
    public void typeOptionsParseUnderATurkishLocale() {
        // The default locale is saved and restored in finally, so the Turkish setting cannot leak
        // into later tests in the same JVM.
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            BaseFilter filter = BaseFilter.fromText("||ads.stub.example^$image");
            assertTrue(String.valueOf(filter), filter instanceof BlockingFilter);
        } finally {
            Locale.setDefault(saved);
        }
    }

    /**
     * Copies a JSON array of strings into a List so the selector checks can use contains.
     */
    private static List<String> toList(JSONArray a) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getString(i));
        return out;
    }
}
