/*
 * Builds BrowserActivity with ads switched on and the splash's prerequisites already met. It then
 * advances the main looper in 10 ms steps until an added BrowserFragment appears or 1500 steps
 * pass. Each step both sleeps in real time and idles Robolectric's clock, so background threads
 * and delayed posts can both make progress.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import com.xp.browser.BrowserActivity;
import com.xp.browser.TestBrowserApplication;
import com.xp.browser.host.BrowserFragment;
import com.xp.browser.utils.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The splash asks the ad aggregator for an ad; its stand-in has none and says so to the splash's
 * SplashSpreadListener, the splash runs out and the browser opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
public class SplashNoAdTest {

    /**
     * Scans the activity's fragments and returns true only for a BrowserFragment that is currently
     * added.
     */
    private static boolean browserShown(BrowserActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withNoAdTheSplashOpensTheBrowser() throws Exception {
        // ads on, the privacy prompt seen, the permissions granted: the splash asks SpreadManager
        SettingsStore.setMainSwitch(1);
        SettingsStore.setGdtSwitch(1);
        SettingsStore.putDefaultBoolean(SettingsStore.splashPromptDialogShowedKey, true);
        // The permissions are granted before the activity is built, so no permission request
        // stands between start-up and the splash's ad request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device id is set on the shadow TelephonyManager so the code that reads it gets a
        // value.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Up to 1500 rounds of 10 ms is about 15 seconds of both real and looper time; the loop
        // stops as soon as the browser fragment is attached.
        for (int i = 0; i < 1500 && !browserShown(activity); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(browserShown(activity));
    }
}
