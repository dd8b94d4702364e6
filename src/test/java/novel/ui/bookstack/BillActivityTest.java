/*
 * Tests the ranking screen's first tab in two stages, each waiting on the main looper before it
 * asserts. First it checks the category list the server returns. Then it selects the first
 * category and checks the book ids loaded into its nested BookLstFragment, in order.
 */
package novel.ui.bookstack;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import novel.NovelTestServer;
import novel.ui.book.BookLstFragment;

import service.entity.BookListsBean;
import service.entity.RangeList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void aTabsRankingsAreItsCategoriesWithTheMostReadBooksFirst() {
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        // The pager's fragment at index 0 is cast to RankingLstFragment; if the first fragment
        // were of another type the cast would throw.
        RankingLstFragment male = (RankingLstFragment) activity.fragments.get(0);
        NovelTestServer.waitFor(() -> male.ranges != null);
        List<String> ranges = new ArrayList<>();
        for (RangeList.Range r : male.ranges) ranges.add(r.title);
        assertEquals(List.of("Fantasy", "Adventure"), ranges);

        // Page 0 is selected explicitly so the nested list is the current one before its hasData
        // is awaited.
        male.tabPager.setCurrentItem(0);
        BookLstFragment fantasy = (BookLstFragment) male.fragments.get(0);
        NovelTestServer.waitFor(fantasy::hasData);
        List<String> ids = new ArrayList<>();
        // Every item is cast to BookListsBean, so a list holding other item types would fail here
        // rather than at the assertion.
        for (Object b : ((BaseRecyclerAdapter<?, ?>) fantasy.getRecyclerView().getAdapter()).getData()) {
            ids.add(((BookListsBean) b)._id);
        }
        assertEquals(List.of("1001", "1002"), ids);
    }
}
