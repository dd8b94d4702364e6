/*
 * Feeds a BookshelfFragment two lists: the shelf's books, built by a BookListOnSubscribe on an io
 * thread, and recommendations fetched for the given sexType. loadBooks starts both requests
 * together, so they may complete in either order. Each result reaches the view on the main thread,
 * and only while the view is attached. The recommendations are kept in the books field, which is
 * cleared and refilled on each response.
 */
package novel.ui.bookshelf;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookList;
import service.entity.BookListsBean;

/**
 * The shelf: the collected books (read on io, shown in reading order) and the recommendations
 * for the reader's sex above them.
 */
public class BookshelfPresenter extends SubscriptionPresenter<BookshelfFragment> {
    BookObservableApi api;
    String bookIds = "";
    HashMap<String, BookListsBean> bookMap = new HashMap<>();
    /** The recommendations the shelf's header shows. */
    List<BookListsBean> books = new ArrayList<>();

    @Inject
    BookshelfPresenter(BookObservableApi api) {
        this.api = api;
    }

    public void loadBooks(int sexType) {
        addSubscription(Observable.create(new BookListOnSubscribe(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        view.refreshComplete();
                        view.showBooks(list);
                    }
                }, e -> {
                    // A failed shelf load shows no message; only the refresh indicator is stopped.
                    if (isViewAttached()) {
                        view.refreshComplete();
                    }
                }));
        loadRecommend(sexType);
    }

    public void reloadBooks(int sexType) {
        loadBooks(sexType);
    }

    void loadRecommend(int sexType) {
        // Failures of this request are ignored, so the previous recommendations stay in place.
        addSubscription(api.getHomeBookCityAsync(String.valueOf(sexType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list is cleared before the response is checked, so a response without
                    // recommendations empties the header list instead of keeping the old entries.
                    books.clear();
                    if (result.data != null && result.data.recommend != null) {
                        // The raw recommend data is wrapped in a Books holder so that its
                        // getBookList can produce the entries.
                        BookList.Books recommend = new BookList.Books();
                        recommend.list = result.data.recommend;
                        books.addAll(recommend.getBookList());
                    }
                    if (isViewAttached()) {
                        view.updateBooks(books);
                    }
                }, e -> {
                }));
    }
}
