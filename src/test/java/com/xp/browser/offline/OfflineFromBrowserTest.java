/*
 * Tests the offline pages screen over a started browser: saving the current tab's page as an
 * archive, and opening a saved page in the current tab or in a new tab behind it. The browser
 * starter's package-private methods are called by reflection through starter, which the crash
 * recovery tests use as well. Pages start background progress threads, and the start leaves frames
 * paused. For that reason settle and idle run the looper in bounded steps and wait for those
 * threads, so their messages do not leak into the next test.
 */
package com.xp.browser.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Toolbar;

import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.OfflineWebActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.view.Tab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The offline pages screen over the running browser (the app as it starts, the stand-in server):
 * saving the current page, opening a saved page in the browser, or behind the current page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ArchivingWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class OfflineFromBrowserTest {

    /** The browser tests' starter, com.xp.browser.BrowserStarter (package-private there). */
    static Object starter(String name, Object... args) throws Exception {
        // Picks the first declared method with this name and argument count; overloads with the
        // same count are not told apart, and when none matches NoSuchMethodException is thrown.
        for (Method m : Class.forName("com.xp.browser.BrowserStarter").getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                // The starter's methods are static, so they are invoked with a null receiver and
                // args as their arguments.
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Before
    public void beforeTest() throws Exception {
        // Resets before each test too, so state left by an earlier class does not carry in.
        starter("afterTest");
    }

    @After
    public void afterTest() throws Exception {
        settle();
        starter("afterTest");
    }

    /**
     * The pages' progress bar threads (utils/ProgressRunnable, up to some 2 s after a load) end
     * and their messages are handled in this test, not in the next one.
     */
    static void settle() throws InterruptedException {
        // Finds threads whose stack includes ProgressRunnable at the moment of the snapshot and
        // waits up to 5 s for each one to end.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("com.xp.browser.utils.ProgressRunnable")) {
                    thread.getKey().join(5000);
                }
            }
        }
        // Then handles what those threads posted to the main looper.
        idle();
    }

    static OfflineWebActivity openOfflinePages() throws InterruptedException {
        OfflineWebActivity activity = Robolectric.buildActivity(OfflineWebActivity.class).setup().get();
        // Lets the screen's background load of saved pages finish.
        idle();
        return activity;
    }

    /**
     * Runs the looper a while, frames included (the start leaves them paused: they come one by one
     * as on a device), and lets the screens' background loads finish.
     */
    static void idle() throws InterruptedException {
        // Five rounds of 200 ms of looper time with 50 ms of real sleep between them: about 1 s of
        // looper time and 250 ms of wall time.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void savesTheCurrentPageOnceItHasLoaded() throws Exception {
        // A page on the test server; start opens it in the current tab.
        String url = ((stubserver.StubServer) starter("server")).baseUrl() + "/newsapi/article/n1001";
        starter("start", url);
        OfflineWebActivity activity = openOfflinePages();
        Menu menu = ((Toolbar) activity.findViewById(R.id.offline_toolbar)).getMenu();

        // the page finishes loading while the screen is open (the test renderer loads it at once,
        // before its tab is the current one)
        Tab tab = BrowserController.getInstance().getCurrentTab();
        // The page's finish is reported by hand; only after it must the save item be enabled.
        tab.getWebView().getWebViewClient().onPageFinished(tab.getWebView(), url);
        idle();
        assertTrue(menu.findItem(R.id.add_web).isEnabled());
        // Saves the page through the toolbar menu's action.
        menu.performIdentifierAction(R.id.add_web, 0);
        idle();

        ListView list = activity.findViewById(R.id.offline_web_list);
        assertEquals(1, list.getAdapter().getCount());
        List<DownloadItem> saved = DaoManager.getInstance(activity).getOfflineDao().queryAll();
        assertEquals(1, saved.size());
        // The saved title comes from the page the server served.
        assertEquals("City opens its first solar-powered library", saved.get(0).getTitle());
        assertEquals(url, saved.get(0).getUrl());
        assertTrue(saved.get(0).getLocalPath().endsWith(OfflineWebActivity.mhtSuffix));
        // The archive must exist and be non-empty; ArchivingWebViewShadow writes a short MHTML
        // file at the path it is given.
        assertTrue(new File(saved.get(0).getLocalPath()).length() > 0);
    }

    @Test
    public void opensASavedPageInTheBrowserOrItsAddressWhenTheFileIsGone() throws Exception {
        // Gone has no archive file and Kept has one; Kept is newer (2000 > 1000), so it is listed
        // first.
        DownloadItem gone = OfflinePagesTest.savePage("Gone", 1000, false);
        DownloadItem kept = OfflinePagesTest.savePage("Kept", 2000, true);
        starter("start", (Object) null);

        OfflineWebActivity activity = openOfflinePages();
        ListView list = activity.findViewById(R.id.offline_web_list);
        // Row 1 is Gone; its missing file brings up a dialog whose positive button opens the
        // page's web address instead.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(gone.getUrl(), BrowserController.getInstance().getCurrentTab().getUrl());

        activity = openOfflinePages();
        list = activity.findViewById(R.id.offline_web_list);
        // Row 0 is Kept, whose file exists, so it opens without a dialog.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        idle();
        assertTrue(activity.isFinishing());
        // The tab's URL is fileScheme followed by the archive's path.
        assertEquals(OfflineWebActivity.fileScheme + kept.getLocalPath(), BrowserController.getInstance().getCurrentTab().getUrl());
    }

    @Test
    public void opensTheSelectedPageBehindTheCurrentOne() throws Exception {
        DownloadItem page = OfflinePagesTest.savePage("Saved", 1000, true);
        starter("start", (Object) null);
        Tab current = BrowserController.getInstance().getCurrentTab();
        // The tab count before opening is also the index the new tab is expected at.
        int tabs = BrowserController.getInstance().getTabs().size();

        OfflineWebActivity activity = openOfflinePages();
        // Selects row 0 by long press and runs the action mode's open-in-background item.
        OfflinePagesTest.select(activity, 0).getMenu().performIdentifierAction(R.id.offline_open_url_background, 0);
        idle();

        // One more tab, appended at the end, while the current tab stays the same.
        assertEquals(tabs + 1, BrowserController.getInstance().getTabs().size());
        assertEquals(current, BrowserController.getInstance().getCurrentTab());
        assertEquals(OfflineWebActivity.fileScheme + page.getLocalPath(),
                BrowserController.getInstance().getTabs().get(tabs).getUrl());
        // The action also ends the list's edit mode.
        assertFalse(activity.adapter.isEditMode());
    }
}
