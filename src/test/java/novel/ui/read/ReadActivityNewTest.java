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
import novel.read.widget.page.PageController;

import service.entity.BookListsBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadActivityNewTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    static ReadActivityNew open(String id, String title) {
        BookListsBean book = new BookListsBean();
        book._id = id;
        book.title = title;
        Intent intent = ReadActivityNew.createIntent(RuntimeEnvironment.getApplication(), book);
        return Robolectric.buildActivity(ReadActivityNew.class, intent).setup().get();
    }

    static String pageText(ReadActivityNew activity) {
        return String.join("", activity.pageController.currentPage.getLines());
    }

    @Test
    public void readsAChapterFromTheServerAndTheNextOneFollows() {
        ReadActivityNew activity = open("1002", "Stars Over Harbour");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertEquals(0, activity.pageController.getChapterPos());
        assertTrue(pageText(activity), pageText(activity).contains("chapter 1."));

        activity.mTvNextChapter.performClick();
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);
        assertEquals(1, activity.pageController.getChapterPos());
        assertTrue(pageText(activity), pageText(activity).contains("chapter 2."));
    }
}
