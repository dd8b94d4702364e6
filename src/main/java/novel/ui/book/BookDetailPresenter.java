/*
 * onCreate reads the book id from the activity's intent and starts loadDetail; an arriving detail
 * is stored, shown, and followed by loadChapters, so the chapter list is asked for only after a
 * detail. Both requests run on the io scheduler, report on the main thread, and are handed to
 * addSubscription. addToShelf builds the shelf entry from the stored detail.
 */
package novel.ui.book;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import novel.manager.CollectionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookDetail;
import service.entity.BookListsBean;

/**
 * Loads a book's detail (from the server, or from the shelf and the last-read record when the
 * server cannot be reached) and its chapter list, and puts the book on the shelf.
 */
public class BookDetailPresenter extends BasePresenter<BookDetialActivity> {
    final BookObservableApi api;
    BookDetail detail;
    String bookId;

    @Inject
    BookDetailPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        bookId = view.getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID);
        loadDetail();
    }

    void loadDetail() {
        // A stored detail is emitted again through BookDetailOnSubscribe with no request;
        // otherwise a failed server request falls back to BookDetailByIdOnSubscribe with the same
        // id, and only an error from that fallback reaches showError.
        Observable<BookDetail> source = detail != null
                ? Observable.create(new BookDetailOnSubscribe(this, detail))
                : api.getBookDetailAsync(bookId)
                .onErrorResumeNext(e -> Observable.create(new BookDetailByIdOnSubscribe(this, bookId)));
        addSubscription(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    detail = data;
                    view.showDetail(data);
                    loadChapters();
                }, e -> view.showError(e.getMessage())));
    }

    void loadChapters() {
        // Chapter info is asked for at index 0; a response missing any level shows nothing, while
        // an error shows the no-chapters state through showChapters(null).
        addSubscription(api.getChapterInfoAt(bookId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info != null && info.chapterInfo != null && info.chapterInfo.chapters != null) {
                        view.showChapters(info.chapterInfo.chapters);
                    }
                }, e -> view.showChapters(null)));
    }

    boolean isInShelf() {
        return CollectionManager.getInstance().isInCollection(bookId);
    }

    void addToShelf() {
        // Does nothing before a detail has loaded or when the book is already shelved; the button
        // state is refreshed in every case.
        if (detail != null && !isInShelf()) {
            BookListsBean bean = detail.buildBean();
            CollectionManager.getInstance().addToCollection(bean);
        }
        view.showShelfState(isInShelf());
    }
}
