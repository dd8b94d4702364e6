/*
 * Scales pages by their offset from the centre: the centred page is full size, and pages one slot
 * or more away are 90% wide and 80% tall.
 */
package com.x.mvp.widget.cycleview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {


    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 && position <= 0) {
            // The scale is linear in between: position -0.5 gives 0.95 wide by 0.9 tall.
            page.setScaleX(1 + 0.1f * position);
            page.setScaleY(1 + 0.2f * position);
        } else if (position > 0 && position <= 1) {
            page.setScaleX(1 - 0.1f * position);
            page.setScaleY(1 - 0.2f * position);
        } else {
            page.setScaleX(0.9f);
            page.setScaleY(0.8f);
        }
    }
}
