/*
 * Tests the settings screen against the test server. The cases are logging out after a login made
 * through the LoginActivityTest helpers, the update hint and update dialog, the disclaimer opening
 * inside AppBrowserActivity, and clearing the chapter cache that ReadActivityNew fills. setUp
 * keeps the returned server so the login steps can read the code it issued.
 */
package novel.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.utils.PreferenceUtils;
import com.x.mvp.widget.FindVersionDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import novel.NovelTestServer;
import novel.data.local.db.ChapterCacheDb;
import novel.ui.user.login.LoginActivity;
import novel.ui.user.login.LoginActivityTest;

import service.api.ApiClient;
import stubserver.NovelReadRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    /**
     * Kept from setUp so NovelReadRoutes.issuedCode can read the code issued for a phone.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelTestServer.start();
    }

    @Test
    public void logoutClearsTheUser() {
        LoginActivity login = LoginActivityTest.askForCode();
        LoginActivityTest.enterCode(login, NovelReadRoutes.issuedCode(server, LoginActivityTest.PHONE));
        // LoginActivity finishing marks a successful login, so the settings screen opens with a
        // user present.
        NovelTestServer.waitFor(login::isFinishing);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.logout);
        // With a user logged in, the logout row must be visible before it is clicked.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        NovelTestServer.waitFor(() -> logout.getVisibility() == View.GONE);
        // Logout must clear both the in-memory user held by ApiClient and the user saved in
        // preferences.
        assertNull(ApiClient.instance.getUser());
        assertTrue(TextUtils.isEmpty(PreferenceUtils.read(activity, "com.aikesi.app.DEFAULT_PREF", "KEY_USER")));
    }

    @Test
    public void aNewerVersionIsOfferedInTheUpdateDialog() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView hint = activity.findViewById(R.id.versionHint);
        // The hint is filled in asynchronously; the wait holds until it shows the upgrade text.
        NovelTestServer.waitFor(() -> "升级至最新版本".equals(hint.getText().toString()));
        activity.findViewById(R.id.checkVersion).performClick();
        // The dialog is found in the platform fragment manager under its simple class name, which
        // serves as its tag.
        NovelTestServer.waitFor(() -> activity.getFragmentManager()
                .findFragmentByTag(FindVersionDialogFragment.class.getSimpleName()) != null);
        FindVersionDialogFragment dialog = (FindVersionDialogFragment) activity.getFragmentManager()
                .findFragmentByTag(FindVersionDialogFragment.class.getSimpleName());
        // The dialog's version argument must be the "1.2" reported through the version check.
        assertEquals("1.2", dialog.getArguments().getString(FindVersionDialogFragment.versionNumKey));
    }

    @Test
    public void theDisclaimerLoadsInTheNovelsOwnBrowser() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.mianzeshenming).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrowserActivity.class.getName(), intent.getComponent().getClassName());
        // Building the browser from the captured intent shows which URL the disclaimer row passes
        // to it.
        AppBrowserActivity browser = Robolectric.buildActivity(AppBrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/disclaimer.html", page);
        // the renderer reports the page itself as a loaded resource; it stays in this browser
        shadowOf(web).getWebViewClient().onLoadResource(web, page);
        // A null next activity means the resource callback started no other screen, such as an
        // outside browser.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void clearCacheDropsTheChaptersRead() {
        service.entity.BookListsBean book = new service.entity.BookListsBean();
        book._id = "1002";
        book.title = "Stars Over the Old Road";
        // Opening the reader and waiting for STATUS_FINISH caches the current chapter, so clearing
        // the cache has something to remove.
        novel.ui.read.ReadActivityNew reader = Robolectric.buildActivity(novel.ui.read.ReadActivityNew.class,
                novel.ui.read.ReadActivityNew.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), book)).setup().get();
        NovelTestServer.waitFor(() -> reader.pageController.getPageStatus() == novel.read.widget.page.PageController.STATUS_FINISH);
        // The cache is keyed by book id and chapter title, so the title of the chapter being shown
        // is read here.
        String title = reader.pageController.getChapters().get(reader.pageController.getChapterPos()).getTitle();
        assertTrue(ChapterCacheDb.getInstance().getChapter("1002", title) != null);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.clearCache).performClick();
        // the cache is cleared in the background; the size shown is read again after it, with the toast
        NovelTestServer.waitFor(() -> ChapterCacheDb.getInstance().getChapter("1002", title) == null
                && "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // Once the cache is cleared, the size shown must read exactly "0.0M".
        assertEquals("0.0M", ((TextView) activity.findViewById(R.id.cacheHint)).getText().toString());
    }
}
