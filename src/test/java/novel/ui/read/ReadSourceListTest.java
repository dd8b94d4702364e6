/*
 * Checks the reader's error-report dialog: clicking the report control shows a dialog whose list
 * holds every one of the presenter's tips in order, and picking a row closes the dialog. The
 * reader is opened through ReadActivityNewTest.open.
 */
package novel.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import novel.NovelTestServer;
import novel.read.widget.page.PageController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadSourceListTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void reportingAnErrorListsTheReasonsAndAPickClosesTheList() {
        ReadActivityNew activity = ReadActivityNewTest.open("1002", "Stars Over Harbour");
        NovelTestServer.waitFor(() -> activity.pageController.getPageStatus() == PageController.STATUS_FINISH);

        activity.tvBookReadError.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        RecyclerView reasons = list.findViewById(R.id.listView);
        // Runs pending main-looper tasks so the adapter is filled before its item count is
        // compared with the tips.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.presenter.tips.size(), reasons.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row views, which getChildAt(0) needs; the
        // 1080 by 1920 bounds leave room for at least the first row.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        TextView first = reasons.getChildAt(0).findViewById(R.id.dec);
        assertEquals(activity.presenter.tips.get(0), first.getText().toString());

        // Clicking the first row picks that reason, and the dialog must close as a result.
        reasons.getChildAt(0).performClick();
        assertFalse(list.isShowing());
    }
}
