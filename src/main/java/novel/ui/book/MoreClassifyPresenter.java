/*
 * On creation, requests one page of books for the category whose id comes from the activity's "id"
 * extra. The list goes to the view on the main thread, or the error's message does on failure.
 * This class requests no further pages, and a response without data gives the view null.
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
 * "More" of a store module by category: the books of the category in the "id" extra.
 */
public class MoreClassifyPresenter extends BasePresenter<MoreClassifyActivity> {
    final BookObservableApi api;

    @Inject
    MoreClassifyPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        addSubscription(api.getMoreBooksAsync(1, view.getIntent().getStringExtra("id"), 1, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> view.setBooks(result.data != null ? result.data.list : null),
                        e -> view.showMessage(e.getMessage())));
    }
}
