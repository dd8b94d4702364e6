/*
 * Robolectric tests of what a browser start sets off besides its pages. The first test creates the
 * clipboard-watching service, copies a URL, and finds that URL in a popup view added straight to
 * the window manager. The second counts the requests BrowserRoutes recorded for one report path.
 * It compares the count before a start, after it, and after a later news config refresh. Each test
 * ends with BrowserStarter.afterTest.
 */
package com.xp.browser.running;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.clipboard.ListenClipboardService;
import com.xp.browser.controller.services.NewsManager;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BrowserRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What every start sets going besides the pages: the clipboard watcher and the daily-active report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class StartupTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    @Test
    public void aLinkCopiedAfterTheStartIsOfferedInAPopup() throws Exception {
        BrowserActivity activity = PageMenuTest.startWithTheStartupService();
        // Overlay drawing is allowed before the service is created, because the popup is looked
        // for among views added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        // The service is built with the intent PageMenuTest.startedService returns for it, and
        // only its create step is run.
        Robolectric.buildService(ListenClipboardService.class, PageMenuTest.startedService(ListenClipboardService.class)).create();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "http://news.example/article/7"));
        WindowManager windows = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // ShadowWindowManagerImpl.getViews lists the views added directly to the window manager,
        // which is where the popup lands rather than in the activity's own view tree.
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The condition reads the list on every pass, so views added after this line are still
        // seen.
        BrowserStarter.waitFor(() -> shown.stream().anyMatch(view -> view.findViewById(R.id.pop_view_text) != null));
        View popup = shown.stream().filter(view -> view.findViewById(R.id.pop_view_text) != null).findFirst().get();
        assertEquals("http://news.example/article/7", ((TextView) popup.findViewById(R.id.pop_view_text)).getText().toString());
    }

    // Reads the hit count for the report path, or 0 when no request has reached that path yet and
    // the map has no counter for it.
    private static int dailyActiveReports() {
        AtomicInteger count = BrowserRoutes.REPORTS.get("/api/browser/auditapp");
        return count == null ? 0 : count.get();
    }

    @Test
    public void theStartReportsTheDailyActiveUserOnceADay() throws Exception {
        // Counts are checked against this baseline, so hits recorded before this test do not
        // change the result.
        int before = dailyActiveReports();
        AddressBarTest.startAtHome();
        // A nonzero stored timestamp marks the report as done, so exactly one more hit is expected
        // (with a baseline of 2, the count is then 3).
        BrowserStarter.waitFor(() -> SettingsStore.getLongOrZero("key_request_dau_timestamp") > 0);
        assertEquals(before + 1, dailyActiveReports());

        // the news config is refreshed again the same day: no second report
        NewsManager.getInstance().refreshConfig();
        // Nothing can be waited for when no request should happen, so a fixed pause gives a late
        // request time to arrive before the count is checked again.
        Thread.sleep(1000);
        BrowserStarter.waitFor(() -> true);
        assertEquals(before + 1, dailyActiveReports());
    }
}
