/*
 * ViewPager whose swiping can be switched off: while scrollEnabled is false both touch hooks
 * return false without calling the parent, so the pager neither takes touches from children nor
 * moves on drags. Page changes made in code don't depend on the flag.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 重写ViewPageer类，使其可以屏蔽滑动事件
 */
public class LYViewPager extends ViewPager {
    
    /**
     * Starts true, so a new pager swipes normally.
     */
    private boolean scrollEnabled = true;

    public LYViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public LYViewPager(Context context) {
        super(context);
    }

    public void allowScorll() {
        scrollEnabled = true;
    }

    public boolean isAllowScorll(){
        return scrollEnabled;
    }
    
    public void notAllowScorll() {
        scrollEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Exceptions from the parent's intercept logic are swallowed and treated as not
        // intercepting.
        try{
            if (scrollEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        }catch (Exception e){
            //ignore
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
    

}
