package com.xp.browser.running;

import android.webkit.WebView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.model.ETabType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tool bar's back, forward and home buttons, and the menu's refresh, on loaded pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class ToolbarTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    private static void press(BrowserActivity activity, int button, String url) throws Exception {
        activity.findViewById(button).performClick();
        BrowserStarter.waitFor(() -> url.equals(tab().getUrl()));
    }

    @Test
    public void backForwardRefreshAndHome() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        String first = AddressBarTest.article("n1001");
        String second = AddressBarTest.article("n1002");
        AddressBarTest.open(activity, first);
        AddressBarTest.open(activity, second);

        press(activity, R.id.tool_bar_back, first);
        assertEquals(first, tab().getUrl());
        press(activity, R.id.tool_bar_forward, second);
        assertEquals(second, tab().getUrl());

        MainMenuTest.choose(activity, "Refresh");
        assertEquals(1, shadowOf((WebView) tab().getWebView()).getReloadInvocations());

        activity.findViewById(R.id.tool_bar_home).performClick();
        BrowserStarter.waitFor(() -> tab().getTabType() == ETabType.TYPE_NAVIGATION);
        assertEquals(ETabType.TYPE_NAVIGATION, tab().getTabType());
        assertEquals(1, com.xp.browser.controller.BrowserController.getInstance().getTabs().size());
    }
}
