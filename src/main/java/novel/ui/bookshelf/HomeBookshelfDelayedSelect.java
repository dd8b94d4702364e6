package novel.ui.bookshelf;

import novel.ui.main.NovelSDKView;

class HomeBookshelfDelayedSelect implements Runnable {
    final HomeBookshelfPresenter presenter;

    HomeBookshelfDelayedSelect(HomeBookshelfPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Pending shelf page opens tab 0 and pending record page opens tab 1. Any other value is left
     * alone and not reported as handled.
     */
    @Override
    public void run() {
        int index = NovelSDKView.pendingPage;
        if (index == NovelSDKView.pageShelf) {
            presenter.selectTab(0);
            NovelSDKView.onPendingPageHandled(index, NovelSDKView.pageShelf);
        } else if (index == NovelSDKView.pageRecord) {
            presenter.selectTab(1);
            NovelSDKView.onPendingPageHandled(index, NovelSDKView.pageRecord);
        }
    }
}
