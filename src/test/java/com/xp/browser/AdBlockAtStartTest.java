package com.xp.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ly.abp.AbpConfig;
import com.ly.abplib.AbpAPI;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.running.SettingsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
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

        // asked as the renderer asks the WebView's client for each of the page's requests
        assertTrue("a rule the stand-in serves", SettingsTest.blocked(base + "/server-ad/x.gif", page));
        assertFalse("an exception the stand-in serves", SettingsTest.blocked(base + "/server-ad/keep/x.gif", page));
        assertFalse("a site the stand-in whitelists", SettingsTest.blocked("http://trusted.stub.example/banner/ad_2.png", page));
    }
}
