/*
 * Runs a download end to end against a local StubServer serving files from stubs/data. Before each
 * test, setUp mounts external storage, registers disk stats for an app-private Download folder,
 * stores that folder as the download path and initializes the DownloadController; tearDown stops
 * the server. The test fires a LYWebView's download listener, accepts the dialog, polls until the
 * DownloadInfo reaches status 8 and compares the bytes with the served file. It then checks that
 * DownloadActivity lists the file in its second group and opens it with a view intent.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.LYWebView;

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
import java.nio.file.Files;
import java.util.Arrays;

import lib.download.task.api.DownloadController;
import stubserver.StubServer;

/** A page's download link: the download dialog's yes, the file in the download folder, the list, opening it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class, shadows = LoopbackWebViewShadow.NoIconDatabase.class)
public class DownloadActivityTest {

    private StubServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(app.getFilesDir(), "Download");
        folder.mkdirs();
        // Registers 100000 total, free and available blocks for the folder's path, so StatFs
        // queries on it report room.
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        // The path is stored before the controller is initialized and the download started; the
        // file is later read back from this folder.
        SettingsStore.setDownloadPath(folder.getPath());
        DownloadController.getInstance().init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLinkedFileDownloadsIntoTheFolderShowsAsFinishedAndOpens() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is attached as the controller's activity; no browser screen is built for
        // this test.
        BrowserController.getInstance().attachActivity(page);
        String url = server.baseUrl() + "/files/sample.txt";
        // the page's link hands the file to the WebView's download listener, which asks with the download dialog
        shadowOf(new LYWebView(page)).getDownloadListener().onDownloadStart(url, "test", null, "text/plain", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog proposes the URL's last path segment as the file name.
        assertEquals("sample.txt", ((TextView) dialog.findViewById(R.id.download_file_edit)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());

        DownloadInfo info = DownloadController.getInstance().getDownloadInfo(url);
        assertNotNull("not started", info);
        // Up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // callbacks posted there run while the status is awaited.
        for (int i = 0; i < 500 && info.getStatus() != 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(8, info.getStatus());
        File file = new File(folder, "sample.txt");
        // The URL's /files/sample.txt is served from stubs/data/browser/files, so that copy is the
        // reference for the downloaded bytes.
        assertEquals(true, Arrays.equals(Files.readAllBytes(new File("stubs/data/browser/files/sample.txt").toPath()),
                Files.readAllBytes(file.toPath())));

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Group 0 is empty and group 1 holds the one file, so the finished download is listed in
        // the second group.
        assertEquals(0, list.adapter.getChildrenCount(0));
        assertEquals(1, list.adapter.getChildrenCount(1));
        assertEquals(file.getPath(), list.adapter.getItem(1, 0).getLocalPath());

        // Opening child 0 of group 1 starts an ACTION_VIEW activity whose data ends in the file's
        // name.
        list.openFile(1, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(true, opened.getDataString().endsWith("sample.txt"));
    }
}
