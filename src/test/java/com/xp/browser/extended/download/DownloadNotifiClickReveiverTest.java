/*
 * Sends the notification-button broadcast to DownloadNotifiClickReveiver, as the system would, and
 * follows one download through its states. click builds the intent from the download's id and its
 * current status, so each press acts on the state the previous press left. It then idles the main
 * looper so the receiver's work runs. A StubServer route holds the transfer on a latch, so the
 * pause step finds it still running.
 */
package com.xp.browser.extended.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lorlenix.download.core.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import lib.download.base.request.DownloadRequest;
import lib.download.task.api.DownloadController;
import stubserver.StubServer;

/** The notification's button, as the system delivers its broadcast to the manifest receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadNotifiClickReveiverTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadController.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void click(DownloadInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(DownloadConstants.DOWNLOAD_RECEIVER_ACTION);
        intent.setClass(app, DownloadNotifiClickReveiver.class);
        intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_ID, info.getId());
        // The status is read when click runs, so the broadcast carries the state left by the
        // previous press.
        intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_STATUS, info.getStatus());
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theButtonStartsAWaitingDownloadOnMobileDataPausesItAndRetriesIt() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        folder.mkdirs();
        // the first transfer is held until the pause, so the pause finds it running
        java.util.concurrent.CountDownLatch paused = new java.util.concurrent.CountDownLatch(1);
        // The handler waits at most 5 seconds for the latch and then sends the sample file's bytes
        // with status 200.
        server.route("/held/", ex -> {
            try {
                paused.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.send(200, "text/plain", java.nio.file.Files.readAllBytes(server.data("browser/files/sample.txt").toPath()));
        });
        // The target is sample.txt in a Download folder under the app's files dir.
        DownloadRequest request = new DownloadRequest(server.baseUrl() + "/held/sample.txt", "sample.txt",
                new File(folder, "sample.txt").getPath());
        DownloadController.getInstance().enqueue(request);
        DownloadInfo info = DownloadController.getInstance().getDownloadInfo(request.getUrl());
        // not allowed on mobile data: it waits for the network (pending, reason 2)
        assertEquals(1, info.getStatus());
        assertEquals(DownloadController.REASON_WAIT_NETWORK, info.getReason());

        // First press: the download is allowed on mobile data and its status becomes 2.
        click(info);
        assertEquals(true, info.isAllowMobileNet());
        assertEquals(2, info.getStatus());

        // Second press, while the route is still held: status becomes 4, with the user-cancel
        // reason.
        click(info);
        assertEquals(4, info.getStatus());
        assertEquals(DownloadConstants.REASON_USER_CANCELED, info.getReason());
        // Releasing the latch lets the held request finish instead of waiting out the 5 seconds.
        paused.countDown();

        // Third press starts it again. The loop idles and sleeps 10 ms up to 500 times, about 5
        // seconds, until the status reaches 8.
        click(info);
        for (int i = 0; i < 500 && info.getStatus() != 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(8, info.getStatus());
    }
}
