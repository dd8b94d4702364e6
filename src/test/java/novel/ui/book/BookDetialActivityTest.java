/*
 * Drives the book detail screen for book 1001 against the stub server. It waits for the chapters
 * to load, checks the title, author and catalog size, and shelves the book. It then checks that
 * the read button starts the reader with the same book. The book comes off the shelf at the end,
 * since CollectionManager is a process-wide singleton whose contents later tests depend on.
 */
package novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import novel.NovelTestServer;
import novel.manager.CollectionManager;
import novel.ui.read.ReadActivityNew;

import service.entity.BookListsBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDetialActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void detailShowsTheBookPutsItOnTheShelfAndOpensTheReader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class)
                .putExtra(BookDetialActivity.EXTRA_BOOK_ID, "1001");
        BookDetialActivity activity = Robolectric.buildActivity(BookDetialActivity.class, intent).setup().get();
        // The chapters field is filled by a background request that answers on the main looper.
        // waitFor both idles the looper and polls, so the title, author and catalog checks run
        // only after that load.
        NovelTestServer.waitFor(() -> activity.chapters != null);
        assertEquals("The River Sword", activity.title.getText().toString());
        assertEquals("Lin Feng", activity.author.getText().toString());
        assertEquals(3, activity.catalogAdapter.getItemCount());

        activity.addShelf.performClick();
        assertEquals("已在书架", activity.addShelf.getText().toString());
        // The click also records the book in CollectionManager, not just in the button text, which
        // is why the test removes it again at the end.
        assertTrue(CollectionManager.getInstance().isInCollection("1001"));

        ShadowLooper.idleMainLooper(); // the buttons take one tap per frame
        activity.findViewById(com.x.mvp.R.id.book_detail_read).performClick();
        // getNextStartedActivity consumes the intent the click recorded and returns null if the
        // tap was ignored, so the read check depends on the looper idle before it.
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivityNew.class.getName(), read.getComponent().getClassName());
        // The reader receives the whole book bean as a serializable extra; its _id must match the
        // id the detail screen was opened with.
        assertEquals("1001", ((BookListsBean) read.getSerializableExtra(ReadActivityNew.EXTRA_BOOK_BEAN))._id);
        CollectionManager.getInstance().removeFromCollection("1001"); // the shelf as other tests expect it
        ShadowLooper.idleMainLooper(); // lets the buttons take taps again (a process-wide flag)
    }
}
