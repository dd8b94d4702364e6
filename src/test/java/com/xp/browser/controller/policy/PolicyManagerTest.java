/*
 * Registers PolicyManager's receiver on the application, sends the fixed-time broadcast and idles
 * the main looper so the receiver runs. It then drains the started service intents, requires each
 * to target UpdateService and collects their actions. Finally it checks that an alarm is scheduled
 * whose PendingIntent carries the same fixed-time action, so the cycle repeats. The receiver is
 * unregistered in finally so the singleton leaves nothing registered.
 */
package com.xp.browser.controller.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.activity.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashSet;
import java.util.Set;

/** The refresh schedule: the alarm's broadcast starts UpdateService for the due policies and sets the next alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class PolicyManagerTest {

    @Test
    public void theAlarmStartsTheDueRefreshesAndSetsTheNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        PolicyManager.getInstance(app).registerReceiver(app);
        try {
            app.sendBroadcast(new Intent(PolicyConstants.ACTION_GET_DATA_ON_FIXED_TIME));
            // Broadcasts are delivered on the main looper, so the receiver has not run until the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();

            Set<String> actions = new HashSet<>();
            // Takes started services off the queue until it returns null; collecting the actions
            // into a set makes the checks ignore order and repeats.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
                actions.add(started.getAction());
            }
            assertTrue(actions.toString(), actions.contains(PolicyConstants.ACTION_UPDATE_THREE_HOURS));
            assertTrue(actions.toString(), actions.contains(PolicyConstants.ACTION_UPDATE_HALF_HOUR));

            AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm next = shadowOf(am).getNextScheduledAlarm();
            assertNotNull(next);
            // Only checks that a trigger time is set, not its value, so the test does not depend
            // on the clock.
            assertTrue(next.triggerAtTime > 0);
            // Reads the alarm's operation through the PendingIntent shadow to get back the intent
            // it will fire.
            assertEquals(PolicyConstants.ACTION_GET_DATA_ON_FIXED_TIME,
                    shadowOf(next.operation).getSavedIntent().getAction());
        } finally {
            PolicyManager.getInstance(app).unregisterReceiver(app);
        }
    }
}
