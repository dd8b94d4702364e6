/*
 * Recycler presenter for the auto-complete fragment; its injected constructor keeps the
 * BookObservableApi it receives in api.
 */
package novel.ui.search;

class AutoCompletePresenter extends com.x.mvp.base.recycler.BaseRecyclerPresenter<novel.ui.search.AutoCompleteFragment> {
    service.api.BookObservableApi api;

    public void onLoadFromError() {
    }

    public void loadPage(int pageIndex) {
    }

    @javax.inject.Inject
    AutoCompletePresenter(service.api.BookObservableApi api) {
        this.api = api;
    }
}
