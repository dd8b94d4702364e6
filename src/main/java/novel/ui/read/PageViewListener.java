/*
 * Bridges PageView callbacks to the reading activity: page turns are blocked while the menu is
 * showing, and the auto-read gesture either stops a running animation or calls toggleMenu(true).
 */
package novel.ui.read;

import novel.read.widget.page.PageView;

class PageViewListener implements PageView.PageListener {
    final ReadActivityNew activity;
    PageViewListener(ReadActivityNew activity){
        this.activity = activity;
    }
    @Override
    public boolean canPageTurn() {
        // 如果菜单被显示，则不能翻页（避免在菜单弹出时，手滑动造成页面翻页）
        return !activity.isMenuShowing();
    }

    @Override
    public void toggleAutoRead() {
        // A null animator counts as not running, so the menu branch is taken before auto-read has
        // ever started.
        if (activity.progressAnimator != null && activity.progressAnimator.isRunning()) {//如果这个在运行 
            activity.progressAnimator.cancel();//停下
            activity.countdownDialog.show(0, 0);
        } else {
            activity.toggleMenu(true);
        }
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onPageEnd() {

    }
}
