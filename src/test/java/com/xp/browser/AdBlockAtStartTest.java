package com.xp.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ly.abp.AbpConfig;
import com.ly.abplib.AbpAPI;
import com.xp.browser.controller.BrowserController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;


/** The browser's start runs AbpInitTask: AbpConfig.init loads the bundled rules and syncs the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
public class AdBlockAtStartTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    private static boolean rulesLoaded() {
        try {
            return !AbpAPI.getInstance().getResourceRegister().getFilterListByKeyword("banner", true).isEmpty();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    @Test
    public void theStartLoadsTheAdBlockRules() throws Exception {
        RuntimeEnvironment.getApplication();
        for (int i = 0; i < 1000 && !rulesLoaded(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("AbpConfig.init ran at start with the bundled rules", rulesLoaded());
    }

    private static WebResourceRequest subRequest(String url, String page) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of("Referer", page); }
        };
    }

    /**
     * The stand-in's rules (its /api/browser/adfilter, which the start's rule sync asks for) filter
     * a page opened right after the start. The application is made by the start itself, after the
     * sync that an earlier start in this process finished (AbpConfig's serverSync) is set aside.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
    public void aPageOpenedRightAfterTheStartIsFilteredWithTheServersRules() throws Exception {
        Field serverSync = AbpConfig.class.getDeclaredField("serverSync");
        serverSync.setAccessible(true);
        serverSync.set(null, null);
        String base = BrowserStarter.server().baseUrl();
        String page = base + "/newsapi/article/n1001";
        BrowserStarter.start(page);
        BrowserStarter.Condition synced = () -> {
            try {
                CountDownLatch sync = (CountDownLatch) serverSync.get(null);
                return sync != null && sync.getCount() == 0;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        BrowserStarter.waitFor(() -> page.equals(BrowserController.getInstance().getCurrentTab().getUrl()) && synced.holds());
        assertTrue("the start's rule sync got the stand-in's answer", synced.holds());

        WebView webView = BrowserController.getInstance().getCurrentTab().getWebView();
        // the client the WebView was given, which the renderer asks for each of the page's requests
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertNotNull("a rule the stand-in serves", client.shouldInterceptRequest(webView,
                subRequest(base + "/server-ad/x.gif", page)));
        assertNull("an exception the stand-in serves", client.shouldInterceptRequest(webView,
                subRequest(base + "/server-ad/keep/x.gif", page)));
        assertNull("a site the stand-in whitelists", client.shouldInterceptRequest(webView,
                subRequest("http://trusted.stub.example/banner/ad_2.png", page)));
    }
}
