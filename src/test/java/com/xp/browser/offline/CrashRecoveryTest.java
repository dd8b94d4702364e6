/*
 * Checks crash recovery across browser starts. One run visits a page and is left without exiting;
 * the next start must show the recovery bar, and tapping its title reopens that page. A run that
 * calls exitApp, or one made with the recovery setting off, must show no bar. BrowserStarter is
 * reached by reflection through OfflineFromBrowserTest.starter, and each test is bracketed by its
 * afterTest.
 */
package com.xp.browser.offline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Crash recovery: the pages open when the browser went down without exiting are offered back at
 * the next start (BrowserController's SessionManager, PhoneUi's CrashRecoveryPage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ArchivingWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class CrashRecoveryTest {

    @Before
    public void beforeTest() throws Exception {
        // Resets the browser before each test too, so a run from an earlier class is not offered
        // here.
        OfflineFromBrowserTest.starter("afterTest");
    }

    @After
    public void afterTest() throws Exception {
        // Waits for the pages' progress threads first, so their messages are handled before the
        // reset.
        OfflineFromBrowserTest.settle();
        OfflineFromBrowserTest.starter("afterTest");
    }

    // The article page on the test server, under the server's base URL.
    private static String page() throws Exception {
        return ((stubserver.StubServer) OfflineFromBrowserTest.starter("server")).baseUrl() + "/newsapi/article/n1001";
    }

    /** A run of the browser that visits url (the page tells its client, as a WebView does). */
    private static void browse(String url) throws Exception {
        OfflineFromBrowserTest.starter("start", url);
        WebView view = BrowserController.getInstance().getCurrentTab().getWebView();
        // Tells the tab's client about the visit directly, as a WebView does once a page is in its
        // history.
        view.getWebViewClient().doUpdateVisitedHistory(view, url, false);
        // Idles for up to 5 s while the exited flag stays set, and goes on after the deadline even
        // if it never clears.
        long end = System.currentTimeMillis() + 5000;
        while (SettingsStore.isExited() && System.currentTimeMillis() < end) {
            OfflineFromBrowserTest.idle();
        }
    }

    /** The next start of the browser (a new process), its crash recovery bar. */
    private static View restart() throws Exception {
        // The (Object) cast passes null as a single argument; a bare null would be taken as the
        // varargs array itself.
        Activity activity = (Activity) OfflineFromBrowserTest.starter("start", (Object) null);
        return activity.findViewById(R.id.crash_recovery_layout);
    }

    @Test
    public void thePagesOfARunThatDidNotExitAreOfferedAndReopened() throws Exception {
        String url = page();
        browse(url);

        View bar = restart();
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.crash_recovery_title).performClick();
        OfflineFromBrowserTest.idle();
        assertEquals(View.GONE, bar.getVisibility());
        // The current tab shows the visited page again.
        assertEquals(url, BrowserController.getInstance().getCurrentTab().getUrl());
    }

    @Test
    public void nothingIsOfferedAfterAnExitOrWithRecoveryOff() throws Exception {
        browse(page());
        // A proper exit before the restart, so the bar must stay hidden.
        BrowserController.getInstance().exitApp();
        assertEquals(View.GONE, restart().getVisibility());

        // With recovery off, a second run left without exiting must still offer nothing.
        SettingsStore.putDefaultBoolean(SettingsStore.crashRecoveryValueKey, false);
        browse(page());
        assertEquals(View.GONE, restart().getVisibility());
    }
}
