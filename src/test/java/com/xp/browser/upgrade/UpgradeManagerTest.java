/*
 * Runs the update check from end to end against a StubServer serving stubs/data. Before
 * ServerHost.init, the server's base URL is written to the default preferences under
 * ServerHost.PREF. The test polls the main looper for the offer dialog and presses its positive
 * button. It then polls for a started activity and checks that activity's MIME type. Last, it
 * compares the downloaded file byte for byte with the apk in stubs/data.
 */
package com.xp.browser.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.config.ServerHost;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.DialogUtil;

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

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

/** Settings' update check: offer, the user's yes, the package's download, its MD5, the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class UpgradeManagerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before ServerHost.init reads it on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, server.baseUrl()).commit();
        ServerHost.init(app);
        // External storage is marked mounted, since the download is looked for under the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is attached to the controller before the check starts.
        BrowserController.getInstance().attachActivity(activity);
        UpgradeManager.getInstance().checkUpdate(activity);

        View install = null;
        // Polls up to 1000 times, idling the main looper and sleeping at least 10 ms each time,
        // which allows about 10 seconds at least.
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                install = ShadowDialog.getLatestDialog().findViewById(R.id.positive);
                // the offer, not the checking dialog before it (whose positive button is blank)
                if (install != null && !(install.isShown() && ((TextView) install).getText().toString()
                        .equals(activity.getString(R.string.upgrade_start_upgrade)))) install = null;
            }
            Thread.sleep(10);
        }
        assertNotNull("no offer", install);
        install.performClick();

        Intent installer = null;
        for (int i = 0; i < 1000 && installer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the next activity the app started, or null if none has started yet, so the
            // loop keeps polling.
            installer = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("no installer", installer);
        // The installer intent's type must be the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // where the download goes in this test (UPGRADE_DIR is fixed by the first test that loads it)
        File apk = new File(Environment.getExternalStorageDirectory(), UpgradeUtils.UPGRADE_PATH + File.separator + UpgradeUtils.APK_FILE_NAME);
        // The downloaded file must match the source apk byte for byte.
        assertEquals(true, Arrays.equals(Files.readAllBytes(new File("stubs/data/browser/files/browser-8.9.3.apk").toPath()),
                Files.readAllBytes(apk.toPath())));
    }
}
