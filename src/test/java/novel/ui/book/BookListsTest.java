/*
 * Checks two category book lists against the stub server: CatActivity opened with a Tag extra, and
 * MoreClassifyActivity opened with id and name extras. Each test waits until its list has loaded,
 * then compares the book ids in adapter order, so both contents and ordering are asserted.
 */
package novel.ui.book;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import novel.NovelTestServer;

import service.entity.BookListsBean;
import service.entity.HomeBookCity;
import service.entity.TagList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookListsTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    /**
     * Adapter items are either BookListsBean, keyed by _id, or HomeBookCity.BookModules, keyed by
     * book_id. Any other item type makes the cast throw ClassCastException.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object b : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(b instanceof BookListsBean ? ((BookListsBean) b)._id : ((HomeBookCity.BookModules) b).book_id);
        }
        return ids;
    }

    @Test
    public void aCategoryListsItsBooks() {
        TagList.Tag tag = new TagList.Tag();
        tag.cat_id = "1";
        tag.cat_name = "Fantasy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatActivity.class).putExtra("tag", tag);
        CatActivity activity = Robolectric.buildActivity(CatActivity.class, intent).setup().get();
        // hasBooks is polled while the main looper is idled, because the category request delivers
        // its result there.
        NovelTestServer.waitFor(activity::hasBooks);
        assertEquals(List.of("1001", "1002"), ids(activity.getRecyclerView()));
    }

    @Test
    public void moreOfAStoreModuleListsTheCategorysBooks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreClassifyActivity.class)
                .putExtra("id", "2").putExtra("name", "Adventure");
        MoreClassifyActivity activity = Robolectric.buildActivity(MoreClassifyActivity.class, intent).setup().get();
        // This waits only for a first item, not an exact count, so the equality below still
        // catches extra or missing books.
        NovelTestServer.waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(List.of("1003"), ids(activity.getRecyclerView()));
    }
}
