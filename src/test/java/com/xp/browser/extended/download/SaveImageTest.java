/*
 * Saves a page image from the long-press menu and checks the file that arrives. In order, the test
 * marks storage mounted, creates a DCIM folder under the app's files dir with StatFs figures, and
 * stores that folder under the image download path key. It then initialises DownloadController and
 * attaches an activity to BrowserController, all before the LYWebView is created. A shadow
 * hit-test result marks the press as an image at the StubServer's url, and the long click opens a
 * popup menu whose second item saves the image. The download is then polled until status 8, and
 * its file is compared byte for byte with the served one.
 */
package com.xp.browser.extended.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.LYWebView;
import com.xp.browser.widget.PopupMenuFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import lib.download.task.api.DownloadController;
import stubserver.StubServer;

/** A page's image, long-pressed and saved from the menu: the image lands in the image folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class, shadows = LoopbackWebViewShadow.NoIconDatabase.class)
public class SaveImageTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLongPressedImageIsSavedIntoTheImageFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(app.getFilesDir(), "DCIM");
        folder.mkdirs();
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        // The image save reads its target folder from imageDownloadPathKey, which this line points
        // at the DCIM folder.
        SettingsStore.putDefaultString(SettingsStore.imageDownloadPathKey, folder.getPath());
        DownloadController.getInstance().init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserController.getInstance().attachActivity(page);
        // The menu's strings are registered on the page before any menu is built.
        PopupMenuFactory.registerMenuStrings(page);
        LYWebView web = new LYWebView(page);
        page.setContentView(web);

        String url = server.baseUrl() + "/files/dot.png";
        // The shadow returns this result from getHitTestResult, so the long-click handler sees an
        // IMAGE_TYPE hit whose extra is the image url.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        // the press as the WebView hands it to the view's long-click listener
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        // The menu appears as a PopupWindow, found as the application's latest popup.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(R.id.items);
        // the image menu: view image, save image
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);

        DownloadInfo info = DownloadController.getInstance().getDownloadInfo(url);
        assertNotNull("not started", info);
        // Up to 500 rounds of idling and 10 ms sleeps, about 5 seconds, for the transfer to reach
        // status 8.
        for (int i = 0; i < 500 && info.getStatus() != 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(8, info.getStatus());
        // The saved file takes the url's last path segment, dot.png, and must match the served
        // bytes exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/browser/files/dot.png").toPath()),
                Files.readAllBytes(new File(folder, "dot.png").toPath()));
    }
}
