/*
 * Copies each animated value from the curl animator into the animation's touchPoint.y and asks the
 * view to redraw, so drawAdOverlay follows the animator.
 */
package novel.widget.readview.aim;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CurlPageAnimation pageTurn;

    AnimationUpdateListener(CurlPageAnimation pageAnimImpl) {
        this.pageTurn = pageAnimImpl;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        pageTurn.touchPoint.y = (Float) valueAnimator.getAnimatedValue();
        pageTurn.view.postInvalidate();
    }
}
