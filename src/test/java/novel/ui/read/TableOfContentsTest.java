/*
 * Tests both chapter-list screens for a book that the server serves with three chapters. In
 * BookChapterActivity, tapping an entry must start ReadActivityNew with the chosen index;
 * ChaptersActivity must show the same three entries in its RecyclerView. book builds the
 * BookListsBean that both screens receive under the "INTENT_BOOKID" extra.
 */
package novel.ui.read;

import static org.junit.Assert.assertEquals;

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

import service.entity.BookListsBean;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableOfContentsTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    /**
     * Only the id and title are set, which is all these screens are given to work with.
     */
    static BookListsBean book() {
        BookListsBean book = new BookListsBean();
        book._id = "1006";
        book.title = "Tales of the Western Hills";
        return book;
    }

    @Test
    public void theChapterListOpensTheReaderAtTheChapterPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class)
                .putExtra("INTENT_BOOKID", book());
        BookChapterActivity activity = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
        // chapters stays null until the list has arrived from the server.
        NovelTestServer.waitFor(() -> activity.chapters != null);
        assertEquals(3, activity.mLvCategory.getAdapter().getCount());

        // Clicks position 1, the second chapter, with no view and id 1. The started intent must
        // carry 1 as EXTRA_CHAPTER_INDEX; the default of -1 would show that the extra was missing.
        activity.mLvCategory.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ReadActivityNew.EXTRA_CHAPTER_INDEX, -1));
    }

    @Test
    public void theCatalogueScreenListsTheChapters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaptersActivity.class)
                .putExtra("INTENT_BOOKID", book());
        ChaptersActivity activity = Robolectric.buildActivity(ChaptersActivity.class, intent).setup().get();
        // The wait is the whole check here: the adapter must reach exactly three items.
        NovelTestServer.waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() == 3);
    }
}
