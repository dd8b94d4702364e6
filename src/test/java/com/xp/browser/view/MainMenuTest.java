package com.xp.browser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.xp.browser.activity.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.xp.browser.BrowserApplication;

/**
 * The main menu grid, as the toolbar's menu button builds it: a tap runs the item's job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainMenuTest.BrowserTestApp.class)
public class MainMenuTest {

    /**
     * The browser application as the manifest names it. Robolectric creates it again for every
     * test in one JVM, while the novel module registers itself with its event bus once.
     */
    public static class BrowserTestApp extends BrowserApplication {
        @Override
        public void onCreate() {
            try {
                super.onCreate();
            } catch (IllegalArgumentException registeredByAnEarlierTest) {
                // the application instance is set before the novel module starts
            }
        }
    }

    @Test
    public void downloadsItemOpensTheDownloadsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowsMenuView menu = new WindowsMenuView(activity);
        activity.setContentView(menu.getView());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((androidx.viewpager.widget.ViewPager) menu.getView()
                .findViewById(com.xp.browser.R.id.menu_menu_viewpager)).getChildAt(0);
        assertEquals(10, grid.getAdapter().getCount());
        // on the home page there is no page to bookmark
        android.view.View addBookmark = grid.getAdapter().getView(1, null, grid);
        assertTrue(addBookmark.findViewById(com.xp.browser.R.id.menu_item_text).isSelected());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
    }
}
