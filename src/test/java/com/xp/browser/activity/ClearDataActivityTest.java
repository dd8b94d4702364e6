/*
 * With one history visit stored, the clear screen shows five kinds and an enabled button. Calling
 * its dialog callback clears the history and closes the screen. A second instance with all five
 * checked states set to false must disable the button after updateClearButton.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.db.HistoryDao;
import com.xp.browser.model.data.FavoriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Clearing data: the checked kinds are cleared; with nothing checked the button is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class ClearDataActivityTest {
    @Test
    public void clearsTheHistoryWhenItIsChecked() {
        HistoryDao history = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getHistoryDao();
        FavoriteItem visit = new FavoriteItem();
        visit.setTitle("T");
        visit.setUrl("http://t.example/");
        visit.setTime(System.currentTimeMillis());
        history.insert(visit);

        ClearDataActivity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.clear_data_listview);
        assertEquals(5, list.getAdapter().getCount());
        Button clear = activity.findViewById(R.id.clear_data_button);
        // The button starts enabled, so at least one kind is checked by default.
        assertTrue(clear.isEnabled());

        // The confirm callback is called directly, bypassing the dialog, and the history is empty
        // right after it, so the clearing runs synchronously here.
        activity.dialogCallback.onButtonClick(clear);
        assertEquals(0, history.queryAll().size());
        assertTrue(activity.isFinishing());

        ClearDataActivity again = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        // The five flags match the list's count above; they are written directly, so
        // updateClearButton must be called to recompute the button.
        for (int i = 0; i < 5; i++) {
            again.checkedStates[i] = false;
        }
        again.updateClearButton();
        assertFalse(((Button) again.findViewById(R.id.clear_data_button)).isEnabled());
    }
}
