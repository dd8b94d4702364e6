/*
 * When created, requests one page of 20 books from the level listing with its other arguments at
 * zero or empty. The resulting list goes to the activity on the main thread; a response without
 * data gives the view null, and a failure shows the error's message.
 */
package novel.ui.book;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;

/**
 * "More" recommended books: the ranking of all books.
 */
public class MoreRecommendPresenter extends BasePresenter<MoreRecommendActivity> {
    final BookObservableApi api;

    @Inject
    MoreRecommendPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        addSubscription(api.getBookListsByLevelAsync(0, "", 0, "", 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> view.setBooks(list.data != null ? list.data.getBookList() : null),
                        e -> view.showMessage(e.getMessage())));
    }
}
