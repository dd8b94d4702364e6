/*
 * Runs WebViewActionActivity under Robolectric, with a local test server started before each test.
 * One test opens the integral page and checks that the loaded URL carries a token and a
 * client_type=1 query. It then calls the JavaScript bridge registered as "falcon" and checks that
 * the bridge starts the book detail screen with the given id. The other test sends a back press on
 * the first page and expects the activity to finish rather than stay open.
 */
package novel.utils.appbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import novel.NovelTestServer;
import novel.ui.book.BookDetialActivity;

import service.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActionActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void thePageLoadsWithTheUsersTokenAndItsBridgeOpensABook() {
        String page = ApiClient.H5_BASE_URL + ApiClient.INTEGRAL_PAGE_PATH;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActionActivity.class).putExtra("url", page);
        WebViewActionActivity activity = Robolectric.buildActivity(WebViewActionActivity.class, intent).setup().get();
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the query the
        // activity appended can be checked here.
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?token="));
        assertTrue(loaded, loaded.contains("&client_type=1"));

        WebViewActionActivity.AppJsInterface bridge =
                (WebViewActionActivity.AppJsInterface) shadowOf(activity.webView).getJavascriptInterface("falcon");
        bridge.openBookDetail("1003");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void backOnTheFirstPageLeavesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActionActivity.class)
                .putExtra("url", ApiClient.H5_BASE_URL + ApiClient.INTEGRAL_PAGE_PATH);
        WebViewActionActivity activity = Robolectric.buildActivity(WebViewActionActivity.class, intent).setup().get();
        // Both a key down and a key up are sent, because Android's default back handling starts
        // tracking on key down and acts only on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
