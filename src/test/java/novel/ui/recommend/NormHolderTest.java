/*
 * Builds a bare row in code that holds only the three view ids NormHolder looks up, binds a
 * RecommendType to it and checks that the type name lands in the title view. No server is used.
 */
package novel.ui.recommend;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import service.entity.RecommendTypeList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormHolderTest {

    @Test
    public void aRowWithTheFieldsIdsBindsAndShowsItsTypeName() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain FrameLayout with views carrying the right ids is enough for the holder; the real
        // row layout is not inflated.
        FrameLayout row = new FrameLayout(app);
        RecyclerView books = new RecyclerView(app);
        books.setId(R.id.booklst);
        TextView title = new TextView(app);
        title.setId(R.id.book_recommend_typeName);
        View more = new View(app);
        more.setId(R.id.goto_more);
        row.addView(books);
        row.addView(title);
        row.addView(more);

        NormHolder holder = new NormHolder(row, null);
        RecommendTypeList.RecommendType type = new RecommendTypeList.RecommendType();
        type.typeName = "Fantasy";
        // An empty book list gives the holder a list to bind without any entries.
        type.books = new ArrayList<>();
        holder.bind(type);
        // The title view is read directly, since the test holds its own reference to the view it
        // created.
        assertEquals("Fantasy", title.getText().toString());
    }
}
