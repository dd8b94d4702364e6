/*
 * Drives the bookmark screens through the running browser: a page opened from the address bar is
 * bookmarked together with a home-screen shortcut, then the bookmark list opened from the main
 * menu gets a new folder, which is renamed, and the page's bookmark is deleted. Each screen the
 * browser starts is built from the intent it last started. Rows are found by the titles the list's
 * adapter returns, and dialogs are acted on as the latest shown. Every step waits for the state
 * the previous step produces before the next one reads it, and the bookmark table is checked
 * alongside the screen.
 */
package com.xp.browser.running;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.AddBookmarkActivity;
import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.db.BookmarkDao;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bookmarks from the main menu: a page bookmarked and sent to the home screen, folders renamed, bookmarks deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class BookmarksTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** The titles the bookmark list shows. */
    private static List<String> titles(FavoritesActivity favorites) {
        // Before the screen has this view, the null check in the loop condition yields an empty
        // list, so a caller polling for a title simply keeps waiting.
        ListView list = favorites.findViewById(R.id.bookmark_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((BookMarkBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Opens the bookmarks from the main menu; waits until the list shows the title. */
    private static FavoritesActivity openBookmarks(BrowserActivity activity, String title) throws Exception {
        MainMenuTest.choose(activity, "Bookmarks");
        // Robolectric does not launch a started activity by itself, so the favorites screen is
        // built from the intent the menu queued and run through setup; getNextStartedActivity
        // consumes that intent.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waiting for the expected title, rather than for any row, means the list has loaded the
        // bookmark the caller looks for.
        BrowserStarter.waitFor(() -> titles(favorites).contains(title));
        return favorites;
    }

    /** Long-presses the row with the title (the list enters select mode with it checked) and taps the tool. */
    private static void selectAndTap(FavoritesActivity favorites, String title, int tool) throws Exception {
        ListView list = favorites.findViewById(R.id.bookmark_list);
        // The position comes from titles(), which reads the same adapter, so it matches the
        // adapter's row order.
        int position = titles(favorites).indexOf(title);
        // The long-press listener is called directly with a row view freshly made by the adapter,
        // so the row need not be laid out; the position doubles as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        favorites.findViewById(tool).performClick();
        // The tool opens a dialog, and confirm() reads the latest dialog, so it must be showing
        // before this returns.
        BrowserStarter.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Types into the shown dialog's name field (when it has one) and confirms. */
    private static void confirm(String name) throws Exception {
        // Whichever dialog was shown last is used, so a call must follow a wait such as the one in
        // selectAndTap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing null skips typing, as the delete confirmation does.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.new_folder_edit)).setText(name);
        }
        dialog.findViewById(R.id.positive).performClick();
        BrowserStarter.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void aPageIsBookmarkedOnTheHomeScreenAndBookmarksAreRenamedAndDeleted() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        String page = AddressBarTest.article("n1001");
        AddressBarTest.open(activity, page);
        MainMenuTest.choose(activity, "Add bookmark");
        AddBookmarkActivity add = Robolectric.buildActivity(AddBookmarkActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The home-screen option is ticked before saving, so the save also sends the shortcut
        // broadcast checked below.
        add.findViewById(R.id.add_desktop).performClick();
        add.findViewById(R.id.save).performClick();
        BookmarkDao bookmarks = DaoManager.getInstance(activity).getBookmarkDao();
        // The bookmark reaches the database after the tap, so the lookup by URL is polled.
        BrowserStarter.waitFor(() -> bookmarks.findByUrl(page) != null);

        Intent install = null;
        // Every broadcast sent by the application is scanned, and the last install-shortcut intent
        // is kept.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                install = sent;
            }
        }
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut's inner intent must resolve through the package manager to the browser
        // activity and carry the page as its data.
        ResolveInfo opens = activity.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(BrowserActivity.class.getName(), opens.activityInfo.name);
        assertEquals(page, shortcut.getDataString());

        // The title is read from the database because the list shows the stored title, which the
        // assertions below compare.
        String title = bookmarks.findByUrl(page).getTitle();
        FavoritesActivity favorites = openBookmarks(activity, title);
        favorites.findViewById(R.id.bookmark_bottombar_nomal_create_folder).performClick();
        BrowserStarter.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm("Reading");

        // the open screen shows a new or renamed folder at once
        BrowserStarter.waitFor(() -> titles(favorites).contains("Reading"));
        // The new folder is listed ahead of the bookmark.
        assertEquals(List.of("Reading", title), titles(favorites));
        // Selecting the folder and tapping edit opens the same name dialog, so confirm renames it.
        selectAndTap(favorites, "Reading", R.id.bookmark_bottombar_edit);
        confirm("Later");
        BrowserStarter.waitFor(() -> titles(favorites).contains("Later"));
        assertEquals(List.of("Later", title), titles(favorites));

        selectAndTap(favorites, title, R.id.bookmark_bottombar_delete);
        // The delete dialog has no name field, hence null.
        confirm(null);
        // the worker takes the row out of the list before it deletes it from the database
        BrowserStarter.waitFor(() -> !titles(favorites).contains(title) && bookmarks.findByUrl(page) == null);
        assertNull(bookmarks.findByUrl(page));
        assertEquals(List.of("Later"), titles(favorites));
    }
}
