/*
 * Draws a BackgroundRelativeLayout into a 10×10 bitmap after a half-way panel slide and reads the
 * alpha of its centre pixel. Native graphics mode is needed so the drawing really fills pixels.
 */
package com.xp.browser.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's background fades with the panel slide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ScreensTestApplication.class)
public class BackgroundRelativeLayoutTest {

    @After
    public void tearDown() {
        // clear() is static, so whatever the manager holds is shared by every test in the JVM
        // unless it is emptied here.
        ViewChangedObservableManager.clear();
    }

    @Test
    public void halfwayThroughTheSlideTheDefaultBackgroundIsHalfTransparent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BackgroundRelativeLayout layout = new BackgroundRelativeLayout(activity, null);
        // Measure and layout give the view its 10×10 size; without them its background would have
        // no area to draw into.
        layout.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 10, 10);

        layout.onPanelSlide(0.5f, 1);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // 255 × 0.5 = 127.5, and the expected 127 drops the fraction.
        assertEquals(127, Color.alpha(bitmap.getPixel(5, 5)));
    }
}
