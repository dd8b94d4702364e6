/*
 * Supplies the ranking fragment with its list of ranges, built from the tag list of the type named
 * in the fragment's arguments. The first successful call caches the result in rangeList and in the
 * arguments under RANGE_TAB_KEY. Later calls reuse that result and notify the view at once.
 */
package novel.ui.bookstack;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.RangeList;
import service.entity.TagList;

import timber.log.Timber;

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
        // With a cached list, the view is told to load without another request.
        if (rangeList != null) {
            view.loadRanges();
        } else {
            // On error the failure is only logged and rangeList stays null, so the next call
            // requests again.
            Timber.d("xxxgetRankingLst begin");
            // the ranges of a tab are its categories
            addSubscription(api.getTagListAsync(view.getArguments().getString(RANGE_TYPE_KEY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tags -> {
                        // The request runs on the io scheduler and this callback on the main
                        // thread, so the view can be updated here. Each tag maps to one range:
                        // cat_id becomes _id, cat_name becomes title and cat_icon becomes cover.
                        rangeList = new RangeList();
                        rangeList.ranges = new ArrayList<>();
                        for (TagList.Tag tag : tags.data) {
                            RangeList.Range range = new RangeList.Range();
                            range._id = tag.cat_id;
                            range.title = tag.cat_name;
                            range.cover = tag.cat_icon;
                            rangeList.ranges.add(range);
                        }
                        // Stored in the fragment's arguments under RANGE_TAB_KEY; this call
                        // requires RangeList to be Serializable.
                        view.getArguments().putSerializable(RANGE_TAB_KEY, rangeList);
                        view.loadRanges();
                    }, e -> Timber.e(e)));
        }
    }

}
