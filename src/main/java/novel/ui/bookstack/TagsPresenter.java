/*
 * Fetches the category list for the range held in the fragment's rangeType field and delivers it
 * on the main thread. Either outcome stops the fragment's refresh indicator, then shows the data
 * or the error's message, and both steps are skipped once the view is detached. Each loadTags call
 * adds a new subscription.
 */
package novel.ui.bookstack;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;

/**
 * One categories page: loads the categories of its range (male, female, press) and shows them.
 */
public class TagsPresenter extends SubscriptionPresenter<TagsFragment> {
    BookObservableApi api;

    @Inject
    TagsPresenter(BookObservableApi api) {
        this.api = api;
    }

    public void loadTags() {
        addSubscription(api.getTagListAsync(view.rangeType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagList -> {
                    if (isViewAttached()) {
                        view.refreshComplete();
                        view.showTags(tagList.data);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.refreshComplete();
                        view.showErrorMessage(e.getMessage());
                    }
                }));
    }
}
