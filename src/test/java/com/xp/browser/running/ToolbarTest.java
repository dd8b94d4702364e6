/*
 * Robolectric tests that tap the tool bar's buttons the way a finger would. Each tap is a down/up
 * touch pair sent to the activity at the centre of the button's visible label, so a missing label,
 * or one lying outside its button, fails the test. word finds the label by searching the decor
 * view tree, tap dispatches the touch, and press waits for the button to be enabled before tapping
 * and for the tab to show the expected URL afterwards. One test goes back and forward between two
 * articles, then uses Menu, Refresh, Home and the windows button in turn.
 */
package com.xp.browser.running;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The tool bar's buttons, tapped on their words, and the menu's refresh, on loaded pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class ToolbarTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** The shown word lying on the button, or null. */
    private static TextView word(View view, Rect button, String word) {
        if (view instanceof TextView && view.isShown() && word.equals(((TextView) view).getText().toString())) {
            Rect at = new Rect();
            view.getGlobalVisibleRect(at);
            return button.contains(at.centerX(), at.centerY()) ? (TextView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = word(((ViewGroup) view).getChildAt(i), button, word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button where its word is, as a finger does. */
    private static void tap(BrowserActivity activity, int button, String name) throws Exception {
        Rect bounds = new Rect();
        activity.findViewById(button).getGlobalVisibleRect(bounds);
        TextView shown = word(activity.getWindow().getDecorView(), bounds, name);
        // The button's name is the failure message, so a missing label shows which button it
        // belonged to.
        assertNotNull(name, shown);
        Rect at = new Rect();
        shown.getGlobalVisibleRect(at);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up event is stamped 50 ms later with meta state
        // 0. The coordinates are global, and the activity routes them through its window.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
    }

    /** Taps the button once it is enabled (a disabled one takes no tap); waits until the tab shows the url. */
    private static void press(BrowserActivity activity, int button, String name, String url) throws Exception {
        // This wait must come before the tap, because a disabled button ignores it.
        BrowserStarter.waitFor(() -> activity.findViewById(button).isEnabled());
        tap(activity, button, name);
        BrowserStarter.waitFor(() -> url.equals(tab().getUrl()));
    }

    @Test
    public void backForwardMenuRefreshHomeAndWindows() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        Rect scan = new Rect();
        Rect search = new Rect();
        activity.findViewById(R.id.scan_btn).getGlobalVisibleRect(scan);
        activity.findViewById(R.id.search_btn).getGlobalVisibleRect(search);
        // On the home page the Scan and Search labels must lie within their own buttons' bounds.
        assertNotNull(word(activity.getWindow().getDecorView(), scan, "Scan"));
        assertNotNull(word(activity.getWindow().getDecorView(), search, "Search"));

        String first = AddressBarTest.article("n1001");
        String second = AddressBarTest.article("n1002");
        AddressBarTest.open(activity, first);
        AddressBarTest.open(activity, second);

        // With two articles opened in turn, Back must show the first one.
        press(activity, R.id.tool_bar_back, "Back", first);
        assertEquals(first, tab().getUrl());
        // the renderer reports the page it went back to (the stand-in's back reports nothing)
        WebView page = (WebView) tab().getWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, first);
        press(activity, R.id.tool_bar_forward, "Forward", second);
        assertEquals(second, tab().getUrl());

        // Menu is tapped twice: once to open the menu grid and once to close it, each step waiting
        // for the grid to appear or disappear.
        tap(activity, R.id.tool_bar_menu, "Menu");
        BrowserStarter.waitFor(() -> MainMenuTest.menuGrid(activity) != null);
        tap(activity, R.id.tool_bar_menu, "Menu");
        BrowserStarter.waitFor(() -> MainMenuTest.menuGrid(activity) == null);
        MainMenuTest.choose(activity, "Refresh");
        // The reload is counted on the WebView taken before the menu was used, and exactly one is
        // expected.
        assertEquals(1, shadowOf(page).getReloadInvocations());

        tap(activity, R.id.tool_bar_home, "Home");
        BrowserStarter.waitFor(() -> tab().getTabType() == ETabType.TYPE_NAVIGATION);
        assertEquals(ETabType.TYPE_NAVIGATION, tab().getTabType());
        // Home turns the same tab into a navigation tab, so the count stays at 1.
        assertEquals(1, com.xp.browser.controller.BrowserController.getInstance().getTabs().size());

        // The windows button's label is the tab count, which is "1" here.
        tap(activity, R.id.tool_bar_windows, "1");
        // The switcher is ready once the full-screen frame is visible and its animation view is
        // gone.
        BrowserStarter.waitFor(() -> activity.findViewById(R.id.fullscreen_frame).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.anim_screen_content) == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullscreen_frame).getVisibility());
    }
}
