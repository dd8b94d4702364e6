/*
 * Runs the menu's open and close animations on a MenuParentLayout. Fades apply an alpha animation
 * to the whole layout, and slides move a view by whole multiples of its own height, upward or
 * downward depending on whether the device's stub value equals MODE_TOP. slideOutChild sets the
 * shared animating flag and attaches MenuAnimationListener, which dismisses the layout and clears
 * the flag when the slide ends.
 */
package com.xp.browser.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.xp.browser.BrowserApplication;
import com.xp.browser.utils.DeviceUtils;

public class MenuAnimator {
    private static final int FADE_DURATION_MS = 350;
    private static final int SLIDE_DURATION_MS = 350;
    /**
     * Package-visible so that MenuAnimationListener can dismiss the layout when the slide ends.
     */
    MenuParentLayout parentLayout;
    private Animation.AnimationListener animationListener;
    /**
     * True from slideOutChild until the slide ends; while it is set, further slide-out calls are
     * ignored.
     */
    boolean animating;

    public MenuAnimator(MenuParentLayout parentLayout) {
        animating = false;
        animationListener = new MenuAnimationListener(this);
        this.parentLayout = parentLayout;
    }

    public void fadeIn() {
        AlphaAnimation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setDuration(FADE_DURATION_MS);
        this.parentLayout.setAnimation(fadeAnim);
    }

    public void fadeOut() {
        AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setDuration(FADE_DURATION_MS);
        this.parentLayout.setAnimation(fadeAnim);
    }

    public boolean getAnimating() {
        return animating;
    }

    public void slideInView(View view) {
        TranslateAnimation slideAnimation;
        // The top menu mode reverses direction, so the view enters from above instead of from below.
        if (MenuParentLayout.MODE_TOP == DeviceUtils.getStubValue(BrowserApplication.getInstance())) {
            slideAnimation = createSlide(-1.0f, 0.0f);
        } else {
            slideAnimation = createSlide(1.0f, 0.0f);
        }
        slideAnimation.setDuration(SLIDE_DURATION_MS);
        view.startAnimation(slideAnimation);
    }

    private TranslateAnimation createSlide(float fromYDelta, float toYDelta) {
        // Deltas are fractions of the view's own size: 1.0 is one full height.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        // Callers set the duration again with SLIDE_DURATION_MS, which is the same 350 ms.
        slideAnimation.setDuration(350L);
        return slideAnimation;
    }

    /**
     * Only the first child is animated. In bottom mode it moves from 0 down to 1.0, one full
     * height off screen; in top mode it moves up. Calling setAnimating(false) before the slide
     * ends stops the listener from dismissing the layout.
     */
    public void slideOutChild() {
        if (animating)
            return;
        animating = true;
        View child = parentLayout.getChildAt(0);
        TranslateAnimation slideAnimation;
        if (DeviceUtils.getStubValue(BrowserApplication.getInstance()) == MenuParentLayout.MODE_TOP)
            slideAnimation = createSlide(0.0f, -1.0f);
        else
            slideAnimation = createSlide(0.0f, 1.0f);
        slideAnimation.setAnimationListener(animationListener);
        slideAnimation.setDuration(SLIDE_DURATION_MS);
        child.startAnimation(slideAnimation);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
