/*
 * A ViewPager whose swiping can be switched off. While mAllowScorll is false, both touch hooks
 * return false, so the pager neither takes touches from its pages nor drags. setCurrentItem still
 * changes pages, and swiping starts enabled.
 */
package com.news.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean mAllowScorll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public void allowScorll() {
        mAllowScorll = true;
    }

    public boolean isAllowScorll() {
        return mAllowScorll;
    }

    public void notAllowScorll() {
        mAllowScorll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An exception from the base intercept is swallowed and counts as not intercepting.
        try {
            if (mAllowScorll) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAllowScorll) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
