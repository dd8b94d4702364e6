/*
 * Robolectric tests of SearchActivity, run against the test server. search starts the screen with
 * a query in ARG_QUERY and ARG_LIST set, and titles reads the book titles out of the result
 * fragment's adapter. The tests cover a word that matches, a word with no matches, the hot-book
 * strip shown after the box is cleared, and results kept when the activity is recreated.
 */
package novel.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import novel.NovelTestServer;
import novel.manager.BookStateManager;

import service.entity.BookListsBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    static SearchActivity search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.ARG_QUERY, word).putExtra(SearchActivity.ARG_LIST, 1);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static List<String> titles(SearchActivity activity) {
        List<String> titles = new ArrayList<>();
        // Casts the adapter to BaseRecyclerAdapter to reach getData, then casts each item to
        // BookListsBean; an item of any other type would throw ClassCastException.
        for (Object book : ((BaseRecyclerAdapter<?, ?>) activity.bookListFragment.getRecyclerView().getAdapter()).getData()) {
            titles.add(((BookListsBean) book).title);
        }
        return titles;
    }

    @Test
    public void aWordFindsTheBooksThatHoldItAndIsKeptInTheHistory() {
        SearchActivity activity = search("river");
        // bookListFragment stays null until the search runs, so it is checked before hasData is
        // called.
        NovelTestServer.waitFor(() -> activity.bookListFragment != null && activity.bookListFragment.hasData());
        assertEquals(List.of("The River Sword"), titles(activity));
        // The searched word must sit at index 0 of the history that BookStateManager keeps.
        assertEquals("river", BookStateManager.getInstance().getSearchHistory().get(0));
    }

    @Test
    public void aWordNoBookHoldsShowsTheEmptyView() {
        SearchActivity activity = search("zeppelin");
        // A search with no results hides the list with GONE instead of showing an empty one;
        // titles then confirms there is no data behind it.
        NovelTestServer.waitFor(() -> activity.bookListFragment != null
                && activity.bookListFragment.getRecyclerView().getVisibility() == View.GONE);
        assertTrue(titles(activity).isEmpty());
    }

    @Test
    public void clearingTheBoxShowsFourDifferentHotBooks() {
        SearchActivity activity = search("river");
        NovelTestServer.waitFor(() -> activity.bookListFragment != null && activity.bookListFragment.hasData());
        // Emptying the box brings back the hot-word fragment, whose strip is then filled from the
        // server.
        activity.searchBar.getSearchEdit().setText("");
        RecyclerView.Adapter strip = activity.hotwordFragment.hotList.getAdapter();
        NovelTestServer.waitFor(() -> strip.getItemCount() == 4);
        Set<String> shown = new HashSet<>();
        // Creates and binds a cell for each of the four positions by hand instead of laying out
        // the list, then reads each title. The set drops duplicates, so a size of 4 proves all
        // four titles differ.
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder cell = strip.createViewHolder(activity.hotwordFragment.hotList, strip.getItemViewType(i));
            strip.bindViewHolder(cell, i);
            shown.add(((TextView) cell.itemView.findViewById(com.x.mvp.R.id.title)).getText().toString());
        }
        assertEquals(4, shown.size());
    }

    @Test
    public void resultsStayWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.ARG_QUERY, "river").putExtra(SearchActivity.ARG_LIST, 1);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        NovelTestServer.waitFor(() -> screen.get().bookListFragment != null && screen.get().bookListFragment.hasData());
        // recreate destroys the activity and builds a new one, as a configuration change would, so
        // the new instance needs its own wait for data.
        SearchActivity activity = screen.recreate().get();
        NovelTestServer.waitFor(() -> activity.bookListFragment != null && activity.bookListFragment.hasData());
        assertEquals(List.of("The River Sword"), titles(activity));
        // The recreated screen must also keep which fragment is shown: the results are visible and
        // the hot words are hidden.
        assertTrue(activity.bookListFragment.isVisible() && !activity.hotwordFragment.isVisible());
    }
}
