package novel.ui.book;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import novel.NovelTestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDetialActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void detailShowsTheBookAndItsCatalogue() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class)
                .putExtra(BookDetialActivity.EXTRA_BOOK_ID, "1001");
        BookDetialActivity activity = Robolectric.buildActivity(BookDetialActivity.class, intent).setup().get();
        NovelTestServer.waitFor(() -> activity.chapters != null);
        assertEquals("The River Sword", activity.title.getText().toString());
        assertEquals("Lin Feng", activity.author.getText().toString());
        assertEquals(3, activity.catalogAdapter.getItemCount());
    }
}
