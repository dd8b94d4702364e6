package novel.ui.read;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener used when the fast-scroll handle is hidden. It acts only at the end of the
 * animation.
 */
class FastScrollHideListener implements Animation.AnimationListener {
    final ChapterFragment fragment;

    FastScrollHideListener(ChapterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Returns early when the fragment has no fast-scroll view.
        if (fragment.fastscrollView == null) return;
        fragment.fastscrollView.clearAnimation();
        // Clearing the animation before setting GONE stops the view from being drawn again after
        // the animation ends.
        fragment.fastscrollView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
