/*
 * Checks that a PullRecyclerView follows a sideways drag with its x position and animates back to
 * zero once the finger lifts.
 */
package com.xp.browser.multitab.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The tab list dragged sideways springs back when let go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRecyclerViewTest {

    @Test
    public void aListDraggedSidewaysSpringsBackWhenReleased() {
        PullRecyclerView list = new PullRecyclerView(RuntimeEnvironment.getApplication());
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // After startDrag, the 6 px move from x 100 to x 106 is expected to show as an x of 6.
        list.startDrag(6); // the gallery reports a sideways scroll
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 106, 50, 0));
        assertEquals(6f, list.getX(), 0f);

        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 106, 50, 0));
        // Running the main looper for one second lets the spring-back animation finish, after
        // which x must be 0 again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, list.getX(), 0f);
    }
}
