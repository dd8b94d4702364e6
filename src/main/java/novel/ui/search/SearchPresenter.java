/*
 * Presenter for SearchFragment with an injectable constructor; loadData does nothing, and history
 * starts as an empty list.
 */
package novel.ui.search;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends SubscriptionPresenter<SearchFragment> {

    List<String> history = new ArrayList<>();

    @Inject
    SearchPresenter() {
    }

    public void loadData() {

    }
}
