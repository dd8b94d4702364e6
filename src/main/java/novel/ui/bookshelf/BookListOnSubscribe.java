/*
 * Emits the sorted collection from CollectionManager to an Rx subscriber. Along the way it fills
 * the presenter's bookMap keyed by _id and rebuilds presenter.bookIds as a comma-joined list of
 * those ids. Each subscription resets bookIds first, then emits the list once and completes.
 */
package novel.ui.bookshelf;

import java.util.List;

import novel.manager.CollectionManager;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookListsBean;

class BookListOnSubscribe implements Observable.OnSubscribe<List<BookListsBean>> {
    final BookshelfPresenter presenter;
    BookListOnSubscribe(BookshelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Subscriber<? super List<BookListsBean>> subscriber) {
        List list = CollectionManager.getInstance().getSortedCollection();
        // Reset so that a repeated subscription does not append to the previous subscription's
        // string.
        this.presenter.bookIds = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                this.presenter.bookMap.put(((BookListsBean) list.get(i))._id, (BookListsBean) list.get(i));
                // Every id except the last gets a trailing comma; for example ids a, b, c give
                // "a,b,c".
                if (i != list.size() - 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.presenter.bookIds);
                    sb.append(((BookListsBean) list.get(i))._id);
                    sb.append(",");
                    this.presenter.bookIds = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.presenter.bookIds);
                    sb.append(((BookListsBean) list.get(i))._id);
                    this.presenter.bookIds = sb.toString();
                }
            }
        }
        // Emitted even when the collection is null or empty, so subscribers must handle both
        // cases.
        subscriber.onNext((List<BookListsBean>) list);
        subscriber.onCompleted();
    }
}
