package com.xp.browser.running;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.DataInitialiseWorker;
import com.xp.browser.InitializeService;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.ViewLookActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.widget.PopupMenuFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lib.download.task.api.DownloadController;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press menu on a link or an image of a loaded page. The test renderer has no page layout
 * to hit-test, so the press is given the hit result a renderer reports for it (the WebView's
 * HitTestResult, which the browser's long-click listener reads) and then the view is long-pressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class PageMenuTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /**
     * The long-press menu's actions are registered by the start-up service, which the browser
     * starts at every start: the service it asks for is run as Android runs it. The registration and
     * the start-up service's state are kept for the process, so the test starts without them, as a new
     * process does.
     */
    static BrowserActivity startWithTheStartupService() throws Exception {
        PopupMenuFactory.stringToMenuIdMap.clear();
        setStatic(InitializeService.class, "initialized", false);
        Constructor<DataInitialiseWorker> worker = DataInitialiseWorker.class.getDeclaredConstructor();
        worker.setAccessible(true);
        setStatic(DataInitialiseWorker.class, "instance", worker.newInstance());
        BrowserActivity activity = AddressBarTest.startAtHome();
        Robolectric.buildIntentService(InitializeService.class, startedService(InitializeService.class))
                .create().startCommand(0, 1);
        BrowserStarter.waitFor(() -> !PopupMenuFactory.stringToMenuIdMap.isEmpty());
        return activity;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The intent of the last start of the service the app asked Android for. */
    static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(started.getComponent().getClassName())) {
                found = started;
            }
        }
        assertNotNull(service.getName() + " started", found);
        return found;
    }

    /** Long-presses what the hit result names (a link, an image) on the current page and returns the menu's list. */
    private static ListView longPress(int type, String url) {
        WebView page = (WebView) tab().getWebView();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        // The WebView hands a long press to its long-click listener (on a device through the
        // renderer's gesture, which the test renderer does not have).
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.items);
    }

    private static ListView longPressLink(String url) {
        return longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, url);
    }

    private static void choose(ListView menu, String label) throws Exception {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            labels.add(((TextView) item.findViewById(R.id.title)).getText().toString());
        }
        int position = labels.indexOf(label);
        assertTrue(labels.toString(), position >= 0);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        BrowserStarter.waitFor(() -> true);
    }

    @Test
    public void aLinksMenuOpensItInTabsCopiesAndSharesIt() throws Exception {
        BrowserActivity activity = startWithTheStartupService();
        String page = AddressBarTest.article("n1001");
        String link = AddressBarTest.article("n1002");
        AddressBarTest.open(activity, page);

        choose(longPressLink(link), activity.getString(R.string.popoup_menu_copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getText().toString());

        choose(longPressLink(link), activity.getString(R.string.popoup_menu_openurl_background));
        assertEquals(2, BrowserController.getInstance().getTabs().size());
        assertEquals(page, tab().getUrl());

        choose(longPressLink(link), activity.getString(R.string.popoup_menu_openurl));
        BrowserStarter.waitFor(() -> link.equals(tab().getUrl()));
        assertEquals(3, BrowserController.getInstance().getTabs().size());
        assertEquals(link, tab().getUrl());

        choose(longPressLink(page), activity.getString(R.string.share));
        BrowserStarter.waitFor(() -> BrowserStarter.visibleTexts(activity).contains("WeChat"));
        assertTrue(BrowserStarter.visibleTexts(activity).containsAll(List.of("WeChat", "More")));
    }

    @Test
    public void anImagesMenuViewsSavesAndSharesIt() throws Exception {
        BrowserActivity activity = startWithTheStartupService();
        AddressBarTest.open(activity, AddressBarTest.article("n1001"));
        String image = BrowserStarter.server().baseUrl() + "/files/dot.png";

        choose(longPress(WebView.HitTestResult.IMAGE_TYPE, image), activity.getString(R.string.popoup_menu_look_image));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLookActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(image, view.getDataString());

        // a writable image folder on mounted storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(activity.getFilesDir(), "DCIM");
        folder.mkdirs();
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        SettingsStore.putDefaultString(SettingsStore.imageDownloadPathKey, folder.getPath());
        choose(longPress(WebView.HitTestResult.IMAGE_TYPE, image), activity.getString(R.string.popoup_menu_save_image));
        assertNotNull(DownloadController.getInstance().getDownloadInfo(image));

        choose(longPress(WebView.HitTestResult.IMAGE_TYPE, image), activity.getString(R.string.share));
        BrowserStarter.waitFor(() -> BrowserStarter.visibleTexts(activity).contains("WeChat"));
        assertTrue(BrowserStarter.visibleTexts(activity).containsAll(List.of("WeChat", "More")));
    }
}
