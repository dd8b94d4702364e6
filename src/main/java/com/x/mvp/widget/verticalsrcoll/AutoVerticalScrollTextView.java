/*
 * Shows one line of text at a time, sliding the next line in vertically while the current one
 * slides out. As a TextSwitcher it holds two TextViews built by makeView; each setText fills the
 * hidden one and switches, running the in and out animations. Both animations are
 * VerticalScrollAnimation instances that move the same way by the switcher's height over 1200 ms
 * with acceleration. The incoming view starts a full height away and the outgoing one ends a full
 * height away.
 */
package com.x.mvp.widget.verticalsrcoll;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private VerticalScrollAnimation inAnimation;
    private VerticalScrollAnimation outAnimation;
    private Context context;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be stored before initAnimations, because setFactory calls makeView at once
        // to build the two child views, and makeView reads this field.
        this.context = context;
        initAnimations();
    }

    private VerticalScrollAnimation createAnimation(boolean isForward,
                                                    boolean isVerticalScroll) {
        VerticalScrollAnimation animation = new VerticalScrollAnimation(
                isForward, isVerticalScroll);
        animation.setDuration(1200);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private void initAnimations() {
        setFactory(this);
        boolean isForward = true;
        // isForward is passed as the entering flag, so the in animation enters and the out
        // animation leaves; the second argument, true for both, keeps them moving in the same
        // direction.
        inAnimation = createAnimation(isForward, true);
        outAnimation = createAnimation(!isForward, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(13f);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#a2a2a2"));
        return textView;
    }

    /**
     * Moves the view along y with a Camera; camera is created in initialize, which the animation
     * framework runs before applyTransformation.
     */
    class VerticalScrollAnimation extends Animation {

        private float pivotX;
        private float pivotY;
        private Camera camera;

        private final boolean isEntering;
        private final boolean isUpward;

        public VerticalScrollAnimation(boolean isEntering, boolean isUpward) {
            this.isEntering = isEntering;
            this.isUpward = isUpward;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation transformation) {
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;
            final int direction = isUpward ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();
            camera.save();
            if (isEntering) {

                // The entering offset is direction·h·(t−1), where h is pivotY. With h = 40 it is
                // −40·direction at t = 0, −20·direction at t = 0.5 and 0 at t = 1, so the new text
                // ends in place.
                camera.translate(0, direction * (pivotY) * (interpolatedTime - 1), 0);
            } else {
                // The leaving offset is direction·h·t: 0, then 20·direction, then 40·direction for
                // h = 40. At every t it stays exactly h from the entering view, so the two lines
                // move together.
                camera.translate(0, direction * (pivotY) * (interpolatedTime), 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Animation declares no size getters, so getHeight and getWidth resolve to the
            // enclosing switcher. The travel distance is therefore the switcher's height, not the
            // height argument.
            pivotY = getHeight();
            pivotX = getWidth();
        }
    }

    /**
     * Reinstalls the animations built in initAnimations if setInAnimation or setOutAnimation has
     * replaced them; the identity checks leave unchanged ones alone.
     */
    public void restoreAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation){
            setOutAnimation(outAnimation);
        }
    }
}
