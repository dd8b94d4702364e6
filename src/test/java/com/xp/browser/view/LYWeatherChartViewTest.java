/*
 * Builds an LYWeatherChartView from an attribute set that gives chartTextSize as 12sp; there is no
 * assertion, so the test passes as long as the constructor reads the attributes without throwing.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.util.AttributeSet;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather chart reads its attributes from a layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class LYWeatherChartViewTest {

    @Test
    public void aChartWithATextSizeInItsLayoutIsCreated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.chartTextSize, "12sp").build();
        new LYWeatherChartView(activity, attrs);
    }
}
