/*
 * Restarts a curl page animation each time its animator ends, unless the animation's interrupted
 * flag is set.
 */
package novel.widget.readview.aim;

import android.animation.Animator;

class AnimEndListener implements Animator.AnimatorListener{
    final CurlPageAnimation animation;

    AnimEndListener(CurlPageAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CurlPageAnimation c = animation;
        // When not interrupted, the shared touch point is reset before startAnimation is called
        // again.
        if (!c.interrupted) {
            c.touchPoint.x = 0.01f;
            c.touchPoint.y = 0.01f;
            c.startAnimation();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
