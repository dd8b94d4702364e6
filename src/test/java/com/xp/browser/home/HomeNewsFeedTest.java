/*
 * Starts the full BrowserActivity through BrowserStarter and checks the home page's news feed
 * against what the local server returns. startWithFeed waits until NewsTestSupport reports a shown
 * feed whose RecyclerView has children. shownList and tabTitles read the list and the
 * SlidingTabLayout titles. Tests poll them with BrowserStarter.waitFor, because the feed and the
 * tabs change after asynchronous loads. Each test ends with BrowserStarter.afterTest.
 */
package com.xp.browser.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hp.news.R;
import com.hp.news.sdk.NewsTestSupport;
import com.hp.news.sdk.activity.ChannelActivity;
import com.hp.news.sdk.activity.DetailsActivity;
import com.hp.news.sdk.view.SdkNewsView;
import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed on the running browser's home page, from the stand-in server.
 * Native graphics gives these tests a Robolectric sandbox of their own: the browser, running for
 * seconds, gets the update offer and fixes static paths (UpgradeUtils, FileProvider) to this
 * test's folders, where tests sharing the sandbox would then look.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class HomeNewsFeedTest {

    @After
    public void tearDown() {
        // As an After method, it runs even when the test fails.
        BrowserStarter.afterTest();
    }

    private static RecyclerView shownList(BrowserActivity activity) {
        // The feed's list is looked up inside the view of the fragment that NewsTestSupport
        // reports as shown.
        return NewsTestSupport.shownFeed(activity).getView().findViewById(R.id.news_listView);
    }

    /** The browser started, with the home feed's first channel on screen. */
    private static BrowserActivity startWithFeed() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        // The && checks that the feed is shown before shownList is called, because shownList
        // dereferences it.
        BrowserStarter.waitFor(() -> NewsTestSupport.shownFeed(activity) != null
                && shownList(activity).getChildCount() > 0);
        return activity;
    }

    private static List<String> tabTitles(BrowserActivity activity) {
        SlidingTabLayout tabs = activity.findViewById(R.id.slidingTabLayout);
        List<String> titles = new ArrayList<>();
        // Titles are read from each tab's TextView, in tab order.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        return titles;
    }

    @Test
    public void theHomeFeedShowsTheFirstChannelsNewsAndAnItemOpensItsArticle() throws Exception {
        BrowserActivity activity = startWithFeed();
        assertEquals("Top stories", tabTitles(activity).get(0));
        List<String> texts = BrowserStarter.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("City opens its first solar-powered library"));
        assertTrue(texts.toString(), texts.contains("Night trains return on the coastal line"));

        // Clicking the first row starts DetailsActivity. Robolectric does not launch started
        // activities, so that intent is used to build the activity by hand.
        shownList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        WebView page = details.findViewById(R.id.webview_detail);
        // The detail page loads the article path for the first item's id under the server's base
        // url.
        assertEquals(BrowserStarter.server().baseUrl() + "/newsapi/article/n1001", shadowOf(page).getLastLoadedUrl());
        assertEquals("City opens its first solar-powered library", page.getTitle());
    }

    @Test
    public void pullingUpAtTheEndOfTheListLoadsTheNextPage() throws Exception {
        BrowserActivity activity = startWithFeed();
        RecyclerView list = shownList(activity);
        assertEquals(5, list.getAdapter().getItemCount()); // the first page, five rows that fit
        // The touches go to the list's parent layout, which handles the pull gesture.
        View layout = (View) list.getParent();
        // The gesture starts at the centre of the layout.
        int x = layout.getWidth() / 2;
        int y = layout.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 20 px each drag the finger up 200 px in total, and ACTION_UP then lifts it
        // at y - 200 after 220 ms.
        for (int dy = 20; dy <= 200; dy += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Waits for the second page, which raises the adapter count from 5 to 7.
        BrowserStarter.waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(7, list.getAdapter().getItemCount()); // the channel's second page
    }

    @Test
    public void editingTheChannelsChangesTheHomeTabsOnReturn() throws Exception {
        BrowserActivity activity = startWithFeed();
        activity.findViewById(R.id.more_channel_wrapper).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), started.intent.getComponent().getClassName());
        // ChannelActivity is built from the captured intent, edited, and closed with back.
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, started.intent).setup().get();
        ((GridView) channels.findViewById(R.id.user_channel_grid)).performItemClick(null, 2, 0);  // Sports out
        ((GridView) channels.findViewById(R.id.other_channel_grid)).performItemClick(null, 1, 0); // Travel in (after Sports)
        channels.onBackPressed();

        // The channel screen's result is handed back to the browser by hand, as the system would
        // do on return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        // Sports is gone, and Travel is added at the end of the tab list.
        List<String> expected = List.of("Top stories", "Tech", "Finance", "Entertainment", "Travel");
        BrowserStarter.waitFor(() -> tabTitles(activity).equals(expected));
        assertEquals(expected, tabTitles(activity));
        // Back left CHANNEL_RESULT as the channel screen's result code.
        assertEquals(SdkNewsView.CHANNEL_RESULT, shadowOf(channels).getResultCode());
    }

    @Test
    public void theGdtFeedGivesEachChannelItsId() throws Exception {
        SettingsStore.setSwitchNewsType(0); // the feed of com.news.sdk
        BrowserActivity activity = BrowserStarter.start(null);
        List<Integer> ids = new ArrayList<>();
        // The lambda rebuilds ids on every poll, so an earlier partial read is discarded. Polling
        // ends once two NewsFragment instances exist.
        BrowserStarter.waitFor(() -> {
            ids.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.news.sdk.fragment.NewsFragment) {
                    // Each fragment's channel id comes from its arguments under the CHANNEL_ID
                    // key.
                    ids.add(f.getArguments().getInt(com.news.sdk.fragment.NewsFragment.CHANNEL_ID));
                }
            }
            return ids.size() == 2;
        });
        assertEquals(List.of(100, 1525483516), ids); // Top stories and Tech, kept one page aside
    }
}
