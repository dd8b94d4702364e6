/*
 * Runs the DownloadController against a StubServer, started for each test, that serves files from
 * stubs/data, and downloads into the app's files/Download folder. Each test enqueues a request and
 * gets the live DownloadInfo by URL. It then polls the info's status while idling the main looper,
 * and finally checks the file on disk, the info's fields or the controller's database. The tests
 * cover completion, duplicates, pause and resume, deletion, waiting for the network, an HTTP error
 * and a folder that cannot be written.
 */
package lib.download.task.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.nio.file.Files;
import java.time.Duration;

import lib.download.base.request.DownloadRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadControllerTest {

    private StubServer server;
    private File folder;
    private DownloadController controller;
    /**
     * Read once per test instance as the expected bytes; read() turns an I/O failure into an
     * AssertionError, since a field initializer cannot throw a checked exception.
     */
    private final byte[] sample = read(new File("stubs/data/browser/files/sample.txt"));

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The target folder lies under the app's files directory and exists before the controller
        // is initialized.
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        folder.mkdirs();
        controller = DownloadController.getInstance();
        controller.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DownloadInfo enqueue(String name, File dir) {
        // The local path is the folder plus the file name, and the URL names the same file under
        // /files/ on the stub server.
        DownloadRequest request = new DownloadRequest(server.baseUrl() + "/files/" + name, name, new File(dir, name).getPath());
        // Allowed because the emulated active network is the one the network test saves as mobile.
        request.setAllowMobileNet(true);
        controller.enqueue(request);
        // Looked up by URL right after enqueue; waitFor polls this same object, so the controller
        // updates it in place.
        return controller.getDownloadInfo(request.getUrl());
    }

    private void waitFor(DownloadInfo info, int status) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so
        // callbacks posted there run.
        for (int i = 0; i < 500 && info.getStatus() != status; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The info's toString becomes the failure message, showing its state if the wait ran out.
        assertEquals(info.toString(), status, info.getStatus());
    }

    @Test
    public void downloadsAServedFileIntoTheFolderAndKeepsItsRecord() throws Exception {
        DownloadInfo info = enqueue("sample.txt", folder);
        waitFor(info, 8);

        assertArrayEquals(sample, read(new File(folder, "sample.txt")));
        // The temporary path no longer exists once status 8 is reached.
        assertFalse(new File(info.getTempPath()).exists());
        assertEquals(sample.length, info.getTotalSize());
        assertTrue(controller.getFinishedList().contains(info));

        // Moves the main looper's clock on by two seconds so that work posted with a delay runs
        // before the database is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("download_mgr_info.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The row is found by the info's id, and its columns must match the status, the byte count
        // and the local path.
        try (Cursor c = db.rawQuery("SELECT status, bytes_so_far, local_rui FROM download_info WHERE _id = ?",
                new String[] {String.valueOf(info.getId())})) {
            assertTrue(c.moveToFirst());
            assertEquals(8, c.getInt(0));
            assertEquals(sample.length, c.getInt(1));
            assertEquals(info.getLocalPath(), c.getString(2));
        }
    }

    @Test
    public void aUrlOnRecordIsNotFetchedTwiceAndASecondNameGetsANumber() throws Exception {
        DownloadInfo first = enqueue("sample.txt", folder);
        waitFor(first, 8);
        boolean[] exists = new boolean[1];
        DownloadRequest again = new DownloadRequest(first.getUrl(), "sample.txt", first.getLocalPath());
        // A one-element array, because the lambda can change a captured local only through its
        // contents; it is set only when the listener gets true together with the very first info
        // object.
        again.setListener((e, task) -> exists[0] = e && task == first);
        controller.enqueue(again);
        // Checked right after enqueue, so the listener was called during that call.
        assertTrue(exists[0]);

        // Appending ?copy makes a different URL with the same target path, so the new file is
        // named sample(1).txt.
        DownloadRequest other = new DownloadRequest(first.getUrl() + "?copy", "sample.txt", first.getLocalPath());
        other.setAllowMobileNet(true);
        controller.enqueue(other);
        DownloadInfo second = controller.getDownloadInfo(other.getUrl());
        assertEquals(new File(folder, "sample(1).txt").getPath(), second.getLocalPath());
        waitFor(second, 8);
    }

    @Test
    public void pauseStopsATaskAndResumeFinishesIt() throws Exception {
        DownloadInfo info = enqueue("sample.txt", folder);
        // Paused straight after enqueue; the status and the given reason are already set when the
        // call returns.
        controller.pauseDownload(info.getId(), 20002);
        assertEquals(4, info.getStatus());
        assertEquals(20002, info.getReason());

        controller.resumeTask(info.getId());
        // The resumed task still ends with the whole file.
        waitFor(info, 8);
        assertArrayEquals(sample, read(new File(info.getLocalPath())));
    }

    @Test
    public void deleteRemovesTheRecordAndTheFileOnlyWhenAsked() throws Exception {
        DownloadInfo kept = enqueue("sample.txt", folder);
        waitFor(kept, 8);
        // false removes the record, so the URL is no longer found, but it keeps the file.
        controller.deleteTask(kept.getId(), false);
        assertTrue(new File(kept.getLocalPath()).exists());
        assertEquals(null, controller.getDownloadInfo(kept.getUrl()));

        // With its record gone, the same URL is fetched again instead of being reported as already
        // existing.
        DownloadInfo gone = enqueue("sample.txt", folder);
        waitFor(gone, 8);
        controller.deleteTask(gone.getId(), true);
        assertFalse(new File(gone.getLocalPath()).exists());
    }

    @Test
    public void withoutNetworkADownloadWaitsUntilItReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        // With no active network, the broadcast and the idle let the controller learn of it before
        // the request is enqueued.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadInfo info = enqueue("sample.txt", folder);
        // The request waits with status 1 and REASON_WAIT_NETWORK instead of starting.
        assertEquals(1, info.getStatus());
        assertEquals(DownloadController.REASON_WAIT_NETWORK, info.getReason());

        shadowOf(cm).setActiveNetworkInfo(mobile);
        // Restoring the saved network and broadcasting again starts the waiting download; waitFor
        // idles the looper to deliver the broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(info, 8);
        assertArrayEquals(sample, read(new File(info.getLocalPath())));
    }

    @Test
    public void aMissingFileFailsWithTheHttpCode() throws Exception {
        DownloadInfo info = enqueue("nothing.bin", folder);
        // Status 16 carries the server's 404 as its reason, and no file is left at the target.
        waitFor(info, 16);
        assertEquals(404, info.getReason());
        assertFalse(new File(folder, "nothing.bin").exists());
    }

    @Test
    public void aFolderThatCannotBeWrittenFailsAsStorage() throws Exception {
        // a plain file where the folder should be: nothing can be written under it (even as root)
        File blocked = new File(folder, "blocked");
        Files.write(blocked.toPath(), new byte[0]);
        // The target becomes blocked/sample.txt, whose parent is the empty file just written.
        DownloadInfo info = enqueue("sample.txt", blocked);
        waitFor(info, 16);
        assertEquals(DownloadController.REASON_STORAGE, info.getReason());
    }

    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            // Wraps any read failure so that neither the test methods nor the field initializer
            // need a throws clause.
            throw new AssertionError(e);
        }
    }
}
