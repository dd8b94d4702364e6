/*
 * Animation callbacks for a fade-in on the chapter download screen. At start the fast-scroll view
 * is made visible and the activity's hideFastScroller is called. At end the activity's text view
 * is set to GONE, and each step is skipped when its view is null.
 */
package novel.ui.download;

import android.view.View;
import android.view.animation.Animation;

class ChapterDownloadFadeInListener implements Animation.AnimationListener {
    final ChapterDownloadActivity activity;

    ChapterDownloadFadeInListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.fastscrollView == null) {
            return;
        }

        activity.fastscrollView.setVisibility(View.VISIBLE);

        activity.hideFastScroller();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.text == null) {
            return;
        }
        activity.text.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
