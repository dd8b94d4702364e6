/*
 * Presenter for BillActivity that builds its tab entries from a fixed array of three titles, one
 * TabEntity per title with both numeric arguments set to 0, and keeps the injected
 * BookObservableApi.
 */
package novel.ui.bookstack;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.entity.tab.TabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

import service.api.BookObservableApi;

class BillActivityPresenter extends BasePresenter<BillActivity> {
  private String[] titles = {
      "男生",
      "女生",
      "出版"
  };

  BookObservableApi api;

  @Inject
  public BillActivityPresenter(BookObservableApi api) {
    this.api = api;
  }

  public ArrayList<CustomTabEntity> getTabEntities() {
    ArrayList<CustomTabEntity> list = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {
      list.add(new TabEntity(titles[i], 0, 0));
    }

    return list;
  }

  public String[] getTitles() {
    // Returns the array itself rather than a copy, so a caller that changes it also changes the
    // titles used by later getTabEntities calls.
    return titles;
  }
}
