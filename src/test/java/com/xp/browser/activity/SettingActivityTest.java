/*
 * Opens SettingActivity once and clicks its rows in turn. Four toggles are checked against their
 * stored value or checkbox before and after the click. Four navigation rows are checked by the
 * class of the next activity each one starts. Each toggle assertion compares with the value read
 * just before the click, so the test holds whatever the stored defaults are.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each entry of the settings screen does its job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class SettingActivityTest {

    /**
     * Takes the next started intent off the shadow's queue and returns its target class name. If a
     * row started nothing, the queue yields null and getComponent throws, which fails the test.
     */
    private static String next(SettingActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void switchesAndScreens() {
        // Marks external storage as mounted before the activity is built, so the screen sees
        // storage present while it is created.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The quit-prompt row is checked through SettingsStore rather than through a view, so the
        // click has to write the stored value itself.
        boolean quitPrompt = SettingsStore.isQuitPrompt();
        activity.findViewById(R.id.setting_quite_prompt).performClick();
        assertEquals(!quitPrompt, SettingsStore.isQuitPrompt());

        boolean zoom = activity.scaleCheckBox.isChecked();
        activity.findViewById(R.id.setting_browser_scale).performClick();
        assertNotEquals(zoom, activity.scaleCheckBox.isChecked());
        assertEquals(!zoom, activity.isScaleEnabled());

        boolean recovery = activity.crashRecoveryCheckBox.isChecked();
        activity.findViewById(R.id.setting_crash_recovery).performClick();
        assertEquals(!recovery, activity.isCrashRecoveryEnabled());

        // The ad-block row is checked through the checkbox nested inside the row view.
        boolean adBlock = activity.webeyeCheckBox.isChecked();
        activity.findViewById(R.id.setting_webeye).performClick();
        assertEquals(!adBlock, ((CheckBox) activity.findViewById(R.id.setting_webeye)
                .findViewById(R.id.webeye_checkbox)).isChecked());

        // Each navigation click is followed by taking its intent off the queue before the next
        // click, so every assertion sees only its own row's intent.
        activity.findViewById(R.id.setting_clear_data).performClick();
        assertEquals(ClearDataActivity.class.getName(), next(activity));
        activity.findViewById(R.id.setting_message).performClick();
        assertEquals(MessageSettingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity));
        activity.findViewById(R.id.setting_download_folder).performClick();
        assertEquals(FileExporerActivity.class.getName(), next(activity));
    }
}
