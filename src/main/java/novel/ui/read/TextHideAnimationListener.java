/*
 * Ties a text hide animation to the fast-scroll view. When the animation starts, the fast-scroll
 * view is made visible and the activity's hide routine is started. When it ends, the text view is
 * set to GONE.
 */
package novel.ui.read;

import android.view.View;
import android.view.animation.Animation;

class TextHideAnimationListener implements Animation.AnimationListener {

    final ChaptersActivity activity;

    TextHideAnimationListener(ChaptersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Each callback null-checks only the view it touches, so the start and end steps work
        // independently.
        if (activity.fastscrollView == null) return;
        activity.fastscrollView.setVisibility(View.VISIBLE);
        activity.hideFastScroll();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.text == null) return;
        activity.text.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
