/*
 * Covers chapter downloading end to end for book 1003. Selecting and downloading every chapter
 * stores each one in ChapterCacheDb, posts one notification, marks the queue entry finished and
 * shows the book as done in DownloadActivity. With the stub server then stopped, the reader
 * renders the first chapter from that cache. The second test rebinds a download row from a cached
 * book to a waiting one and checks that a long press opens no dialog. Both tests bind
 * DownloadBookService by hand and depend on its process-wide queue.
 */
package novel.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import novel.NovelTestServer;
import novel.data.local.db.ChapterCacheDb;
import novel.entity.DownloadQueue;
import novel.read.widget.page.PageController;
import novel.service.DownloadBookService;
import novel.ui.read.ReadActivityNew;

import service.entity.BookListsBean;
import service.entity.ChapterList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChapterDownloadActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void downloadedChaptersReadWithTheServerStopped() throws Exception {
        // Only the id and title are set; the download screen receives this bean as its
        // INTENT_BOOKID extra, and the reader later gets the same bean.
        BookListsBean book = new BookListsBean();
        book._id = "1003";
        book.title = "The Salt Caravan";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity.class)
                .putExtra("INTENT_BOOKID", book);
        ChapterDownloadActivity activity = Robolectric.buildActivity(ChapterDownloadActivity.class, intent).setup().get();
        NovelTestServer.waitFor(() -> activity.presenter.chapters != null);
        // Selecting all before the download click means the completion check below must find every
        // chapter in the list, not just a subset.
        activity.presenter.toggleSelectAll();
        activity.download.performClick();
        // The download is done when every chapter title in the list is found in the cache under id
        // 1003. A single missing chapter keeps this polling until waitFor's 30-second limit
        // throws.
        NovelTestServer.waitFor(() -> {
            for (ChapterList.BookChapter c : activity.presenter.chapters) {
                if (ChapterCacheDb.getInstance().getChapter("1003", c.title) == null) return false;
            }
            return true;
        });

        // the download list shows the book done, and a notification told so
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        NovelTestServer.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The entry at index 0 of the service's static queue list is read, so this relies on it
        // being the download just started.
        assertTrue(DownloadBookService.getDownloadQueues().get(0).isFinish);
        // DownloadActivity binds to this service; Robolectric completes such a bind only after a
        // component and binder are registered, here the binder of a freshly set-up instance.
        DownloadBookService service = Robolectric.setupService(DownloadBookService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadBookService.class), service.onBind(null));
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        NovelTestServer.waitFor(() -> downloads.getRecyclerView().getAdapter().getItemCount() == 1);
        View row = downloads.getRecyclerView().getChildAt(0);
        assertEquals("已下载", ((TextView) row.findViewById(com.x.mvp.R.id.propress)).getText().toString());

        // With the server stopped, any chapter text the reader shows must come from the cache
        // filled above.
        NovelTestServer.stop();
        try {
            ReadActivityNew reader = Robolectric.buildActivity(ReadActivityNew.class,
                    ReadActivityNew.createIntent(RuntimeEnvironment.getApplication(), book)).setup().get();
            // STATUS_FINISH is awaited so the current page already holds laid-out lines before
            // they are joined into one string.
            NovelTestServer.waitFor(() -> reader.pageController.getPageStatus() == PageController.STATUS_FINISH);
            String text = String.join("", reader.pageController.currentPage.getLines());
            assertTrue(text, text.contains("The Salt Caravan, chapter 1."));
        } finally {
            // Restarting in finally brings the server back on the port NovelTestServer kept, even
            // when an assertion fails, so later tests are not left without it.
            NovelTestServer.start();
            novel.manager.CollectionManager.getInstance().removeFromCollection("1003"); // the download shelved it
        }
    }

    @Test
    public void aRowReusedForABookStillDownloadingOffersNoCacheClear() {
        DownloadBookService service = Robolectric.setupService(DownloadBookService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadBookService.class), service.onBind(null));
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        DownloadQueue cached = new DownloadQueue();
        cached.bookId = "1003";
        cached.isDownCache = true;
        // The cached book is bound first so a row view exists; the second data set below makes
        // that same row show a different book.
        downloads.createAdapter().setData(new ArrayList<>(List.of(cached)));
        NovelTestServer.waitFor(() -> downloads.getRecyclerView().getChildCount() == 1);
        DownloadQueue waiting = new DownloadQueue();
        waiting.bookId = "1002";
        downloads.createAdapter().setData(new ArrayList<>(List.of(waiting)));
        // Waiting until no layout is pending ensures the new item has been bound to the row before
        // the long press.
        NovelTestServer.waitFor(() -> !downloads.getRecyclerView().isLayoutRequested());
        // the row now shows the waiting book: a long press offers no clearing of the cached one
        downloads.getRecyclerView().getChildAt(0).performLongClick();
        // A null latest dialog means nothing was shown in this test, so the long press on the
        // rebound row opened no cache-clearing prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
