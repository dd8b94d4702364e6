/*
 * Tests the offline pages screen built alone by Robolectric, without the browser. It checks the
 * list of saved pages from the offline DAO, newest first, along with selection, renaming,
 * deleting, emptying and the choice of folder. savePage writes a database row, and an archive file
 * when asked, and the browser tests share it. select fires the list's long-click listener and
 * reads back the screen's private action mode by reflection, so the mode's menu items can be run.
 * Answers from started screens are fed back with receiveResult instead of building those screens.
 */
package com.xp.browser.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.activity.FileExporerActivity;
import com.xp.browser.activity.OffLineEditActivity;
import com.xp.browser.activity.OfflineWebActivity;
import com.xp.browser.db.DaoManager;
import com.xp.browser.db.OfflineDao;
import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.utils.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The offline pages screen as Android starts it: its list of saved pages, renaming, deleting, its folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class OfflinePagesTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static OfflineDao dao() {
        // The DAO is looked up through the test application's context.
        return DaoManager.getInstance(RuntimeEnvironment.getApplication()).getOfflineDao();
    }

    /** A page saved at saveTime, its archive in the offline folder when withFile (the folder outlives a test). */
    static DownloadItem savePage(String title, long saveTime, boolean withFile) throws Exception {
        // The file is named after saveTime, e.g. 1000 plus mhtSuffix, so pages with different save
        // times never share a file.
        File file = new File(SettingsStore.getOfflineWeb(), saveTime + OfflineWebActivity.mhtSuffix);
        // Removes a file left by an earlier test under the same name, so withFile false really
        // leaves no file.
        file.delete();
        if (withFile) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // One header line is enough to make the file non-empty.
                out.write("MIME-Version: 1.0\r\n".getBytes());
            }
        }
        DownloadItem item = new DownloadItem();
        item.setTitle(title);
        item.setUrl("http://" + saveTime + ".example/");
        item.setLocalPath(file.getAbsolutePath());
        item.setSaveTime(saveTime);
        dao().insert(item);
        return item;
    }

    static void idle() throws InterruptedException {
        // Five rounds of looper idling with 20 ms of sleep between them, so background work can
        // post its results.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static OfflineWebActivity open() throws InterruptedException {
        OfflineWebActivity activity = Robolectric.buildActivity(OfflineWebActivity.class).setup().get();
        idle();
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.offline_web_list);
    }

    private static String title(Activity activity, int row) {
        // Builds the row's view straight from the adapter, so a row can be read whether or not it
        // is on screen.
        return ((TextView) list(activity).getAdapter().getView(row, null, list(activity)).findViewById(R.id.title_text))
                .getText().toString();
    }

    /** A long press selects the row and starts the selection's action mode. */
    static ActionMode select(OfflineWebActivity activity, int row) throws Exception {
        ListView list = list(activity);
        // Calls the long-click listener directly instead of through touch; the touch path has its
        // own test.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getItemIdAtPosition(row));
        // actionMode is private and is read by reflection; it holds whatever the long click set.
        Field mode = OfflineWebActivity.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        return (ActionMode) mode.get(activity);
    }

    private static void confirm() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing before its positive button is clicked.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        idle();
    }

    @Test
    public void listsTheSavedPagesNewestFirst() throws Exception {
        savePage("Older", 1000, true);
        savePage("Newer", 2000, true);
        OfflineWebActivity activity = open();
        // Both pages are listed, 2000 before 1000, and the empty view is hidden.
        assertEquals(2, list(activity).getAdapter().getCount());
        assertEquals("Newer", title(activity, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aLongPressOnARowLeavesItSelected() throws Exception {
        savePage("Saved", 1000, true);
        OfflineWebActivity activity = open();
        ListView list = list(activity);
        View row = list.getChildAt(0);
        // The touch lands in the middle of the first row, in the list's coordinates.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the looper on by twice the long-press timeout while the finger is down, so the
        // press counts as long.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        // The up event keeps the down time, so it ends the same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();

        assertTrue(activity.adapter.isEditMode());
        assertTrue(activity.adapter.items.get(0).checked);
    }

    @Test
    public void renamesTheSelectedPage() throws Exception {
        savePage("Older", 1000, true);
        savePage("Newer", 2000, true);
        OfflineWebActivity activity = open();
        // Row 1 is Older; it is selected and the rename item is run.
        select(activity, 1).getMenu().performIdentifierAction(R.id.offline_edit_offline, 0);

        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OffLineEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Older", edit.getStringExtra(OffLineEditActivity.titleExtra));
        Intent answer = new Intent().putExtra(OffLineEditActivity.titleExtra, "Renamed")
                .putExtra(OffLineEditActivity.positionExtra, edit.getIntExtra(OffLineEditActivity.positionExtra, -1));
        // Delivered as the edit screen's result, with its own success code.
        shadowOf(activity).receiveResult(edit, OffLineEditActivity.resultOk, answer);
        idle();

        assertEquals("Renamed", title(activity, 1));
        // queryAll lists Newer at 0 and Older at 1, in the same order as the screen's list.
        assertEquals("Renamed", dao().queryAll().get(1).getTitle());
        assertEquals("Newer", dao().queryAll().get(0).getTitle());
    }

    @Test
    public void deletesTheSelectedPageAndItsFile() throws Exception {
        DownloadItem older = savePage("Older", 1000, true);
        savePage("Newer", 2000, true);
        OfflineWebActivity activity = open();
        // Row 1, Older, is deleted through the action mode, then the dialog is confirmed.
        select(activity, 1).getMenu().performIdentifierAction(R.id.offline_delete_offline, 0);
        confirm();

        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("Newer", title(activity, 0));
        assertEquals(1, dao().queryAll().size());
        // The deleted page's archive file is removed as well.
        assertFalse(new File(older.getLocalPath()).exists());
    }

    @Test
    public void emptiesTheList() throws Exception {
        DownloadItem older = savePage("Older", 1000, true);
        savePage("Newer", 2000, true);
        OfflineWebActivity activity = open();
        ((Toolbar) activity.findViewById(R.id.offline_toolbar)).getMenu().performIdentifierAction(R.id.empty_menu, 0);
        confirm();

        // The list empties at once and the empty view shows.
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // Rows and files are removed afterwards, so the test polls every 20 ms for up to 5 s
        // before the final checks.
        long end = System.currentTimeMillis() + 5000;
        while ((!dao().queryAll().isEmpty() || new File(older.getLocalPath()).exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(dao().queryAll().isEmpty());
        assertFalse(new File(older.getLocalPath()).exists());
    }

    @Test
    public void theFolderPickedBecomesTheOfflineFolder() throws Exception {
        OfflineWebActivity activity = open();
        // The folder button lives in the action bar's custom view.
        activity.getActionBar().getCustomView().findViewById(R.id.offline_setting).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileExporerActivity.class.getName(), picker.getComponent().getClassName());
        // The parent of the current offline folder is picked, so the setting must end up different
        // from before.
        File folder = new File(SettingsStore.getOfflineWeb()).getParentFile();
        // The picker's answer carries the folder's path as the intent's data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(folder.getPath())));
        // Read back from settings straight after the result, with no idling.
        assertEquals(folder.getPath(), SettingsStore.getOfflineWeb());
    }
}
