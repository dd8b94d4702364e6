/*
 * Requests the home page for the given sex, sent to the API as its decimal string, and delivers it
 * on the main thread. Both outcomes end the pull-to-refresh.
 */
package novel.ui.recommend;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;

/**
 * The store's home page for one reader sex: banner and modules from the server.
 */
public class BookRecommendPresenter extends SubscriptionPresenter<BookRecommendFragmentNew> {
    BookObservableApi api;

    @Inject
    BookRecommendPresenter(BookObservableApi api) {
        this.api = api;
    }

    public void loadRecommend(int sex) {
        addSubscription(api.getHomeBookCityAsync(String.valueOf(sex)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply may come after the fragment has detached, so each branch checks
                    // before touching the view. On error, the exception message is shown instead.
                    if (isViewAttached()) {
                        view.stopRefresh();
                        view.showCity(result.data);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.stopRefresh();
                        view.showErrorMessage(e.getMessage());
                    }
                }));
    }
}
