/*
 * With external storage mounted and the download path set to an app-private Download folder, the
 * download settings screen is driven through its rows. Clicking the WLAN row checks its box and
 * stores true under key_wlan_auto_download. Clicking the folder row starts
 * DownloadPathSelectActivity for a result, with the current folder as its data. A RESULT_OK answer
 * whose data is a subfolder path then becomes the stored download path.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import com.lorlenix.browser.downloadtrace.DownloadPathSelectActivity;
import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.utils.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Download settings: the WLAN-only switch is kept, the folder row opens the picker and keeps its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class DownloadSettingActivityTest {

    @Test
    public void theWlanSwitchIsKeptAndThePickedFolderBecomesTheDownloadFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File current = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        current.mkdirs();
        SettingsStore.setDownloadPath(current.getPath());
        DownloadSettingActivity activity = Robolectric.buildActivity(DownloadSettingActivity.class).setup().get();

        CheckBox wlan = activity.findViewById(R.id.wlan_auto_download_switch);
        // The click lands on the row, not the checkbox, and the row toggles the box; it starts
        // unchecked here, so one click makes it true.
        activity.findViewById(R.id.wlan_auto_download).performClick();
        assertEquals(true, wlan.isChecked());
        assertEquals(true, SettingsStore.getBooleanOrFalse("key_wlan_auto_download"));

        activity.findViewById(R.id.download_path).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DownloadPathSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker opens in the folder currently stored, passed as the intent's data path.
        assertEquals(current.getPath(), picker.getData().getPath());

        File picked = new File(current, "Movies");
        // receiveResult delivers the answer through the activity's result handling for the
        // picker's request; the Movies folder is never created, and the path is still stored.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked.getPath())));
        assertEquals(picked.getPath(), SettingsStore.getDownloadPath());
    }
}
