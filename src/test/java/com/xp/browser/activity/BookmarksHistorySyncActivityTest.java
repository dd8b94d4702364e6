/*
 * Imports from a system browser content provider registered under the com.android.browser
 * authority. Before registration SettingActivity reports the sync as unavailable; after it, the
 * sync is offered. The two sync buttons' callbacks are called directly. Each import is awaited
 * until its rows exist and its toast has shown, since the toast is posted after the rows are
 * written.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.db.BrowserDataTest;
import com.xp.browser.db.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Importing bookmarks and history from the system browser; without it the settings row is hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class BookmarksHistorySyncActivityTest {

    /**
     * Polls every 20 ms, running the main looper between tries, for at most 10 seconds; unlike the
     * helpers in the other screen tests, it does not idle once more after the condition holds.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long t0 = System.currentTimeMillis();
        while (!done.call() && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void importsBothKinds() throws Exception {
        assertTrue(SettingActivity.isSyncUnavailable(RuntimeEnvironment.getApplication()));
        // Registering the provider is what turns isSyncUnavailable from true to false.
        Robolectric.setupContentProvider(BrowserDataTest.SystemBrowser.class, "com.android.browser");
        assertTrue(!SettingActivity.isSyncUnavailable(RuntimeEnvironment.getApplication()));

        BookmarksHistorySyncActivity activity = Robolectric.buildActivity(BookmarksHistorySyncActivity.class).setup().get();
        activity.bookmarksSyncCallback.onButtonClick(activity.findViewById(R.id.sync_bookmarks));
        // each import ends with its own toast, posted after the rows are written
        await(() -> DaoManager.getInstance(activity).getBookmarkDao().isBookmarked("http://sys-a.example/")
                && ShadowToast.shownToastCount() == 1);
        activity.historySyncCallback.onButtonClick(activity.findViewById(R.id.sync_history));
        // The toast count going from 1 to 2 tells the history import's end apart from the bookmark
        // import's.
        await(() -> DaoManager.getInstance(activity).getHistoryDao().queryAll().size() == 1
                && ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.setting_syncing_success), ShadowToast.getTextOfLatestToast());
    }
}
