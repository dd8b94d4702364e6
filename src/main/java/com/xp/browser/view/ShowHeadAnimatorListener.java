package com.xp.browser.view;

import android.animation.Animator;

import com.xp.browser.utils.Logger;

/**
 * Tracks the show animation: slidePending stays true while it runs, and setScrollUp receives
 * true. Cancelling an Animator also delivers onAnimationEnd, so the flag is cleared either way.
 */
class ShowHeadAnimatorListener implements Animator.AnimatorListener {
    final TitleBarHelper titleHelper;
    ShowHeadAnimatorListener(TitleBarHelper titleHelper){
        this.titleHelper = titleHelper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        titleHelper.slidePending = true;
        titleHelper.slideRunner.setScrollUp(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.debug( "LYWebViewTitleHelper", "showHeadAnimatorLister onAnimationEnd");
        titleHelper.slidePending = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        //do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //do nothing
    }
}
