/*
 * Presenter for the book city fragment. It keeps the book API passed to its constructor and builds
 * the tab entries for two fixed titles; onCreate only defers to the base presenter.
 */
package novel.ui.recommend;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.entity.tab.TabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

import service.api.BookObservableApi;

public class BookCityPresenter extends SubscriptionPresenter<BookCityFragment> {

    private String[] titles = {"男生", "女生"};

    BookObservableApi api;

    @Inject
    public BookCityPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Adds one TabEntity per title in array order, with both numeric arguments 0, so the list
        // always holds exactly two entries.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        return mTabEntities;
    }
}
