/*
 * Loads the book's detail and, chained on it, a list of books from its category. Both reach the
 * screen together on the main thread, with the current book filtered out of the list. The stored
 * detail also drives the shelf and more-of-category buttons, which do nothing until it has loaded.
 */
package novel.ui.read;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import novel.manager.CollectionManager;
import novel.ui.book.CatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookDetail;

/**
 * The end of a book: its detail, three books of the same category, adding it to the shelf and
 * the rest of its category.
 */
public class BookEndPresenter extends BasePresenter<BookEndActivity> {
    final BookObservableApi api;
    /**
     * Set inside the chain before the list request runs. It stays null until the detail arrives,
     * which is why both click handlers check it.
     */
    BookDetail detail;

    @Inject
    BookEndPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        String id = view.getIntent().getStringExtra(BookEndActivity.extraId);
        addSubscription(api.getBookDetailAsync(id)
                .flatMap(detail -> {
                    this.detail = detail;
                    // A book with no category sends an empty category id.
                    return api.getBookListsByLevelAsync(0, "", 0, detail.cat != null ? detail.cat.cat_id : "", 1, 4);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.showBookDetail(detail);
                    java.util.List<service.entity.HomeBookCity.BookModules> books = new java.util.ArrayList<>();
                    if (list.data != null && list.data.list != null) {
                        for (service.entity.HomeBookCity.BookModules book : list.data.list) {
                            // The category list can contain this very book, so its id is dropped.
                            // For example, four results that include it leave three.
                            if (!id.equals(book.book_id)) books.add(book);
                        }
                    }
                    view.showRecommendBooks(books);
                }, e -> view.showMessage(e.getMessage())));
    }

    void onAddClick() {
        if (detail != null) {
            CollectionManager.getInstance().addToCollection(detail.buildBean());
            view.showMessage("已加入书架");
        }
    }

    void onSameTagMoreClick() {
        if (detail != null && detail.cat != null) {
            CatActivity.startWithId(view, detail.cat.cat_id);
        }
    }
}
