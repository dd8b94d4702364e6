/*
 * Moves NovelSDKView to the page that matches the shared static currentState, after RouteObserver
 * has applied a state.
 */
package novel.ui.main;

/**
 * NovelSDKView 根据当前状态切换Tab
 */

class TabSwitchRunnable implements Runnable {
    final RouteObserver observer;

    TabSwitchRunnable(RouteObserver routeObserver) {
        this.observer = routeObserver;
    }

    @Override
    public void run() {
        // Bookshelf and read-record both open page 0. Any state other than these and bookcity
        // leaves the page unchanged.
        if (NovelSDKView.currentState == NovelSDKView.STATE_BOOKSHELF || NovelSDKView.currentState == NovelSDKView.STATE_READ_RECORD) {
            observer.view.setCurrentItem(0);
        } else if (NovelSDKView.currentState == NovelSDKView.STATE_BOOKCITY) {
            observer.view.setCurrentItem(1);
            NovelSDKView.updateState(NovelSDKView.currentState, NovelSDKView.STATE_BOOKCITY);
        }
    }
}
