/*
 * Robolectric tests of the news view, placed in a plain FragmentActivity and run against the
 * StubServer. They cover tabs from the channel sync, paging and refresh notices, and page retry
 * after a failed request. They also cover item clicks that open an article, a book page or a
 * download, the list divider, notices for empty and failed channels, the cached top channel with
 * the server down, and channel management. Each wait goes through waitFor, which spins the main
 * looper. The feed checked is always the visible NewsFragment that shownFeed finds. The stub data
 * gives five channels on screen, a first page of five articles, a second page of two, and then
 * none.
 */
package com.hp.news.sdk.view;

import static com.hp.news.sdk.NewsTestSupport.shownFeed;
import static com.hp.news.sdk.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hp.news.R;
import com.hp.news.sdk.NewsTestSupport;
import com.hp.news.sdk.activity.ChannelActivity;
import com.hp.news.sdk.activity.DetailsActivity;
import com.hp.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.fragment.NewsFragment;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.utils.AESEncryptUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.NewsRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkNewsViewTest {

    private StubServer server;
    /**
     * Replaced in the server-down test, so the helpers read this field rather than a captured
     * value.
     */
    private FragmentActivity activity;
    private SdkNewsView view;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view is created after startServer, so its channel sync and first page come from the
        // running server.
        view = new SdkNewsView(activity);
        activity.setContentView(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the notice text only while the bar is visible and an empty string otherwise, so
     * waits can compare exact wording.
     */
    private String notice() {
        View bar = shownFeed(activity).getView().findViewById(R.id.notify_view);
        return bar.getVisibility() == View.VISIBLE
                ? ((TextView) bar.findViewById(R.id.notify_view_text)).getText().toString() : "";
    }

    @Test
    public void homeFeedShowsTheServersChannelsAndPagesItsNews() throws Exception {
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        // Five tabs with Tech second shows that the server's channels are on screen.
        waitFor(() -> tabs.getTabCount() == 5 && tabs.getTitleView(1).getText().toString().equals("Tech"));
        assertEquals("Top stories", tabs.getTitleView(0).getText().toString());

        waitFor(() -> shownFeed(activity) != null && shownFeed(activity).getmNewsListData().size() == 5);
        assertEquals("City opens its first solar-powered library", shownFeed(activity).getmNewsListData().get(0).getTitle());

        // a pull while a load runs is ignored: pull until the next page is there
        pullUpUntil(() -> shownFeed(activity).getmNewsListData().size() == 7);
        // The adapter count matches the data list, so the second page of two items has been shown
        // as well as loaded.
        assertEquals(7, list().getAdapter().getItemCount());
        // Pulling past the last page brings the notice and adds nothing.
        pullUpUntil(() -> notice().equals("No more articles"));
        assertEquals(7, list().getAdapter().getItemCount());

        // A refresh replaces the seven loaded items with the first five again and reports them as
        // new.
        shownFeed(activity).onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> shownFeed(activity).getmNewsListData().size() == 5 && notice().equals("5 new articles"));
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextPull() throws Exception {
        // Waits for the sync's rebuilt tabs, so the fragment being pulled is not replaced during
        // the test.
        waitForSyncedFirstPage();
        AtomicInteger secondPageTries = new AtomicInteger();
        // A socket on a free port reads each request's first line and closes without answering, so
        // every request sent to it fails.
        try (ServerSocket down = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    while (true) {
                        // a request for page 1 (from 0), its value sealed like every query value
                        try (Socket s = down.accept()) {
                            // The request line holds the path and query; the pi value is decoded
                            // with the test helper before being compared.
                            String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                            Matcher pi = Pattern.compile("[?&]pi=([^& ]*)").matcher(line);
                            if (line.contains("/ucnews") && pi.find()
                                    && "1".equals(AESEncryptUtil.decoderByDESForTest(pi.group(1)))) {
                                secondPageTries.incrementAndGet();
                            }
                        }
                    }
                } catch (IOException closed) {
                }
            }).start();
            // Repoints the app at the failing socket, pulls until a second-page request has
            // reached it, then points back at the server.
            NewsTestSupport.pointAt("http://127.0.0.1:" + down.getLocalPort());
            pullUpUntil(() -> secondPageTries.get() > 0);
            NewsTestSupport.pointAt(server.baseUrl());
        }
        // the next pull asks again for the page that failed, not for the (empty) one after it
        pullUpUntil(() -> shownFeed(activity).getmNewsListData().size() == 7 || notice().equals("No more articles"));
        // Seven items means the retried page was the second one; five items and the end notice
        // would mean the next request skipped to the empty page.
        assertEquals(7, shownFeed(activity).getmNewsListData().size());
    }

    /**
     * Each round checks the condition first and only then asks the shown feed to load more, so no
     * pull follows once the condition holds.
     */
    private void pullUpUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            if (condition.call()) return true;
            shownFeed(activity).onBGARefreshLayoutBeginLoadingMore(null);
            return false;
        });
    }

    private List<String> tabTitles() {
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        List<String> titles = new ArrayList<>();
        // Reads every tab's title in order.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        return titles;
    }

    private RecyclerView list() {
        return shownFeed(activity).getView().findViewById(R.id.news_listView);
    }

    /**
     * Five tabs and a five-item first page in the shown feed.
     */
    private void waitForFirstPage() throws Exception {
        waitFor(() -> tabTitles().size() == 5 && shownFeed(activity) != null
                && shownFeed(activity).getmNewsListData().size() == 5);
    }

    @Test
    public void anItemOpensItsArticleAndItemsAreReported() throws Exception {
        waitForFirstPage();
        // Waits until the first item's show has reached both the host callback and the server
        // before anything is clicked.
        waitFor(() -> NewsTestSupport.EVENTS.contains("show:n1001") && NewsRoutes.REPORTS.contains("show:n1001"));

        // The first item opens DetailsActivity; the started intent is read from the activity's
        // shadow.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Building DetailsActivity from that intent loads the article url into its web view.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        String url = shadowOf((WebView) details.findViewById(R.id.webview_detail)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/newsapi/article/n1001", url);
        // Fetches the same url directly to check that the server serves the article's text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("City opens its first solar-powered library"));
        }
        // The click event is already with the host, while the server's report is waited for.
        assertTrue(NewsTestSupport.EVENTS.contains("click:n1001"));
        waitFor(() -> NewsRoutes.REPORTS.contains("newsreport:n1001"));

        // a deep link into the novel reader opens the book's page
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        // Position 3 starts the book detail screen by class name, with the book id as the id
        // extra.
        assertEquals("novel.ui.book.BookDetialActivity", book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra("id"));

        // Item 5 is on the second page, so more is loaded and the list scrolled until its holder
        // exists.
        pullUpUntil(() -> shownFeed(activity).getmNewsListData().size() == 7);
        list().scrollToPosition(5);
        waitFor(() -> list().findViewHolderForAdapterPosition(5) != null);
        list().findViewHolderForAdapterPosition(5).itemView.performClick();
        // The download item hands the host its id, file name and file url; the event list is the
        // failure message.
        assertTrue(NewsTestSupport.EVENTS.toString(), NewsTestSupport.EVENTS.contains(
                "download:n1006,WeatherPro.apk," + server.baseUrl() + "/files/weatherpro.apk"));
    }

    @Test
    public void theDividerUnderAnItemHasItsOwnSpace() throws Exception {
        waitForFirstPage();
        // The second holder must be laid out before the gap can be measured.
        waitFor(() -> list().findViewHolderForAdapterPosition(1) != null);
        View first = list().findViewHolderForAdapterPosition(0).itemView;
        View second = list().findViewHolderForAdapterPosition(1).itemView;
        // The decoration adds nothing on the right side.
        assertEquals(first.getRight(), list().getLayoutManager().getDecoratedRight(first));
        assertEquals(first.getBottom() + 1, second.getTop()); // the 1 px line drawn under the first
    }

    @Test
    public void anEmptyOrFailedListShowsANotice() throws Exception {
        waitForFirstPage();
        // The channel at index 3 has no articles in the stub, which gives the empty-list notice.
        view.getViewPage().setCurrentItem(3);
        waitFor(() -> shownFeed(activity) != null && notice().equals("No new articles"));
        assertEquals(0, list().getAdapter().getItemCount());
        // The empty channel is still reported to the server.
        waitFor(() -> NewsRoutes.REPORTS.contains("channelreport:26325229"));

        // With the server stopped, the channel at index 4 fails to load: the failure notice shows
        // and the list stays empty.
        server.stop();
        view.getViewPage().setCurrentItem(4);
        waitFor(() -> notice().equals("The news could not be loaded"));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void theTopChannelStartsFromItsCacheWhenTheServerIsDown() throws Exception {
        waitForFirstPage();
        // The first run stored the channel list and the top channel's first page; a new view built
        // with the server down must show both from storage.
        server.stop();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new SdkNewsView(activity);
        activity.setContentView(view);
        waitFor(() -> shownFeed(activity) != null && shownFeed(activity).getmNewsListData().size() == 5);
        assertEquals("Tech", tabTitles().get(1));
        // Checks a title as well as the count, so the items shown are the cached ones.
        assertEquals("Night trains return on the coastal line", shownFeed(activity).getmNewsListData().get(1).getTitle());
    }

    /** The channel sync rebuilds the tabs and pages; then the page on screen has its first page. */
    private void waitForSyncedFirstPage() throws Exception {
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        // Holds the current first title view; the sync rebuilds the tabs, so a different view
        // object there marks the rebuild.
        TextView firstTab = tabs.getTitleView(0);
        waitFor(() -> tabs.getTitleView(0) != firstTab);
        waitForFirstPage();
    }

    @Test
    public void channelManagementChangesTheTabs() throws Exception {
        waitForFirstPage();
        // The more-channels button starts ChannelActivity for CHANNEL_REQUEST.
        view.findViewById(R.id.more_channel_wrapper).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SdkNewsView.CHANNEL_REQUEST, started.requestCode);
        // Built from the started intent, so it shows the same channel lists as the view.
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, started.intent).setup().get();
        GridView mine = channels.findViewById(R.id.user_channel_grid);
        GridView others = channels.findViewById(R.id.other_channel_grid);
        mine.performItemClick(null, 2, 0);                                   // Sports out
        others.performItemClick(null, 1, 0);                                 // Travel in (after Sports, Travel, Health)
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 2, 0); // Finance before Tech
        // Back ends the editor with CHANNEL_RESULT and the edited selection.
        channels.onBackPressed();

        assertEquals(SdkNewsView.CHANNEL_RESULT, shadowOf(channels).getResultCode());
        Intent result = shadowOf(channels).getResultIntent();
        // The view is not the activity, so the test hands the result to the view directly.
        view.onActivityResult(SdkNewsView.CHANNEL_REQUEST, SdkNewsView.CHANNEL_RESULT, result);
        // Sports removed, Finance moved before Tech, Travel added at the end.
        List<String> expected = List.of("Top stories", "Finance", "Tech", "Entertainment", "Travel");
        waitFor(() -> tabTitles().equals(expected));
        List<String> stored = new ArrayList<>();
        for (ChannelItem item : com.hp.news.sdk.db.manager.ChannleManager.getInstance().selectSelectedChannels()) {
            stored.add(item.getName());
        }
        // The stored selection matches the tabs, in the same order.
        assertEquals(expected, stored);
    }

    @Test
    public void theChannelOnScreenStaysOnScreenWhenMovedToTheFront() throws Exception {
        waitForSyncedFirstPage();
        // Shows Tech, the second tab, before it is moved to the front.
        view.getViewPage().setCurrentItem(1);
        ArrayList<ChannelItem> mine = new ArrayList<>(ChannleManager.getInstance().selectSelectedChannels());
        mine.add(0, mine.remove(1)); // Tech before Top stories
        try {
            view.onActivityResult(SdkNewsView.CHANNEL_REQUEST, SdkNewsView.CHANNEL_RESULT,
                    new Intent().putExtra(ChannelActivity.USER_SELECT, mine));
            waitFor(() -> tabTitles().get(0).equals("Tech"));
            // The pager follows the channel to its new index 0 rather than staying on index 1.
            assertEquals(0, view.getViewPage().getCurrentItem());
        } finally {
            // the view's list may be ChannleManager's shared defaults, which outlive the test
            mine.add(1, mine.remove(0));
            // Sends the first order back through the same result path, so the stored channels
            // return to it.
            view.onActivityResult(SdkNewsView.CHANNEL_REQUEST, SdkNewsView.CHANNEL_RESULT,
                    new Intent().putExtra(ChannelActivity.USER_SELECT, mine));
        }
    }
}
