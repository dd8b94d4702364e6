/*
 * Drives automatic page advancing for the curl effect. On every repeat of its animator, unless the
 * interrupted flag is set, it draws the page being left into the view's current canvas, moves the
 * loader to the next page and draws that page into the next canvas. At the last page it shows a
 * toast and cancels the animator, so no further repeats arrive.
 */
package novel.widget.readview.aim;

import android.animation.Animator;

import novel.utils.ToastHelper;
import novel.widget.readview.BookStatus;

class PageRepeatListener implements Animator.AnimatorListener{
    final CurlPageAnimation animation;

    PageRepeatListener(CurlPageAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        CurlPageAnimation page = animation;
        if (!page.interrupted) {
            page.view.pageLoader.drawPage(page.view.curCanvas);
            BookStatus status = animation.view.pageLoader.nextPage();
            if (status == BookStatus.NO_NEXT_PAGE) {
                ToastHelper.showShortCached("没有下一页啦");
                animator.cancel();
            } else if (status == BookStatus.LOAD_SUCCESS) {
                page.view.pageLoader.drawPage(page.view.nextCanvas);
            }
        }
    }
}
