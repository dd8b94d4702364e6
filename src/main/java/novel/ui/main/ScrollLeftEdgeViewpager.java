/*
 * ViewPager that records, in a static flag, when a rightward drag begins on the first page. On
 * each ACTION_DOWN, dispatchTouchEvent resets hasMoved and stores the start x. onTouchEvent then
 * tests the first event it receives after that down.
 */
package novel.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollLeftEdgeViewpager extends ViewPager {
    // Set once a rightward drag starts on the first page while it is not scrolled.
    public static boolean scrolledFromLeftEdge = false;
    private float touchStartX;
    private boolean hasMoved;

    public ScrollLeftEdgeViewpager(@NonNull Context context) {
        super(context);
    }

    public ScrollLeftEdgeViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hasMoved = false;
            touchStartX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first touch event after a down can set the flag, because hasMoved becomes true
        // just after the test. For example, on page 0 with a start x of 100, a first event at x
        // 130 sets the flag, and a first event at 90 never does for that gesture.
        // NovelSDKView.edgeSwipeEnabled must also be true, and this class never clears the flag.
        if (getCurrentItem() == 0 && getScrollX() == 0 && ev.getX() - touchStartX > 0 && !hasMoved && NovelSDKView.edgeSwipeEnabled) {
            scrolledFromLeftEdge = true;
        }
        hasMoved = true;
        return super.onTouchEvent(ev);
    }
}
