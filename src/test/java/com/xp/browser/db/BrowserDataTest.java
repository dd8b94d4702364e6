/*
 * Exercises the DAOs that DaoManager hands out for bookmarks, history, home sites, online apps,
 * offline pages, search history and splash ads, plus the provider behind
 * DbContract.CONTENT_URI_SPLASH_AD. A nested ContentProvider registered under the authority
 * com.android.browser supplies one bookmark row and one history row for the import paths. Each
 * test writes rows through a DAO and reads them back through its query methods.
 */
package com.xp.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.BookmarkRecord;
import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.model.data.NewsCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The browser's own data through DaoManager and the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class BrowserDataTest {

    /**
     * The Robolectric application, so every DAO in these tests uses that application's database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a bookmark with title, URL and parent id; parent 0 places it at the top level.
     */
    private static BookMarkBean bookmark(String title, String url, int parent) {
        BookMarkBean bean = new BookMarkBean();
        bean.setTitle(title);
        bean.setUrl(url);
        bean.setParentId(parent);
        return bean;
    }

    /** Bookmarks: add, add again (edit keeps one row), folders, move, delete a folder with its contents. */
    @Test
    public void bookmarksAndFolders() {
        BookmarkDao dao = DaoManager.getInstance(context).getBookmarkDao();
        BookMarkBean folder = bookmark("News", null, 0);
        folder.setType(1);
        // insert returns the new row's Uri, and its last path segment is the numeric id used as
        // B's parent.
        int folderId = Integer.parseInt(dao.insert(folder).getLastPathSegment());
        dao.insert(bookmark("A", "http://a.example/", 0));
        dao.insert(bookmark("B", "http://b.example/", folderId));
        // Inserting an existing URL again still returns a Uri, and findByUrl then shows the new
        // title on that URL.
        assertNotNull(dao.insert(bookmark("A renamed", "http://a.example/", 0)));

        assertEquals("A renamed", dao.findByUrl("http://a.example/").getTitle());
        // Three rows are stored at this point (the folder, A and B), and getAllBookmarks reports 2
        // of them.
        assertEquals(2, dao.getAllBookmarks().size());
        assertEquals(folderId, dao.getFolderByName("News").getId());
        assertNull(dao.getFolderByName("Music"));

        // A move rewrites id, title, parent and type only (BookMarkFolderActivity.moveBookmarks).
        BookMarkBean moved = new BookMarkBean();
        // The URL is left unset on the update, yet findByUrl still finds the row afterward, so the
        // stored URL survives the move.
        moved.setId(dao.findByUrl("http://a.example/").getId());
        moved.setTitle("A renamed");
        moved.setParentId(folderId);
        dao.update(moved);
        assertEquals(folderId, dao.findByUrl("http://a.example/").getParent());
        // The folder now holds B and the moved A.
        assertEquals(2, dao.getBookmarksByFolder(folderId).size());

        // Deleting by URL returns the number of rows removed.
        assertEquals(1, dao.delete("http://a.example/"));
        assertFalse(dao.isBookmarked("http://a.example/"));
        dao.delete(dao.getFolderByName("News"));
        // queryAll reaching 0 shows that this one folder delete also removed B.
        assertEquals(0, dao.queryAll().size());
    }

    /** History: a visit stored twice today stays one row; today's group; delete checked; clear. */
    @Test
    public void history() {
        HistoryDao dao = DaoManager.getInstance(context).getHistoryDao();
        FavoriteItem visit = new FavoriteItem();
        visit.setTitle("T");
        visit.setUrl("http://t.example/");
        visit.setTime(System.currentTimeMillis());
        dao.insert(visit);
        dao.insert(visit);
        assertEquals(1, dao.queryAll().size());
        // The first group returned is today's, and it holds the single visit.
        assertEquals(1, dao.queryGroupedHistory().get(0).size());
        // Passing the whole current list deletes every row, as if all entries were checked.
        dao.deleteListAndRefresh(dao.queryAll());
        assertEquals(0, dao.queryAll().size());
    }

    /** A visit's page icon is stored with it. */
    @Test
    public void historyKeepsThePageIcon() {
        HistoryDao dao = DaoManager.getInstance(context).getHistoryDao();
        FavoriteItem visit = new FavoriteItem();
        visit.setTitle("T");
        visit.setUrl("http://t.example/");
        visit.setTime(System.currentTimeMillis());
        // A 16 by 16 bitmap; only its presence after the round trip is checked.
        visit.setIcon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        dao.insert(visit);
        assertNotNull(dao.queryAll().get(0).getIcon());
    }

    /** The home page seeds come from the asset files. */
    @Test
    public void homeSitesFromTheAssets() throws Exception {
        HotSiteDao hotSites = DaoManager.getInstance(context).getHotSiteDao();
        // loadHotsites reads the asset files, and the counts of 8, 4 and 4 below are the rows
        // those assets hold.
        hotSites.saveList(HotsiteProvider.getInstance().loadHotsites());
        assertEquals(8, hotSites.queryAll().size());
        assertEquals("News", hotSites.queryAll().get(0).getLabel());
        assertNotNull(hotSites.queryAll().get(0).getIcon());

        WebsiteDao websites = DaoManager.getInstance(context).getWebsiteDao();
        websites.saveList(WebsiteProvider.getInstance().loadWebsites());
        assertEquals(4, websites.queryAll().size());

        OnlineAppDao apps = DaoManager.getInstance(context).getOnlineAppDao();
        apps.insertList(LocalOnlineAppProvider.getInstance().getOnlineApps());
        assertEquals(4, apps.queryAll().size());
        assertTrue(apps.containsUrl("http://news.example/"));
        NewsCard first = apps.queryAll().get(0);
        apps.delete(first);
        // After the first row is deleted, containsUrl no longer finds its URL.
        assertFalse(apps.containsUrl(first.getUrl()));
    }

    /** Offline pages, search history, start-page ads: each getter reaches its own table. */
    @Test
    public void eachGetterReachesItsTable() {
        DownloadItem page = new DownloadItem();
        page.setTitle("Saved");
        page.setUrl("http://p.example/");
        page.setSaveTime(5);
        page.setLocalPath("/sdcard/p.mht");
        OfflineDao offline = DaoManager.getInstance(context).getOfflineDao();
        offline.insert(page);
        assertEquals("Saved", offline.queryAll().get(0).getTitle());
        offline.delete(offline.queryAll().get(0));
        assertEquals(0, offline.queryAll().size());

        BookmarkRecord typed = new BookmarkRecord();
        typed.setLabel("cats");
        SearchHistoryDao searches = DaoManager.getInstance(context).getSearchHistoryDao();
        // The same search-term object is inserted twice and must stay one row.
        searches.insert(typed);
        searches.insert(typed);
        assertEquals(1, searches.queryAll().size());

        AdItemBean ad = new AdItemBean();
        ad.setAdTag("ad");
        ad.setDisplayCount(3);
        SplashAdDao splash = DaoManager.getInstance(context).getSplashAdDao();
        splash.insert(ad);
        assertEquals(3, splash.queryAll().get(0).getDisplayCount());
        // The table is read again through the content resolver, so the provider and the DAO share
        // one table; try-with-resources closes the cursor.
        try (Cursor c = context.getContentResolver().query(DbContract.CONTENT_URI_SPLASH_AD, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    /**
     * Answers every query: a path ending in "bookmarks" gets one row with bookmark columns, and
     * any other path gets one history row stamped with the current time. Its insert, update and
     * delete change nothing.
     */
    public static class SystemBrowser extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.getPath().endsWith("bookmarks")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "url", "favicon", "folder"});
                c.addRow(new Object[]{1, "Sys A", "http://sys-a.example/", null, 0});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "url", "date", "favicon", "created"});
            // Both date and created are set to now, so the imported visit belongs to today.
            long now = System.currentTimeMillis();
            c.addRow(new Object[]{9, "Sys H", "http://sys-h.example/", now, null, now});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Import from the system browser: bookmarks once only, history. */
    @Test
    public void importFromTheSystemBrowser() {
        // Registers SystemBrowser under the authority that the import code queries.
        Robolectric.setupContentProvider(SystemBrowser.class, "com.android.browser");
        BookmarkDao bookmarks = BookmarkDao.getInstance(context);
        bookmarks.importBrowserBookmarks();
        // The second import must not add a copy, so queryAll still holds one bookmark.
        bookmarks.importBrowserBookmarks();
        List<BookMarkBean> all = bookmarks.queryAll();
        assertEquals(1, all.size());
        HistoryDao.getInstance(context).importBrowserHistory();
        // The history import brings in the provider's row titled Sys H.
        assertEquals("Sys H", HistoryDao.getInstance(context).queryAll().get(0).getTitle());
    }
}
