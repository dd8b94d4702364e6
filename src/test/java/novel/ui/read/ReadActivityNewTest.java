/*
 * Robolectric tests of the reader screen ReadActivityNew, run against the test server. open builds
 * the reader intent for a book id and title and runs the activity through setup. Chapters load
 * asynchronously, so each test first waits for the PageController to reach STATUS_FINISH and only
 * then acts on the reader. pageText turns the current page into one string that assertions can
 * search. The tests cover moving to the next chapter, a chapter the server cannot supply, paging
 * back into an unloaded chapter, night mode and text size from the settings dialog, and auto
 * reading.
 */
package novel.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import novel.NovelTestServer;
import novel.data.local.db.ChapterCacheDb;
import novel.data.local.prefs.ReadSettings;
import novel.read.widget.page.PageController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import service.entity.BookListsBean;
import service.entity.ChapterList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadActivityNewTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    /**
     * Sets only _id and title on the book, so createIntent receives nothing more. The method is
     * static so that ReadSourceListTest can open the reader the same way.
     */
    static ReadActivityNew open(String id, String title) {
        BookListsBean book = new BookListsBean();
        book._id = id;
        book.title = title;
        Intent intent = ReadActivityNew.createIntent(RuntimeEnvironment.getApplication(), book);
        return Robolectric.buildActivity(ReadActivityNew.class, intent).setup().get();
    }

    static String pageText(ReadActivityNew activity) {
        // Joins the page's lines with no separator. The result also serves as the assertion
        // message, so a failed check prints what the page actually held.
        return String.join("", activity.pageController.currentPage.getLines());
    }

    @Test
    public void readsAChapterFromTheServerAndTheNextOneFollows() {
        ReadActivityNew activity = open("1002", "Stars Over Harbour");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertEquals(0, activity.pageController.getChapterPos());
        assertTrue(pageText(activity), pageText(activity).contains("chapter 1."));

        // The click starts another chapter load, so the status is awaited again before the chapter
        // index is read; the index counts from 0, so the second chapter is 1.
        activity.mTvNextChapter.performClick();
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertEquals(1, activity.pageController.getChapterPos());
        assertTrue(pageText(activity), pageText(activity).contains("chapter 2."));
    }

    @Test
    public void aChapterTheServerLacksIsReportedAndNotCached() {
        ReadActivityNew activity = open("1004", "Letters from the Lake House");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        // the book's list names a fourth chapter that the server has no text for
        ChapterList.BookChapter missing = new ChapterList.BookChapter();
        missing.title = "Chapter 4";
        missing.link = "/bookApi/interfaces/Book/text?book_id=1004&chapter=4";
        // Adds the extra entry to the presenter's list and then hands the list to showChapters, so
        // the page controller knows about index 3, the fourth chapter when counting from 0.
        activity.presenter.chapterList.chapters.add(missing);
        activity.showChapters(activity.presenter.chapterList.chapters);

        activity.pageController.skipToChapter(3);
        // The failure toast is the sign that the fetch for index 3 has come back.
        NovelTestServer.waitFor(() -> "获新章节内容失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the page stays at STATUS_LOADING and never reaches STATUS_FINISH.
        assertEquals(PageController.STATUS_LOADING, activity.pageController.getPageStatus());
        // The cache is keyed by book id and chapter title; a failed fetch must leave no entry
        // under "Chapter 4".
        assertEquals(null, ChapterCacheDb.getInstance().getChapter("1004", "Chapter 4"));
    }

    /**
     * A 300dp-high screen combined with text size 40 spreads each chapter over several pages, so
     * chapter 0 has a last page that is not page 0.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void turningBackIntoAChapterNotCachedOpensItsLastPage() {
        // Keeps the current size so it can be restored once the reader has opened with the larger
        // one.
        int size = ReadSettings.getInstance().getTextSize();
        ReadSettings.getInstance().setTextSize(40); // several pages a chapter
        // The saved record opens the reader in chapter 1. Stepping back one page then has to cross
        // into chapter 0, which has not been loaded yet.
        ReadSettings.getInstance().saveReadRecord("1006", 1, 0);
        ReadActivityNew activity = open("1006", "Tales of the Western Hills");
        ReadSettings.getInstance().setTextSize(size); // the settings outlive this test (a singleton)
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        // skipToPrePage returns true when a turn starts; here that turn leads into chapter 0, so
        // the test waits for its load to finish.
        assertTrue(activity.pageController.skipToPrePage());
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertEquals(0, activity.pageController.getChapterPos());
        // A page position above 0 shows the reader landed on a later page of chapter 0, not its
        // first page, when it turned back.
        assertTrue(activity.pageController.getPagePos() > 0);
        // Turning forward from that page returns to chapter 1, and the position is checked
        // straight after the turn with no wait.
        assertTrue(activity.pageController.skipToNextPage());
        assertEquals(1, activity.pageController.getChapterPos());
    }

    @Test
    public void nightModeTextSizeAndPageTurnsFollowTheSettings() {
        ReadActivityNew activity = open("1005", "The Quiet Garden");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);

        // Each click flips night mode; the state is read back from the ReadSettings singleton.
        activity.mTvNightMode.performClick();
        assertTrue(ReadSettings.getInstance().isNightMode());
        activity.mTvNightMode.performClick();
        assertEquals(false, ReadSettings.getInstance().isNightMode());

        // settings open from the menu; the text size stops at its largest, and a page still turns on
        activity.toggleMenu(true);
        activity.mTvSetting.performClick();
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        int before = ReadSettings.getInstance().getTextSize();
        // Presses the plus button 30 times. The size afterwards must be exactly 40, and the next
        // check confirms it started below 40, so the presses raised it up to the limit and no
        // further.
        for (int i = 0; i < 30; i++) {
            settings.findViewById(com.x.mvp.R.id.read_setting_tv_font_plus).performClick();
        }
        assertEquals(40, ReadSettings.getInstance().getTextSize());
        assertTrue(before < 40);
        settings.dismiss();
        // Combines chapter and page into one number so that a forward turn shows as an increase,
        // whether it stays inside the chapter or crosses into the next. For example, chapter 0
        // page 5 gives 5 and chapter 1 page 0 gives 1000; this assumes a chapter has fewer than
        // 1000 pages.
        int at = activity.pageController.getChapterPos() * 1000 + activity.pageController.getPagePos();
        assertTrue(activity.pageController.skipToNextPage());
        assertTrue(activity.pageController.getChapterPos() * 1000 + activity.pageController.getPagePos() > at);
    }

    @Test
    public void autoReadTurnsAPageEachRound() {
        ReadActivityNew activity = open("1003", "The Salt Caravan");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        int at = activity.pageController.getChapterPos() * 1000 + activity.pageController.getPagePos();
        activity.toggleMenu(true);
        activity.mTvSetting.performClick();
        // The auto-read button in the settings dialog starts the timed page turns.
        ShadowDialog.getLatestDialog().findViewById(com.x.mvp.R.id.read_setting_tv_auto_read).performClick();
        // one round lasts 33 s less the 5 s delay
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS);
        // The timed turn may have started a chapter load, so the status is awaited before
        // positions are compared.
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertTrue(activity.pageController.getChapterPos() * 1000 + activity.pageController.getPagePos() > at);
    }
}
