/*
 * Creates music, Books and .hidden folders under the external storage Download directory and opens
 * FileExporerActivity with that directory as its data. It waits until loading is done with two
 * items listed, the hidden entry left out and Books first. Confirming returns RESULT_OK with the
 * starting directory as the result's data.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The download-folder picker lists the visible entries of the folder it starts in and returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class FileExporerActivityTest {
    @Test
    public void listsAFolderAndReturnsIt() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File downloads = new File(root, "Download");
        new File(downloads, "music").mkdirs();
        new File(downloads, "Books").mkdirs();
        new File(downloads, ".hidden").mkdirs();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExporerActivity.class);
        intent.setData(Uri.parse(downloads.getAbsolutePath()));
        FileExporerActivity activity = Robolectric.buildActivity(FileExporerActivity.class, intent).setup().get();
        // Both the loading flag and the item count are checked, since the list is filled in the
        // background.
        await(() -> !activity.loading && activity.getItems().size() == 2);

        assertEquals(2, activity.getItems().size());
        // Books is sorted ahead of music.
        assertEquals("Books", activity.getItems().get(0).name);

        // Confirming without choosing an entry returns the folder the picker started in.
        activity.findViewById(R.id.file_exporer_tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(downloads.getAbsolutePath(), shadowOf(activity).getResultIntent().getDataString());
    }

    /**
     * Polls every 20 ms, idling the main looper between tries, for at most 10 seconds, then idles
     * once more.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long t0 = System.currentTimeMillis();
        while (!done.call() && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
