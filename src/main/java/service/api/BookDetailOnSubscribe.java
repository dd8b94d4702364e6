/*
 * Emits the given BookDetail once and completes, first setting its zssq book source to a fixed
 * value when sourceName equals one particular literal.
 */
package service.api;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookDetail;

class BookDetailOnSubscribe implements Observable.OnSubscribe<BookDetail> {
    final ApiClient owner;
    final BookDetail detail;

    BookDetailOnSubscribe(ApiClient owner, BookDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void call(Subscriber<? super BookDetail> subscriber) {
        // A null detail skips the tagging and is emitted as null.
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.sourceName) && detail.sourceName.equals("优质书源")) {
                detail.setZssqBookSource("waibaozssqmixsouce");
            }
        }
        subscriber.onNext(detail);
        subscriber.onCompleted();
    }
}
