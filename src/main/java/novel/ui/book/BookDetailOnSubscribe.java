/*
 * Emits a BookDetail that was already built, as one onNext followed by onCompleted, so ready data
 * can flow through code that expects an Observable.
 */
package novel.ui.book;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookDetail;

class BookDetailOnSubscribe implements Observable.OnSubscribe<BookDetail> {
    final BookDetailPresenter presenter;
    final BookDetail detail;

    BookDetailOnSubscribe(BookDetailPresenter presenter,BookDetail detail) {

        this.presenter = presenter;
        this.detail=detail;
    }

    @Override
    public void call(Subscriber<? super BookDetail> subscriber) {
        subscriber.onNext(detail);
        subscriber.onCompleted();
    }
}
