/*
 * Fills the search start page from two sources: a ranking request through the API for the book
 * strip, and the search history kept by BookStateManager for the word grid. onRefresh starts the
 * network request first, but the history, read synchronously, is shown before the request returns.
 */
package novel.ui.search;

import com.x.mvp.base.recycler.BaseRecyclerPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import novel.manager.BookStateManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookListsBean;

/**
 * The search start page: the search history (newest first) as the word grid and the ranking's
 * first four books as the strip below it.
 */
public class HotwordPresenter extends BaseRecyclerPresenter<HotwordFragment> {
    final BookObservableApi api;

    @Inject
    HotwordPresenter(BookObservableApi api) {
        this.api = api;
    }

    public void loadHotwords() {
        addSubscription(api.getBookListsByLevelAsync(0, "", 0, "", 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.dismissLoadingDialog();
                    // A missing data body gives an empty strip, and a longer list is cut to its
                    // first four. For example, six books show books 0 to 3. On failure only the
                    // loading dialog closes.
                    List<BookListsBean> books = list.data != null ? list.data.getBookList() : new ArrayList<>();
                    view.updateBooks(books.size() > 4 ? books.subList(0, 4) : books);
                }, e -> view.dismissLoadingDialog()));
    }

    public void loadHistory() {
        List<String> history = BookStateManager.getInstance().getSearchHistory();
        view.updateHotwords(history != null ? history : new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        loadHotwords();
        loadHistory();
    }
}
