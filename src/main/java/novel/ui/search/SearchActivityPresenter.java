/*
 * Presenter for the search screen; isLoggedIn is true exactly when the injected api returns a
 * non-null user.
 */
package novel.ui.search;

class SearchActivityPresenter extends com.x.mvp.base.presenter.BasePresenter<novel.ui.search.SearchActivity> {
    service.api.BookObservableApi api;

    @javax.inject.Inject
    SearchActivityPresenter(service.api.BookObservableApi api) {
        this.api = api;
    }

    public boolean isLoggedIn() {
        return api.getUser() != null;
    }
}
