/*
 * On subscription, removes the presenter's selected books through CollectionManager with the flag
 * true, then emits one empty string and completes, on whatever thread the subscription runs.
 */
package novel.ui.bookshelf;

import novel.manager.CollectionManager;

import rx.Observable;
import rx.Subscriber;

class ShelfEditSaveOnSubscribe implements Observable.OnSubscribe<String> {

    final ShelfEditPresenter presenter;

    ShelfEditSaveOnSubscribe(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // If removeBooks throws, neither onNext nor onCompleted is reached.
        CollectionManager.getInstance().removeBooks(presenter.selectedBooks, true);
        subscriber.onNext("");
        subscriber.onCompleted();
    }
}
