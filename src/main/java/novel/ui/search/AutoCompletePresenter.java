package novel.ui.search;

/**
 * Presenter for AutoCompleteFragment. It holds the book API passed in at construction.
 */
class AutoCompletePresenter extends com.x.mvp.base.recycler.RecyclerPresenter<novel.ui.search.AutoCompleteFragment> {
    service.api.BookObservableApi api;

    @java.lang.Override
    public void onLoadFromError() {
    }

    @java.lang.Override
    public void loadPage(int pageIndex) {
    }

    @javax.inject.Inject
    AutoCompletePresenter(service.api.BookObservableApi api) {
        this.api = api;
    }
}
