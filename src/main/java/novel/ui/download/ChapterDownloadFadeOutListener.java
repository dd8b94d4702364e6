/*
 * Animation callback for a fade-out on the chapter download screen. When the animation ends it
 * clears any animation left on the activity's fast-scroll view and sets that view to GONE. It does
 * nothing at start or repeat, and it skips everything when that view is null.
 */
package novel.ui.download;

import android.view.View;
import android.view.animation.Animation;

class ChapterDownloadFadeOutListener implements Animation.AnimationListener {

    final ChapterDownloadActivity activity;

    ChapterDownloadFadeOutListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.fastscrollView == null) {
            return;
        }
        activity.fastscrollView.clearAnimation();
        activity.fastscrollView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
