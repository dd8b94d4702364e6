/*
 * Tracks whether MainViewPager is animating by setting its package-visible animating flag to true
 * when an animation starts and back to false when it ends or is cancelled; repeats are ignored.
 */
package com.xp.browser.widget;

import android.animation.Animator;

import com.xp.browser.utils.Logger;

/**
 * Keeps a reference to the pager it flags, shared with whoever registered this listener.
 */
class MainViewPagerAnimListener implements Animator.AnimatorListener {

    final MainViewPager mainViewPager;

    MainViewPagerAnimListener(MainViewPager mainViewPager){
        this.mainViewPager = mainViewPager;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        this.mainViewPager.animating = true;
        Logger.verbose("MainViewPager", "toggle start ");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.mainViewPager.animating = false;
        Logger.verbose("MainViewPager", "toggle end ");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.mainViewPager.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
