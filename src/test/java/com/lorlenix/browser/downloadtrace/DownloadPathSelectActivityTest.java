/*
 * Drives DownloadPathSelectActivity under Robolectric. It makes a folder holding two subfolders
 * and starts the activity with that folder's path as the intent data. It then waits until the
 * listing is loaded and checks the entries in order. Finally it checks that the save menu action
 * returns the same folder as the result.
 */
package com.lorlenix.browser.downloadtrace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The folder picker: it lists the folder it is given and answers with the folder chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class DownloadPathSelectActivityTest {

    @Test
    public void itListsTheFolderGivenAndAnswersWithIt() throws Exception {
        // Reports external storage as mounted before the activity is built, so the whole run sees
        // storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        new File(folder, "Movies").mkdirs();
        new File(folder, "Music").mkdirs();
        Intent start = new Intent().setData(Uri.parse(folder.getPath()));
        DownloadPathSelectActivity activity = Robolectric.buildActivity(DownloadPathSelectActivity.class, start).setup().get();
        // The listing is checked only once a second item exists. Each pass idles the main looper
        // and sleeps 10 ms, up to 200 passes, about two seconds in all. The asserts then expect
        // Movies at index 0 and Music at index 1.
        for (int i = 0; i < 200 && activity.getItem(1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Movies", activity.getItem(0).fileName);
        assertEquals("Music", activity.getItem(1).fileName);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The start Uri was parsed from this same path, so the result's getPath() can be compared
        // directly with the File path.
        assertEquals(folder.getPath(), shadowOf(activity).getResultIntent().getData().getPath());
    }
}
