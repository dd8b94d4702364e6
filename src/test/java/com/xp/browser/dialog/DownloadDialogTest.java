/*
 * Exercises the download dialog that a LYWebView's download listener opens. Before any dialog
 * opens, setUp does the following in order: it serves files from a StubServer, marks storage
 * mounted, and sets the download path to a folder under the app's files dir with StatFs figures
 * registered. It then initialises DownloadController and attaches a plain activity to
 * BrowserController. open fires onDownloadStart and returns the newest dialog, and typeName clears
 * the old error before typing a name. Each test then asks DownloadController whether a download
 * was recorded for the url and at which local path.
 */
package com.xp.browser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.activity.FileExporerActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import lib.download.task.api.DownloadController;
import stubserver.StubServer;

/** The download dialog's file name rules and its folder check, as a page's download link opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class, shadows = LoopbackWebViewShadow.NoIconDatabase.class)
public class DownloadDialogTest {

    private StubServer server;
    private String url;
    private Activity page;
    /**
     * The folder the accepted names are expected in, joined with the typed name in the path
     * assertions.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        // The file url is built from baseUrl after the server has started.
        url = server.baseUrl() + "/files/sample.txt";
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(app.getFilesDir(), "Download");
        folder.mkdirs();
        // Registers block counts for the folder so that free-space queries on it return these
        // figures.
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        SettingsStore.setDownloadPath(folder.getPath());
        DownloadController.getInstance().init(app);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserController.getInstance().attachActivity(page);
    }

    @After
    public void tearDown() {
        server.stop();
        // the browser keeps one download dialog open at a time
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private Dialog open(String url) {
        // A fresh LYWebView on the page supplies its download listener. The arguments follow
        // onDownloadStart's order: url, user agent "test", no content disposition, mime type
        // text/plain and content length 0.
        shadowOf(new LYWebView(page)).getDownloadListener().onDownloadStart(url, "test", null, "text/plain", 0);
        return ShadowDialog.getLatestDialog();
    }

    private EditText typeName(Dialog dialog, String name) {
        EditText field = dialog.findViewById(R.id.download_file_edit);
        // Clearing the error first means each assertion sees only the error from the latest click.
        field.setError(null);
        field.setText(name);
        return field;
    }

    @Test
    public void aNameItRefusesKeepsTheDialogOpenWithTheReasonAndStartsNothing() {
        Dialog dialog = open(url);
        typeName(dialog, "");
        // With an empty name the confirm button is disabled, so nothing is clicked.
        assertFalse(dialog.findViewById(R.id.positive).isEnabled());

        // A name containing an asterisk is refused with the please-input message, and the dialog
        // stays open.
        EditText field = typeName(dialog, "a*b.txt");
        dialog.findViewById(R.id.positive).performClick();
        assertEquals(page.getString(R.string.please_input_file_name), field.getError().toString());
        assertTrue(dialog.isShowing());

        // A name with a leading dot is refused with the invalid-name message instead.
        typeName(dialog, ".hidden.txt");
        dialog.findViewById(R.id.positive).performClick();
        assertEquals(page.getString(R.string.invalidate_filename), field.getError().toString());
        assertTrue(dialog.isShowing());
        // None of the refused names started a download for the url.
        assertNull(DownloadController.getInstance().getDownloadInfo(url));
    }

    @Test
    public void aRenamedFileKeepsItsNameAndAChangedExtensionAsksWhichToKeep() {
        Dialog dialog = open(url);
        typeName(dialog, "notes.txt");
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // The accepted name is used unchanged inside the download folder.
        assertEquals(new File(folder, "notes.txt").getPath(),
                DownloadController.getInstance().getDownloadInfo(url).getLocalPath());

        // The query suffix makes a second, distinct url, so this download is recorded apart from
        // the first.
        String other = url + "?2";
        dialog = open(other);
        typeName(dialog, "notes.bin");
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // Changing the extension from txt to bin closes the name dialog and opens a second dialog.
        // Its positive button keeps the typed name, notes.bin.
        Dialog which = ShadowDialog.getLatestDialog();
        which.findViewById(R.id.positive).performClick();
        assertEquals(new File(folder, "notes.bin").getPath(),
                DownloadController.getInstance().getDownloadInfo(other).getLocalPath());
    }

    @Test
    public void theFolderIconOpensThePickerAtTheDownloadFolderAndTheDialogStays() {
        Dialog dialog = open(url);
        dialog.findViewById(R.id.download_bg_iv_edit).performClick();
        // The picker is started for a result, with request code 1 and the current download path as
        // the intent's data.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(FileExporerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(folder.getPath(), picker.intent.getDataString());
        assertEquals(1, picker.requestCode);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aMissingFolderClosesTheDialogWithTheReason() {
        // The path points to a subfolder that was never created.
        SettingsStore.setDownloadPath(new File(folder, "removed").getPath());
        Dialog dialog = open(url);
        dialog.findViewById(R.id.positive).performClick();
        // Idling the main looper runs any work posted by the click before the dialog and the toast
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(page.getString(R.string.current_dir_no_use), ShadowToast.getTextOfLatestToast());
        assertNull(DownloadController.getInstance().getDownloadInfo(url));
    }
}
