/*
 * Ties auto-reading to the progress animator: each start resets the progress bar to zero and shows
 * it, and each repeat turns to the next page, so one animation cycle is one page.
 */
package novel.ui.read;

import android.animation.Animator;
import android.view.View;

class ProgressAnimatorListener implements Animator.AnimatorListener {
    final ReadActivityNew activity;
    ProgressAnimatorListener(ReadActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.progressbar.setProgress(0);
        activity.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        activity.mPvPage.nextPage();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
