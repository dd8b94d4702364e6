package novel.ui.bookstack;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

import service.api.BookObservableApi;
import service.entity.RangeList;

import timber.log.Timber;

/**
 * Keeps the api and the last loaded rangeList for a RankingLstFragment.
 */
class RankingLstPresenter extends SubscriptionPresenter<RankingLstFragment> {
    public static final String RANGE_TAB_KEY = "range_tAB";
    public static final String RANGE_TYPE_KEY = "range_type";
    BookObservableApi api;

    RangeList rangeList;

    @Inject
    RankingLstPresenter(BookObservableApi bookapi) {
        this.api = bookapi;
    }

    void fetchRankingList() {
        // The view is told to load ranges only when rangeList is already set. Otherwise the call
        // just logs.
        if (rangeList != null) {
            view.loadRanges();
        } else {
            Timber.b("xxxgetRankingLst begin");
        }
    }

}
