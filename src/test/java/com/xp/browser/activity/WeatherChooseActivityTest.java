/*
 * Waits for WeatherChooseActivity to build its city adapter, types a search into the filter box
 * and checks that one city remains. It then taps that city's row and reads the result the picker
 * finishes with. The await helper polls a condition while idling the main looper and has package
 * access.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.model.LinkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The city picker lists the cities by pinyin letter, filters them and returns the chosen city's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class WeatherChooseActivityTest {
    @Test
    public void searchAndChoose() throws Exception {
        WeatherChooseActivity activity = Robolectric.buildActivity(WeatherChooseActivity.class).setup().get();
        // cityAdapter is only assigned after loading, so the test waits for it before counting.
        await(() -> activity.cityAdapter != null);
        ListView list = activity.findViewById(R.id.country_lvcountry);
        assertTrue(activity.cityAdapter.getCount() > 30);

        ((EditText) activity.findViewById(R.id.choose_search_city)).setText("bj");
        // There is no looper idle between setText and this count, so the filter has to take effect
        // synchronously.
        assertEquals(1, activity.cityAdapter.getCount());
        LinkInfo city = (LinkInfo) activity.cityAdapter.getItem(0);
        assertEquals("北京", city.getHost());

        // Makes the ListView create its child rows, which findViewById on a child needs.
        shadowOf(list).populateItems();
        // The tap goes to child 1, not child 0; the city_item view inside that row carries the
        // click.
        list.getChildAt(1).findViewById(R.id.city_item).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("101010100", shadowOf(activity).getResultIntent().getStringExtra("cityid"));
    }

    /**
     * Calls done until it returns true or 10 seconds pass, idling the main looper and sleeping 20
     * ms each round. It returns without error on timeout, so the caller's assertions report the
     * failure. The final idle runs anything posted by the last step.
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
