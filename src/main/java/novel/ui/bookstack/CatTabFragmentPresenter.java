/*
 * Presenter for CatTabFragment, built on SubscriptionPresenter. It maps a fixed array of three
 * titles to tab entries, one TabEntity each with both numeric arguments 0, and keeps the injected
 * BookObservableApi.
 */
package novel.ui.bookstack;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.entity.tab.TabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

import service.api.BookObservableApi;

public class CatTabFragmentPresenter extends SubscriptionPresenter<CatTabFragment> {
  private String[] titles = {
      "男生",
      "女生",
      "出版"
  };

  BookObservableApi api;

  @Inject
  public CatTabFragmentPresenter(BookObservableApi api) {
    this.api = api;
  }

  /**
   * Builds a new list and new entries on each call, so callers may change the result without
   * touching titles.
   */
  public ArrayList<CustomTabEntity> getTabEntities() {
    ArrayList<CustomTabEntity> list = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {
      list.add(new TabEntity(titles[i], 0, 0));
    }

    return list;
  }

  public String[] getTitles() {
    return titles;
  }
}
