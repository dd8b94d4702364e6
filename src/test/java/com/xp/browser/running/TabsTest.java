/*
 * Robolectric tests that drive the tab switcher opened by the tool bar's windows button and check
 * the tabs through BrowserController's tab list. openSwitcher must come before click or card,
 * because both look up their views inside the switcher most recently added to the full-screen
 * frame. click waits for the switcher to hide, and card waits for the list to settle on a
 * position. The tests open, switch and close tabs, then turn on incognito and fill the switcher to
 * ten tabs to see how it looks at that count.
 */
package com.xp.browser.running;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.ETabType;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Several tabs through the tool bar's tab switcher: new, switch, close, incognito, the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class TabsTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    // Counts the controller's tabs, not the cards shown, so it also holds while the switcher is
    // closed.
    private static int tabCount() {
        return BrowserController.getInstance().getTabs().size();
    }

    /** Opens the tab switcher from the tool bar; waits until its opening animation is over. */
    private static void openSwitcher(BrowserActivity activity) throws Exception {
        activity.findViewById(R.id.tool_bar_windows).performClick();
        // A visible frame alone is not enough, because anim_screen_content can still be present
        // while it shows, so both conditions must hold.
        BrowserStarter.waitFor(() -> switcherShown(activity) && activity.findViewById(R.id.anim_screen_content) == null);
    }

    private static boolean switcherShown(BrowserActivity activity) {
        return activity.findViewById(R.id.fullscreen_frame).getVisibility() == View.VISIBLE;
    }

    /** The switcher shown last (each opening adds a new one to the full-screen frame). */
    private static View switcher(BrowserActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.fullscreen_frame);
        // ViewGroup.getChildAt returns null for an index out of range, so with no child (index -1)
        // this gives null.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    private static void click(BrowserActivity activity, int id) throws Exception {
        switcher(activity).findViewById(id).performClick();
        // Each switcher button used here closes the switcher, so its hiding marks the action as
        // done.
        BrowserStarter.waitFor(() -> !switcherShown(activity));
    }

    /** Swipes the switcher's cards to the tab at position and returns the view with the id on its card. */
    private static View card(BrowserActivity activity, int position, int id) throws Exception {
        // The RecyclerView is the first child of recycler_container, not the container itself.
        RecyclerView list = (RecyclerView) ((ViewGroup) switcher(activity).findViewById(R.id.recycler_container)).getChildAt(0);
        list.smoothScrollToPosition(position);
        // A view holder exists only once its position is laid out, and an idle scroll state means
        // the card has stopped moving before it is looked up.
        BrowserStarter.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // Returns the view without clicking it; the caller decides what to do with it.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aNewTabOpensTheHomePageAndTabsAreSwitchedAndClosed() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        String url = AddressBarTest.article("n1001");
        AddressBarTest.open(activity, url);

        openSwitcher(activity);
        // A new tab takes the count from 1 to 2 and becomes current as a navigation (home) tab.
        click(activity, R.id.new_tab_btn);
        assertEquals(2, tabCount());
        assertEquals(ETabType.TYPE_NAVIGATION, tab().getTabType());

        openSwitcher(activity);
        // Card 0 is the first tab, the one holding the article, so tapping its image makes it
        // current.
        card(activity, 0, R.id.tab_item_image_view).performClick();
        BrowserStarter.waitFor(() -> !switcherShown(activity));
        assertEquals(url, tab().getUrl());
        // the page reports its load complete, as a renderer does: its tab stays open
        android.webkit.WebView page = tab().getWebView();
        // The WebView shadow keeps the chrome client the browser set, and this line calls it with
        // 100 directly.
        org.robolectric.Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(2, tabCount());

        openSwitcher(activity);
        // Card 1 is the home tab added above; deleting it leaves one tab, and the article tab is
        // current.
        card(activity, 1, R.id.tab_item_delete).performClick();
        BrowserStarter.waitFor(() -> tabCount() == 1);
        assertEquals(1, tabCount());
        assertEquals(url, tab().getUrl());
    }

    @Test
    public void incognitoIsSwitchedOnAndAtTheLimitNoNewTabIsOffered() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        openSwitcher(activity);
        // The stored key_incognito flag and the latest toast both show that incognito was switched
        // on.
        click(activity, R.id.in_incognito);
        assertTrue(SettingsStore.getBooleanOrFalse("key_incognito"));
        assertEquals(activity.getString(R.string.open_incognito), ShadowToast.getTextOfLatestToast());

        // The loop runs for tabs 1 through 9, adding one tab each time, so the single starting tab
        // becomes 10.
        for (int tabs = 1; tabs < 10; tabs++) {
            openSwitcher(activity);
            click(activity, R.id.new_tab_btn);
        }
        assertEquals(10, tabCount());
        openSwitcher(activity);
        // At 10 tabs the new-tab button is gone and tab_tips is shown instead.
        assertEquals(View.GONE, switcher(activity).findViewById(R.id.new_tab_btn).getVisibility());
        assertEquals(View.VISIBLE, switcher(activity).findViewById(R.id.tab_tips).getVisibility());
    }
}
