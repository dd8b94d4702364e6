/*
 * Robolectric tests of the main menu opened from the tool bar's menu button, plus static helpers
 * that the other screen tests reuse. openMenu clicks the button, waits for the menu's grid, and
 * reads every label by scrolling each item into view. choose builds on openMenu: it finds the
 * label's position, clicks that item, and waits for the menu to close. menuGrid is the shared
 * probe that tells whether the menu is open. nextScreen reads which screen an item asked Android
 * to start.
 */
package com.xp.browser.running;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.AddBookmarkActivity;
import com.xp.browser.activity.DownloadActivity;
import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.activity.SettingActivity;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu (tool bar's menu button): each item does its job. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class MainMenuTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** Opens the menu and returns its items' labels. */
    static List<String> openMenu(BrowserActivity activity) throws Exception {
        activity.findViewById(R.id.tool_bar_menu).performClick();
        // Both conditions are needed, because the labels are read from laid-out child views, not
        // from the adapter.
        BrowserStarter.waitFor(() -> menuGrid(activity) != null && menuGrid(activity).getChildCount() > 0);
        List<String> labels = new ArrayList<>();
        GridView grid = menuGrid(activity);
        // getCount is the adapter's item count and can exceed the children laid out, so each
        // position goes through item to bring it into view first.
        for (int i = 0; i < grid.getCount(); i++) {
            labels.add(((TextView) item(grid, i).findViewById(R.id.menu_item_text)).getText().toString());
        }
        return labels;
    }

    /** The item's view, scrolled to as a user does when it is below the grid's fold. */
    private static View item(GridView grid, int position) {
        // Selecting the position, then measuring and laying out again at the grid's current size,
        // makes the grid lay out children around that position without a real frame pass.
        grid.setSelection(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        // Children are indexed from the first visible position; for example, item 9 with first
        // visible 4 is child 5.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** The menu's grid (the only page of its pager) while the menu is open, else null. */
    static GridView menuGrid(BrowserActivity activity) {
        View panel = activity.findViewById(R.id.menu_parent_layout);
        ViewGroup pager = panel.findViewById(R.id.menu_menu_viewpager);
        // Null when the panel is hidden or has no pager; otherwise the pager's first child is
        // taken as the grid.
        return panel.getVisibility() == View.VISIBLE && pager != null ? (GridView) pager.getChildAt(0) : null;
    }

    static void closeMenu(BrowserActivity activity) throws Exception {
        // The menu button toggles the menu, so a second click closes it; the wait ends once
        // menuGrid reports null.
        activity.findViewById(R.id.tool_bar_menu).performClick();
        BrowserStarter.waitFor(() -> menuGrid(activity) == null);
    }

    /** Opens the menu and taps the item with the label. */
    static void choose(BrowserActivity activity, String label) throws Exception {
        // indexOf gives -1 for an absent label, and the label is the assertion's message so a
        // failure names the missing item.
        int position = openMenu(activity).indexOf(label);
        assertTrue(label, position >= 0);
        GridView grid = menuGrid(activity);
        // The position is passed as both position and id.
        grid.performItemClick(item(grid, position), position, position);
        // Every item chosen in these tests closes the menu, so the wait ends only after the item's
        // click has been handled.
        BrowserStarter.waitFor(() -> menuGrid(activity) == null);
    }

    private static String nextScreen(BrowserActivity activity) {
        // Each call takes the next intent off Robolectric's queue of started activities and
        // returns null when none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        choose(activity, "Bookmarks");
        assertEquals(FavoritesActivity.class.getName(), nextScreen(activity));
        choose(activity, "Add bookmark");
        assertEquals(AddBookmarkActivity.class.getName(), nextScreen(activity));
        choose(activity, "Downloads");
        assertEquals(DownloadActivity.class.getName(), nextScreen(activity));
        choose(activity, "Settings");
        assertEquals(SettingActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void itemsSwitchTheModesAndShare() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        // The mode is read before toggling so the assertion can expect its opposite.
        boolean noImage = SettingsStore.isNoImageMode();
        // The no-image item is found by its position, 4, because its label can change with the
        // mode; the menu is closed again because choose opens it itself.
        String noImageItem = openMenu(activity).get(4);
        closeMenu(activity);
        choose(activity, noImageItem);
        assertEquals(!noImage, SettingsStore.isNoImageMode());

        choose(activity, "Night mode");
        assertTrue(ThemeManager.getInstance().isNightMode());
        // Once night mode is on, the same item's label reads "Day mode".
        assertTrue(openMenu(activity).contains("Day mode"));
        closeMenu(activity);

        choose(activity, "Keep screen on");
        // Keeping the screen on is checked through the latest wake lock Robolectric recorded,
        // which must exist and be held.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock != null && lock.isHeld());
        assertEquals(activity.getString(R.string.open_long_screem_brightness), ShadowToast.getTextOfLatestToast());

        // the screenshot that goes with the share is saved on the device's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        choose(activity, "Share");
        // The share sheet's labels appear only after the menu closes, so the test waits for
        // "WeChat" before checking the full set.
        BrowserStarter.waitFor(() -> BrowserStarter.visibleTexts(activity).contains("WeChat"));
        assertTrue(BrowserStarter.visibleTexts(activity).containsAll(List.of("WeChat", "QQ", "Copy", "More")));

        // the home page shares the site's link: "Copy" puts it on the clipboard
        AbsListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_center_gridview);
        // Every child of the sheet is scanned and the one labelled "Copy" is clicked; none is
        // clicked if no label matches.
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if ("Copy".equals(((TextView) sheet.getChildAt(i).findViewById(R.id.share_item_name)).getText().toString())) {
                sheet.performItemClick(sheet.getChildAt(i), i, i);
            }
        }
        // The clipboard's text is parsed as a Uri so the assertion below can check its parts.
        Uri link = Uri.parse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // From the home page, the copied link must be an http URL that has a host.
        assertTrue(link.toString(), "http".equals(link.getScheme()) && link.getHost() != null);
        // downloads go to <storage>/<browser folder>/download, the folder the start's
        // SettingsStore.migrateRootFolder moves an old root's downloads into
        File downloads = new File(SettingsStore.getDownloadPath());
        // The download path must end in a folder named "download" and contain no spaces.
        assertEquals("download", downloads.getName());
        assertFalse(downloads.getPath(), downloads.getPath().contains(" "));
    }
}
