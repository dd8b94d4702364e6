/*
 * Drives the bookmark edit screen with an existing row. It inserts a bookmark, opens
 * AddBookmarkActivity in edit mode with that row as an extra, and checks that a blank title leaves
 * the screen open with a toast. It then saves a new title and polls with await until the
 * background write and the finish have both happened.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Editing a bookmark: an empty title is refused, a new title is saved in the same row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class AddBookmarkActivityTest {
    @Test
    public void editRefusesAnEmptyTitleAndSavesANewOne() throws Exception {
        final BookmarkDao dao = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getBookmarkDao();
        BookMarkBean bean = new BookMarkBean();
        bean.setTitle("Old");
        bean.setUrl("http://a.example/");
        dao.insert(bean);
        // The bean is re-read by URL so the intent carries the row as the DAO returns it, not the
        // object built above.
        bean = dao.findByUrl("http://a.example/");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBookmarkActivity.class);
        intent.putExtra("entryType", AddBookmarkActivity.ENTRYTYPE.EDIT);
        intent.putExtra(AddBookmarkActivity.BOOKMARK_KEY, bean);
        AddBookmarkActivity activity = Robolectric.buildActivity(AddBookmarkActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.bookmark_title);
        assertEquals("Old", title.getText().toString());

        // Two spaces rather than an empty string: the save is refused, so the title check treats
        // whitespace-only text as missing.
        title.setText("  ");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.bookmark_needs_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        title.setText("New");
        activity.findViewById(R.id.save).performClick();
        // the row is written in the background, the screen closed after it (BookmarkSaveTask.onPostExecute)
        await(() -> "New".equals(dao.findByUrl("http://a.example/").getTitle()) && activity.isFinishing());
        // A count of one shows the edit changed the existing row instead of inserting a second
        // bookmark.
        assertEquals(1, dao.queryAll().size());
        assertEquals("New", dao.findByUrl("http://a.example/").getTitle());
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls the condition every 20 ms, running the main looper's queued work between tries, and
     * stops after 10 seconds without failing, leaving the assertions after it to report a timeout.
     * The last idle runs whatever the final pass posted.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long t0 = System.currentTimeMillis();
        while (!done.call() && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
