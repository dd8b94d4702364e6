/*
 * Robolectric test of the book-end screen. It opens BookEndActivity with a book id in
 * BookEndActivity.extraId, waits until the first recommended title has arrived from the test
 * server, then checks that title and the label built from the book's category name.
 */
package novel.ui.read;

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
public class BookEndActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the test server before each test, so the activity's requests have something to
        // answer them.
        NovelTestServer.start();
    }

    @Test
    public void theEndPageRecommendsTheCategorysOtherBooks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookEndActivity.class)
                .putExtra(BookEndActivity.extraId, "1001");
        BookEndActivity activity = Robolectric.buildActivity(BookEndActivity.class, intent).setup().get();
        // title1 is filled in asynchronously, so without this wait the assertions would run before
        // the recommendations load.
        NovelTestServer.waitFor(() -> activity.title1.getText().length() > 0);
        assertEquals("Stars Over the Old Road", activity.title1.getText().toString());
        assertEquals("Fantasy小说还有", activity.sameTagMore.getText().toString());
    }
}
