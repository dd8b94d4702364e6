package com.xp.browser.running;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.InitializeService;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.widget.PopupMenuFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press menu on a link of a loaded page. The test renderer has no page layout to hit-test,
 * so the press is given the hit result a renderer reports for a link (the WebView's HitTestResult,
 * which the browser's long-click listener reads) and then the view is long-pressed.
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
     * starts once the device has a location fix: the device gets one, and the service the browser
     * asks for is run as Android runs it.
     */
    private static BrowserActivity startWithTheStartupService() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        BrowserActivity activity = AddressBarTest.startAtHome();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(InitializeService.class, started).create().startCommand(0, 1);
        BrowserStarter.waitFor(() -> !PopupMenuFactory.stringToMenuIdMap.isEmpty());
        return activity;
    }

    /** Long-presses a link to url on the current page and returns the menu's list. */
    private static ListView longPressLink(String url) {
        WebView page = (WebView) tab().getWebView();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        // The WebView hands a long press to its long-click listener (on a device through the
        // renderer's gesture, which the test renderer does not have).
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.items);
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
}
