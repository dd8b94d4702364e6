/*
 * Holds two checks on the weather screens. The first starts a StubServer serving files under
 * stubs/data and points ServerHost at it through the default shared preferences. It then feeds
 * WeatherActivity a picker result and polls until the city label shows the expected name. The
 * second touches the city picker's side bar and checks that the letter preview shows on press and
 * goes on cancel.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.config.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.StubServer;

/** Weather: the city the picker returns is fetched from the stand-in server and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class WeatherActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed in, and the address is read back through baseUrl() rather than built by
        // hand.
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        // commit() writes synchronously, so the server address is already stored when
        // ServerHost.init runs on the next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServerHost.PREF, server.baseUrl()).commit();
        ServerHost.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The server is stopped after each test, so the next test starts its own.
        server.stop();
    }

    @Test
    public void aChosenCityIsFetchedAndShown() throws Exception {
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class).setup();
        WeatherActivity activity = controller.get();
        activity.findViewById(R.id.city_icon).performClick();
        // The click on the city icon must have started the picker; that intent is replayed as the
        // request the result answers.
        Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        Intent chosen = new Intent().putExtra("cityid", "101010100");
        // Delivers RESULT_OK with the city id under the "cityid" key, as the picker would on a
        // choice.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, chosen);
        TextView city = activity.findViewById(R.id.city);
        long t0 = System.currentTimeMillis();
        // Polls for up to 10 seconds, idling the main looper each round so the fetched data can be
        // posted to the label.
        while (!"北京".equals(city.getText().toString()) && System.currentTimeMillis() - t0 < 10000) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The label text is passed as the failure message, so a timeout shows what was on screen.
        assertTrue(city.getText().toString(), city.getText().toString().contains("北京"));
    }

    @Test
    public void theCityPickersLetterPreviewGoesWhenTheGestureIsCancelled() {
        WeatherChooseActivity activity = Robolectric.buildActivity(WeatherChooseActivity.class).setup().get();
        android.view.View sideBar = activity.findViewById(R.id.sidrbar);
        TextView preview = activity.findViewById(R.id.dialog);
        // The touch lands at half the side bar's laid-out height and 5 px from its left edge.
        float y = sideBar.getHeight() / 2f;
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(android.view.View.VISIBLE, preview.getVisibility());
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_CANCEL, 5, y, 0));
        assertEquals(android.view.View.GONE, preview.getVisibility());
    }
}
