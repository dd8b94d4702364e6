/*
 * Clicking the message settings row flips both the stored push switch and its checkbox to the
 * opposite of the value read before the click.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push-message switch flips the stored switch and its checkbox. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class MessageSettingActivityTest {
    @Test
    public void theRowTogglesPush() {
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // Reading the stored value first keeps the test independent of the switch's default.
        boolean before = SettingsStore.isMessageSwitchOn();
        activity.findViewById(R.id.setting_message).performClick();
        assertEquals(!before, SettingsStore.isMessageSwitchOn());
        assertEquals(!before, activity.pushCheckBox.isChecked());
    }
}
