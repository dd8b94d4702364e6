/*
 * Checks the folder picker's new-folder dialog against an existing folder. A type 1 bookmark named
 * News is inserted first; the create row then opens a dialog whose positive button submits the
 * typed name. A duplicate name gets a toast and leaves one folder. A new name is written off the
 * main thread, so the test polls for up to 10 seconds, idling the main looper, until a second
 * folder appears.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.db.BookmarkDao;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new folder from the folder picker: a name already taken is refused, a free one is added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class BookMarkFolderActivityTest {
    @Test
    public void newFolderNeedsAFreeName() throws Exception {
        BookmarkDao dao = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getBookmarkDao();
        BookMarkBean folder = new BookMarkBean();
        folder.setTitle("News");
        // Type 1 is what makes this row count in getFolders, as the first size check below shows.
        folder.setType(1);
        dao.insert(folder);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookMarkFolderActivity.class)
                .putExtra(BookMarkFolderActivity.ACTION_KEY, BookMarkFolderActivity.ACTION.ADD);
        BookMarkFolderActivity activity = Robolectric.buildActivity(BookMarkFolderActivity.class, intent).setup().get();
        activity.findViewById(R.id.create_folder_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.new_folder_edit);

        name.setText("News");
        dialog.findViewById(R.id.positive).performClick();
        // The taken name is refused with the has_bookmark_folder toast, and no second folder row
        // is written.
        assertEquals(activity.getString(R.string.has_bookmark_folder), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getFolders().size());

        activity.findViewById(R.id.create_folder_layout).performClick();
        // The latest dialog is fetched again before the second try rather than reusing the first
        // reference.
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_folder_edit)).setText("Music");
        dialog.findViewById(R.id.positive).performClick();
        // The loop stops as soon as a second folder exists or after 10 seconds, and the assertion
        // below then fails if the write never came.
        long t0 = System.currentTimeMillis();
        while (dao.getFolders().size() < 2 && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, dao.getFolders().size());
    }
}
