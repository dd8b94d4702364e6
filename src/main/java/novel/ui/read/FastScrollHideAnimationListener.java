/*
 * Finishes hiding the activity's fast-scroll view once its hide animation ends; the start and
 * repeat callbacks do nothing.
 */
package novel.ui.read;

import android.view.View;
import android.view.animation.Animation;

class FastScrollHideAnimationListener implements Animation.AnimationListener {

    final ChaptersActivity activity;

    FastScrollHideAnimationListener(ChaptersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the view is already gone, the callback exits instead of dereferencing it.
        if (activity.fastscrollView == null) return;
        activity.fastscrollView.clearAnimation();
        activity.fastscrollView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
