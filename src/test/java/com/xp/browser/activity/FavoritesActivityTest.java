/*
 * Covers the bookmark screens over one shared BookmarkDao. The first test stores a folder, a
 * top-level page and a history visit. It checks that FavoritesActivity lists two top-level
 * entries, that the history tab shows the visit in the first group, and that clicking the folder
 * starts BookMarkChildActivity with its id. It also checks that the move picker reparents a
 * pending bookmark. The second test checks that BookmarkLoaderThread, run on its own thread,
 * leaves the batch button unchanged until the main looper runs what it posted.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.db.BookmarkDao;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** Bookmarks: the favorites page lists the top level, a folder opens its own screen, moving works. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class FavoritesActivityTest {


    /**
     * Polls every 20 ms, idling the main looper between tries, for at most 10 seconds, then idles
     * once more so work posted by the last pass has run.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long t0 = System.currentTimeMillis();
        while (!done.call() && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listOpenFolderAndMove() throws Exception {
        BookmarkDao dao = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getBookmarkDao();
        BookMarkBean folder = new BookMarkBean();
        folder.setTitle("News");
        folder.setType(1);
        // insert returns a URI whose last segment is the new row's id; it is kept to compare with
        // the id passed to the child screen and with the moved bookmark's parent.
        int folderId = Integer.parseInt(dao.insert(folder).getLastPathSegment());
        BookMarkBean page = new BookMarkBean();
        page.setTitle("A");
        page.setUrl("http://a.example/");
        dao.insert(page);

        com.xp.browser.model.data.FavoriteItem visit = new com.xp.browser.model.data.FavoriteItem();
        visit.setTitle("T");
        visit.setUrl("http://t.example/");
        visit.setTime(System.currentTimeMillis());
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getHistoryDao().insert(visit);

        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.bookmark_list);
        // The two rows are the folder and the page, both at the top level; the lists fill
        // asynchronously, hence the wait.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        // The history tab lists today's visit in its first group.
        favorites.findViewById(R.id.history).performClick();
        android.widget.ExpandableListView history = favorites.findViewById(R.id.bookmark_listview);
        await(() -> history.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals(1, history.getExpandableListAdapter().getChildrenCount(0));

        // Item 0 opens the folder's screen, so the folder is listed before the page.
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(favorites).getNextStartedActivity();
        assertEquals(BookMarkChildActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folderId, open.getIntExtra(BookMarkChildActivity.FOLDER_ID_KEY, -1));

        // The bookmarks to move are handed over through a static setter before the picker starts,
        // not through the intent.
        BookMarkFolderActivity.setPendingBookmarks(Collections.<WebItem>singletonList(dao.findByUrl("http://a.example/")));
        Intent move = new Intent(favorites, BookMarkFolderActivity.class)
                .putExtra(BookMarkFolderActivity.ACTION_KEY, BookMarkFolderActivity.ACTION.MOVE);
        BookMarkFolderActivity folders = Robolectric.buildActivity(BookMarkFolderActivity.class, move).setup().get();
        ListView folderList = folders.findViewById(R.id.bookmark_folder_listview);
        // Position 1 of the picker's two entries is the News folder, since clicking it sets the
        // bookmark's parent to folderId.
        await(() -> folderList.getAdapter().getCount() == 2);
        shadowOf(folderList).performItemClick(1);
        // The parent is read right after the click with no wait, so the move is applied
        // synchronously.
        assertEquals(folderId, dao.findByUrl("http://a.example/").getParent());
        assertEquals("http://a.example/", dao.getBookmarksByFolder(folderId).get(0).getUrl());
    }

    @Test
    public void aFolderLoadTurnsOnTheBatchButtonOnTheMainThread() throws Exception {
        BookmarkDao dao = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getBookmarkDao();
        BookMarkBean folder = new BookMarkBean();
        folder.setTitle("News");
        folder.setType(1);
        int folderId = Integer.parseInt(dao.insert(folder).getLastPathSegment());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookMarkChildActivity.class)
                .putExtra(BookMarkChildActivity.FOLDER_ID_KEY, folderId);
        BookMarkChildActivity child = Robolectric.buildActivity(BookMarkChildActivity.class, open).setup().get();
        android.view.View batch = child.findViewById(R.id.bookmark_Child_bottombar_nomal_batch);
        // An empty folder leaves the batch button disabled once its load has finished.
        await(() -> !batch.isEnabled());

        BookMarkBean page = new BookMarkBean();
        page.setTitle("A");
        page.setUrl("http://a.example/");
        page.setParentId(folderId);
        dao.insert(page);
        // The loader runs on its own thread and is joined, so its result reaches the views only
        // through work posted to the main looper. The button is still disabled after the join and
        // becomes enabled only once the looper is idled.
        Thread loader = new BookmarkLoaderThread(child);
        loader.start();
        loader.join();
        assertEquals(false, batch.isEnabled());
        ShadowLooper.idleMainLooper();
        assertEquals(true, batch.isEnabled());
    }
}
