/*
 * Ease-out curve (x-1)^5 + 1 that starts fast and slows to a stop, e.g. input 0.5 maps to 0.96875.
 */
package com.x.mvp.widget;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    QuinticEaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float x) {
        x -= 1.0F;
        return x * x * x * x * x + 1.0F;
    }
}
