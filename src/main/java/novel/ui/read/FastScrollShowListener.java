package novel.ui.read;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that makes the fast-scroll handle visible as the animation starts and
 * immediately schedules its hide. It removes the text view when the animation ends.
 */
class FastScrollShowListener implements Animation.AnimationListener {
    final ChapterFragment fragment;

    FastScrollShowListener(ChapterFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onAnimationStart(Animation animation) {

        // Each step skips its work when the view it touches is null.
        if (fragment.fastscrollView == null) return;
        fragment.fastscrollView.setVisibility(View.VISIBLE);
        fragment.hideFastScroll();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.text == null) return;
        fragment.text.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
