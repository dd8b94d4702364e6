/*
 * Supplies a BookDetail to an RxJava subscriber from local data only. The collection is searched
 * for the book id first, then the last-read book is tried. The subscriber gets either one detail
 * followed by completion, or a single error when neither record matches.
 */
package novel.ui.book;

import android.accounts.NetworkErrorException;

import novel.manager.CollectionManager;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookDetail;
import service.entity.BookListsBean;

class BookDetailByIdOnSubscribe implements Observable.OnSubscribe<BookDetail> {

    final BookDetailPresenter repository;
    final String bookId;

    BookDetailByIdOnSubscribe(BookDetailPresenter repository, String bookId) {

        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public void call(Subscriber<? super BookDetail> subscriber) {
        BookListsBean _book = CollectionManager.getInstance().findBook(bookId);

        BookListsBean lastReadBook = CollectionManager.getInstance().readLastReadBook();

        if (_book == null) {
            if (lastReadBook == null || !lastReadBook._id.equals(bookId)) {
                subscriber.onError(new NetworkErrorException());
                return;
            }
        }
        // When both records exist, the collection entry wins; the last-read book is used only when
        // the collection has no entry for this id.
        subscriber.onNext((_book == null ? lastReadBook.buildBean() : _book.buildBean()));
        subscriber.onCompleted();
    }

}
