/*
 * Relays the main ViewPager's scroll progress as a float to every registered
 * ProcessViewChangedObserver and remembers the last selected page index. setup must run first: it
 * stores the pager and registers this object as its page-change listener, and onPageScrolled
 * dereferences that pager.
 */
package com.xp.browser.viewobserver;

import androidx.viewpager.widget.ViewPager;

import com.xp.browser.widget.MainViewPager;

/**
 * 主页面viewPager变化观察者
 */
public class MainViewPagerChangedObservable extends BaseViewChangedObservable<ProcessViewChangedObserver> implements
        ViewPager.OnPageChangeListener {
    private MainViewPager mViewPager;

    private int mCurrentPageIndex = 0;

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Returns before notifying anyone when the pager's shouldIgnoreScroll reports true.
        if (mViewPager.shouldIgnoreScroll()) {
            return;
        }
        // A scroll from page 1 is mirrored, so an offset of 0.25 reaches observers as 0.75.
        if (position == 1) {
            positionOffset = 1 - positionOffset;
        }
        for (ProcessViewChangedObserver o : mObservers) {
            o.onProcess(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPageIndex = position;
    }

    public void setup(MainViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
    }

}
