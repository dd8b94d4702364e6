/*
 * Shows the user the API holds right away. When a token exists, it then asks the server for
 * current user info and shows that too. onResume repeats this each time the screen comes back.
 */
package novel.ui.main;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;

/**
 * The 'mine' tab: shows the signed-in user at once and then as the server knows it now.
 */
public class UserPresenter extends SubscriptionPresenter<UserFragment> {
    BookObservableApi api;

    @Inject
    UserPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onResume() {
        loadUserInfo();
    }

    public void loadUserInfo() {
        view.showUserInfo(api.getUser());
        // Without a token no request is made, and the held user stays on screen, even if it is
        // null.
        if (api.getTokenObj() == null) {
            return;
        }
        addSubscription(api.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    // The reply can arrive after the view has detached. Errors are swallowed, so
                    // the held user stays shown.
                    if (isViewAttached()) {
                        view.showUserInfo(userInfo.data);
                    }
                }, e -> {
                }));
    }
}
