/*
 * Exercises the browser's download list with downloads started from a shown page. A download link
 * is fired through the web view's download listener, the download dialog's positive button starts
 * it, and DownloadController hands back the DownloadInfo whose status the tests poll. setUp points
 * the download path at an application folder with registered storage figures and clears
 * FileProvider's cached roots. Files fetched from the test server run to their end, while a socket
 * that accepts a connection and never answers keeps a download running. The list screen is built
 * from the intent the main menu starts, and its rows are found by their group-title text among the
 * laid-out children.
 */
package com.xp.browser.running;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorlenix.download.core.DownloadDatabase;
import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.DownloadActivity;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.download.task.api.DownloadController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download list (main menu, Downloads) with what the pages' download links started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class DownloadListTest {

    // Every download in a test is written to this folder, and the clear and delete tests count its
    // entries.
    private File folder;
    // Each test sets this before openList(), which picks the menu entry on it.
    private BrowserActivity browser;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders of the first application it served for the whole process
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // External storage is reported as mounted for code that checks its state before writing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        folder.mkdirs();
        // StatFs queries on the folder then return the registered block counts instead of nothing.
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        SettingsStore.setDownloadPath(folder.getPath());
    }

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** A link on the shown page hands the file to the download dialog, whose yes starts it. */
    private DownloadInfo download(String url, String mimeType) throws Exception {
        // The listener is called as the page would call it on a link, with user agent "test", no
        // content disposition and a length of 0.
        shadowOf(AddressBarTest.tab().getWebView()).getDownloadListener().onDownloadStart(url, "test", null, mimeType, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The download is looked up by the same URL, so two downloads of one URL in a test would
        // share a record.
        return DownloadController.getInstance().getDownloadInfo(url);
    }

    private DownloadInfo finished(String name, String mimeType) throws Exception {
        DownloadInfo info = download(BrowserStarter.server().baseUrl() + "/files/" + name, mimeType);
        // Status 8 is polled for and then asserted, so callers get back an info already holding
        // that value.
        BrowserStarter.waitFor(() -> info.getStatus() == 8);
        assertEquals(8, info.getStatus());
        return info;
    }

    private DownloadActivity openList() throws Exception {
        MainMenuTest.choose(browser, "Downloads");
        Intent intent = shadowOf(browser).getNextStartedActivity();
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // The list view and at least one laid-out row must both exist before row() can search it.
        BrowserStarter.waitFor(() -> list.findViewById(R.id.download_list) != null
                && ((ExpandableListView) list.findViewById(R.id.download_list)).getChildCount() > 0);
        return list;
    }

    /** The row shown with the title, tapped (or long-pressed) as a user does. */
    private static void tap(DownloadActivity activity, String title, boolean longPress) throws Exception {
        ExpandableListView list = activity.findViewById(R.id.download_list);
        BrowserStarter.waitFor(() -> row(list, title) >= 0);
        // row() gives an index among the laid-out children; adding the first visible position
        // turns it into the adapter position that the click and long-press expect.
        int i = row(list, title);
        View view = list.getChildAt(i);
        int position = list.getFirstVisiblePosition() + i;
        if (longPress) {
            // The long-press listener is called directly, as in the bookmark tests; the later taps
            // in the same test are plain item clicks.
            list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
        } else {
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    private static int row(ExpandableListView list, String title) {
        // Only laid-out children are searched, and rows without a group-title view are skipped; a
        // title not on screen gives -1.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.ids_group_title_text);
            if (text != null && title.equals(text.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks the dialog's "delete the files too" box and confirms. */
    private static void confirmDeletingFiles() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_box_confirm)).setChecked(true);
        dialog.findViewById(R.id.positive).performClick();
    }

    @Test
    public void runningAndFinishedDownloadsShowInTheirGroupsAndPauseResumeAndOpen() throws Exception {
        browser = AddressBarTest.startAtHome();
        AddressBarTest.open(browser, AddressBarTest.article("n1001"));
        DownloadInfo sample = finished("sample.txt", "text/plain");
        // a server that takes the request and answers nothing: the download keeps running
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            DownloadInfo big = download("http://127.0.0.1:" + silent.getLocalPort() + "/files/big.bin", "application/octet-stream");
            // The status is 2 straight after the dialog's yes, because the silent server never
            // lets the transfer end.
            assertEquals(2, big.getStatus());

            DownloadActivity list = openList();
            assertTrue(list.findViewById(R.id.download_batch).isEnabled());
            assertTrue(list.findViewById(R.id.download_empty).isEnabled());
            tap(list, "big.bin", false);
            // Tapping a row whose status is 2 changes it to 4.
            assertEquals(4, big.getStatus());
            tap(list, "big.bin", false);
            // on mobile data (the test device's network) a resume asks first
            Dialog mobileData = ShadowDialog.getLatestDialog();
            assertTrue(mobileData.isShowing());
            mobileData.findViewById(R.id.positive).performClick();
            assertEquals(2, big.getStatus());

            // The header titled Downloaded is tapped before the finished file's row is looked up.
            tap(list, "Downloaded", false);
            tap(list, "sample.txt", false);
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The opened URI's path equals the file's local path, which ties this check to the
            // provider roots reset in setUp.
            assertEquals(sample.getLocalPath(), opened.getData().getPath());
            DownloadController.getInstance().deleteTask(big.getId()); // its transfer ends with this test
        }
    }

    @Test
    public void downloadAgainOnMobileDataAsksForEachCheckedDownloadAndStartsIt() throws Exception {
        browser = AddressBarTest.startAtHome();
        AddressBarTest.open(browser, AddressBarTest.article("n1001"));
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            String base = "http://127.0.0.1:" + silent.getLocalPort() + "/files/";
            DownloadInfo one = download(base + "one.bin", "application/octet-stream");
            DownloadInfo two = download(base + "two.bin", "application/octet-stream");
            // Both downloads are paused with the same second argument before the list opens, so
            // each row starts in that state.
            DownloadController.getInstance().pauseDownload(one.getId(), 20001);
            DownloadController.getInstance().pauseDownload(two.getId(), 20001);
            DownloadActivity list = openList();
            // A long press starts select mode with the first row, and a plain tap then adds the
            // second.
            tap(list, "one.bin", true);
            tap(list, "two.bin", false);
            list.findViewById(R.id.download_redownload).performClick();
            // on mobile data (the test device's network) each download asks first
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialog.findViewById(R.id.positive).performClick();
                }
            }
            assertEquals(2, one.getStatus());
            assertEquals(2, two.getStatus());
            DownloadController.getInstance().deleteTask(one.getId());
            DownloadController.getInstance().deleteTask(two.getId());
        }
    }

    /**
     * sample.txt, dot.png and browser-8.9.3.apk finished and shown in the list's downloaded group;
     * sample.txt was paused on its way (before its transfer's end reached the main thread) and
     * resumed with its row's tap.
     */
    private DownloadActivity listOfThreeFinished(List<DownloadInfo> downloads) throws Exception {
        DownloadInfo resumed = download(BrowserStarter.server().baseUrl() + "/files/sample.txt", "text/plain");
        // The pause comes right after the start, before the transfer's end reaches the main
        // thread, so the status is still 4 here.
        DownloadController.getInstance().pauseDownload(resumed.getId(), 20001);
        assertEquals(4, resumed.getStatus());
        downloads.add(resumed);
        downloads.add(finished("dot.png", "image/png"));
        downloads.add(finished("browser-8.9.3.apk", "application/octet-stream"));
        DownloadActivity list = openList();
        tap(list, "sample.txt", false);
        // Resuming asks first, as on mobile data, so the dialog is confirmed before the wait for
        // status 8.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        BrowserStarter.waitFor(() -> resumed.getStatus() == 8);
        assertEquals(8, resumed.getStatus());
        tap(list, "Downloaded", false);
        ExpandableListView rows = list.findViewById(R.id.download_list);
        // All three titles must be laid out before the per-title assertions run.
        BrowserStarter.waitFor(() -> downloads.stream().allMatch(info -> row(rows, info.getTitle()) >= 0));
        for (DownloadInfo info : downloads) {
            assertTrue(info.getTitle(), row(rows, info.getTitle()) >= 0);
        }
        return list;
    }

    private static long recordsInDatabase() {
        // The download database is opened read-only and its rows are counted directly, apart from
        // the controller's in-memory list.
        String path = RuntimeEnvironment.getApplication().getDatabasePath(DownloadDatabase.DB_NAME).getPath();
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(database, "download_info");
        }
    }

    /** "Clear all" with the box ticked or not; the list empties on screen while it stays open. */
    private void clearAll(DownloadActivity activity, List<DownloadInfo> downloads, boolean deleteFiles) throws Exception {
        activity.findViewById(R.id.download_empty).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_box_confirm)).setChecked(deleteFiles);
        dialog.findViewById(R.id.positive).performClick();
        ExpandableListView list = activity.findViewById(R.id.download_list);
        // The database count, the on-screen rows and the files on disk are all polled together,
        // since clearing finishes after the tap; a file must exist exactly when the box was left
        // unticked.
        BrowserStarter.waitFor(() -> recordsInDatabase() == 0 && downloads.stream().allMatch(info ->
                row(list, info.getTitle()) < 0 && new File(info.getLocalPath()).exists() != deleteFiles));
        // The controller's own list must also be empty, not just the screen and the table.
        assertEquals(new ArrayList<DownloadInfo>(), DownloadController.getInstance().getAllDownloads());
        assertEquals(0, recordsInDatabase());
        for (DownloadInfo info : downloads) {
            assertEquals(-1, row(list, info.getTitle()));
            assertEquals(!deleteFiles, new File(info.getLocalPath()).exists());
        }
    }

    @Test
    public void clearAllRemovesEveryRecordAndTheFilesOnlyWhenTicked() throws Exception {
        browser = AddressBarTest.startAtHome();
        AddressBarTest.open(browser, AddressBarTest.article("n1001"));
        List<DownloadInfo> downloads = new ArrayList<>();
        clearAll(listOfThreeFinished(downloads), downloads, true);
        // The ticked run deletes all three files, so the folder holds 0 entries.
        assertEquals(0, folder.list().length);

        downloads.clear();
        // The second run downloads the same three names again and clears with the box unticked, so
        // the folder holds 3 entries afterwards.
        clearAll(listOfThreeFinished(downloads), downloads, false);
        assertEquals(3, folder.list().length);
    }

    @Test
    public void finishedDownloadsShowTheirTimeAgainAfterSelectMode() throws Exception {
        browser = AddressBarTest.startAtHome();
        AddressBarTest.open(browser, AddressBarTest.article("n1001"));
        DownloadActivity list = listOfThreeFinished(new ArrayList<>());
        ExpandableListView rows = list.findViewById(R.id.download_list);
        tap(list, "dot.png", true);
        // In select mode the finish time of a row is hidden.
        BrowserStarter.waitFor(() -> completeTime(rows, "dot.png") == View.GONE);
        list.findViewById(R.id.appbar_edit_back_layout).performClick();
        // The back control in the edit bar leaves select mode, and the time must show again.
        BrowserStarter.waitFor(() -> completeTime(rows, "dot.png") == View.VISIBLE);
        assertEquals(View.VISIBLE, completeTime(rows, "dot.png"));
    }

    private static int completeTime(ExpandableListView list, String title) {
        int i = row(list, title);
        // A missing row also counts as GONE, so the first wait can pass before the row is laid
        // out.
        return i < 0 ? View.GONE : list.getChildAt(i).findViewById(R.id.complete_time).getVisibility();
    }

    @Test
    public void selectedDownloadsAreDeletedWithTheirFiles() throws Exception {
        browser = AddressBarTest.startAtHome();
        AddressBarTest.open(browser, AddressBarTest.article("n1001"));
        List<DownloadInfo> downloads = new ArrayList<>();
        DownloadActivity list = listOfThreeFinished(downloads);

        // The long press selects sample.txt and the tap adds dot.png, leaving the apk unselected.
        tap(list, "sample.txt", true);
        tap(list, "dot.png", false);
        list.findViewById(R.id.download_delete).performClick();
        confirmDeletingFiles();
        ExpandableListView rows = list.findViewById(R.id.download_list);
        BrowserStarter.waitFor(() -> row(rows, "sample.txt") < 0 && row(rows, "dot.png") < 0);
        assertEquals(-1, row(rows, "sample.txt"));
        assertEquals(-1, row(rows, "dot.png"));
        assertTrue(row(rows, "browser-8.9.3.apk") >= 0);
        // The apk was the third download added, so it is the only record left in the controller.
        assertEquals(Collections.singletonList(downloads.get(2)), DownloadController.getInstance().getAllDownloads());
        // Only the apk's file remains in the folder.
        assertEquals(Collections.singletonList("browser-8.9.3.apk"), Arrays.asList(folder.list()));
    }
}
