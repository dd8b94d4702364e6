/*
 * A recycler presenter for CatsFragment that gets a BookObservableApi by injection and sends each
 * refresh to loadCatList, which writes a debug log line.
 */
package novel.ui.bookstack;

import com.x.mvp.base.recycler.BaseRecyclerPresenter;

import service.api.BookObservableApi;

import javax.inject.Inject;

import timber.log.Timber;

class CatListPresenter extends BaseRecyclerPresenter<CatsFragment> {


    BookObservableApi api;

    /**
     * The injector has to be able to supply a BookObservableApi, because this is the only
     * constructor.
     */
    @Inject
    CatListPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onRefresh() {

        loadCatList();
    }

    @Override
    public void onLoadMore(int page) {

    }

    void loadCatList() {
        Timber.d("xxxgetCatLt begin");
    }
}
