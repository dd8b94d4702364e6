/*
 * Tracks the title header's hide animation on a shared TitleBarHelper, raising slidePending and
 * choosing the scroll direction when it starts, then restoring both flags when it ends.
 */
package com.xp.browser.view;

import android.animation.Animator;

import com.xp.browser.utils.Logger;

/**
 * Counterpart of ShowHeadAnimatorListener: it passes false to setScrollUp and also keeps
 * canHideOnIdle false while running.
 */
class HeadAnimatorListener implements Animator.AnimatorListener {
    final TitleBarHelper titleHelper;
    HeadAnimatorListener(TitleBarHelper titleHelper){
        this.titleHelper = titleHelper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        titleHelper.canHideOnIdle = false;
        titleHelper.slidePending = true;
        titleHelper.slideRunner.setScrollUp(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The negated header height is only logged; no state depends on it.
        int height = -titleHelper.headerView.getHeight();
        Logger.debug( "LYWebViewTitleHelper","onAnimationEnd getHeight = " + height
                + "moveTag = " + titleHelper.scrollEnabled);
        // Restores idle hiding and marks the slide as finished.
        titleHelper.canHideOnIdle = true;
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
