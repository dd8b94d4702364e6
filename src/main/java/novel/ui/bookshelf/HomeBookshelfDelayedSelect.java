/*
 * Switches the home shelf to the tab matching NovelSDKView.currentState: the bookshelf state
 * selects tab 0, the read-record state selects tab 1, and any other state changes nothing.
 */
package novel.ui.bookshelf;

import novel.ui.main.NovelSDKView;

class HomeBookshelfDelayedSelect implements Runnable {
    final HomeBookshelfPresenter presenter;

    HomeBookshelfDelayedSelect(HomeBookshelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        int index = NovelSDKView.currentState;
        if (index == NovelSDKView.STATE_BOOKSHELF) {
            presenter.selectTab(0);
            // updateState receives the same value twice, the state read above and the matching
            // constant.
            NovelSDKView.updateState(index, NovelSDKView.STATE_BOOKSHELF);
        } else if (index == NovelSDKView.STATE_READ_RECORD) {
            presenter.selectTab(1);
            NovelSDKView.updateState(index, NovelSDKView.STATE_READ_RECORD);
        }
    }
}
