/*
 * Loads book lists page by page for a BookLstFragment, choosing the API call from the fragment's
 * TYPE argument and its companion keys. loadPage stores the page, marks the list as loaded and
 * subscribes to request() on an io thread. The result reaches the view on the main thread, where
 * the first page replaces the list and later pages are appended.
 */
package novel.ui.book;

import android.os.Bundle;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookList;
import service.entity.CatsList;
import service.entity.TagList;

/**
 * Loads the pages of a book list by the fragment's TYPE argument: 2 a category, 3 an author,
 * 4 a ranking (a category's books, most read first), 5 a tag, 7 and 8 a search; 1 and 6 the books related to a book (its category).
 */
public class BookLstPresenter extends SubscriptionPresenter<BookLstFragment> {
    static final int PAGE_SIZE = 20;
    final BookObservableApi api;
    /**
     * The page passed to the last loadPage call. It may be 0 even though the request sends 1.
     */
    int page;
    /**
     * Set by the first loadPage and not cleared in this class, so onVisible loads automatically at
     * most once.
     */
    boolean loaded;

    @Inject
    BookLstPresenter(BookObservableApi api) {
        this.api = api;
    }

    Bundle args() {
        // An empty Bundle stands in when the fragment has no arguments. TYPE then reads as 0 and
        // falls to the default branch of request().
        return view.getArguments() != null ? view.getArguments() : new Bundle();
    }

    public int getType() {
        return args().getInt("TYPE");
    }

    public String getParam(String key) {
        return args().getString(key);
    }

    public int getInt(String key) {
        return args().getInt(key);
    }

    /** The first time the list shows, its first page loads. */
    public void onVisible() {
        if (!loaded) {
            loadPage(0);
        }
    }

    public void refresh() {
        loadPage(0);
    }

    Observable<BookList> request(int page) {
        Bundle args = args();
        // Read only by the search branches, types 3, 7 and 8. Without a token object, an empty
        // string is sent.
        String token = api.getTokenObj() != null ? api.getTokenObj().accessToken : "";
        switch (getType()) {
            case 2:
                return api.getBookListsByCat((CatsList.Cat) args.getSerializable("cat"), page, PAGE_SIZE);
            case 3:
                return api.searchBooksAsync(args.getString("author"), page, PAGE_SIZE, token);
            case 4:
                return api.getBookListsByLevelAsync(0, "", 0, args.getString("RangeId"), page, PAGE_SIZE);
            case 5:
                return api.getBookListsByTag((TagList.Tag) args.getSerializable("tag"), 0, page, PAGE_SIZE, "");
            case 7:
            case 8:
                return api.searchBooksAsync(args.getString("query"), page, PAGE_SIZE, token);
            // Any other type, including 0, makes two calls in sequence: the book's detail first,
            // then that detail's cat_id as the level listing's range. A failure in either call
            // reaches the error handler.
            default:
                return api.getBookDetailAsync(args.getString("bookId"))
                        .flatMap(detail -> api.getBookListsByLevelAsync(0, "", 0,
                                "" + detail.data.info.cat_id, page, PAGE_SIZE));
        }
    }

    /** A search result's shelf box: puts the book on the shelf. */
    public void addBook(service.entity.BookListsBean book) {
        novel.manager.CollectionManager.getInstance().addToCollection(book);
    }

    /** Page 0 (and 1) replaces the list, later pages are appended. */
    public void loadPage(int page) {
        this.page = page;
        loaded = true;
        // Math.max turns page 0 into 1, so refresh() and loadPage(1) fetch the same data, and both
        // replace the list because page <= 1.
        addSubscription(request(Math.max(1, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.refreshComplete();
                    if (page <= 1) {
                        // Only type 7 passes the query along with the results; type 8 runs the
                        // same search but shows the results through showBooks.
                        if (getType() == 7) {
                            view.showBooksForQuery(list.data != null ? list.data.getBookList() : null, args().getString("query"));
                        } else {
                            view.showBooks(list.data != null ? list.data.getBookList() : null);
                        }
                    } else if (list.data != null) {
                        view.appendBooks(list.data.getBookList());
                    }
                }, e -> {
                    view.refreshComplete();
                    view.showMessage(e.getMessage());
                }));
    }
}
