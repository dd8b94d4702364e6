/*
 * Supplies the home shelf's tab entries and moves its view to a tab on request, scheduling that
 * move itself when the tabs are created.
 */
package novel.ui.bookshelf;

import android.os.Handler;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.entity.tab.TabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

import service.api.BookObservableApi;

class HomeBookshelfPresenter extends SubscriptionPresenter<HomeBookshelfFragment> {

    private String[] titles = {"我的书架", "阅读记录"};
    BookObservableApi api;

    @Inject
    public HomeBookshelfPresenter(BookObservableApi api) {
        this.api = api;
    }

    public ArrayList<CustomTabEntity> createTabEntities() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Builds one entry per title, two here. It then posts HomeBookshelfDelayedSelect 300 ms
        // later on a new Handler bound to the calling thread's Looper, so this must run on a
        // Looper thread such as the main thread, and each call posts another selection.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }

        // 延迟切换到待打开的选项卡
        new Handler().postDelayed(new HomeBookshelfDelayedSelect(this), 300);

        return tabEntities;
    }

    public String[] getTitles() {
        return titles;
    }

    void selectTab(int index) {
        // Always passes true, so the view moves both its tab bar and its pager.
        view.setCurrentTab(true, index);
    }
}
