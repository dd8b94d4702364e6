package com.hp.news.sdk.view;

import static com.hp.news.sdk.NewsTestSupport.shownFeed;
import static com.hp.news.sdk.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hp.news.R;
import com.hp.news.sdk.NewsTestSupport;
import com.hp.news.sdk.fragment.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkNewsViewTest {

    private StubServer server;
    private FragmentActivity activity;
    private SdkNewsView view;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new SdkNewsView(activity);
        activity.setContentView(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String notice() {
        View bar = shownFeed(activity).getView().findViewById(R.id.notify_view);
        return bar.getVisibility() == View.VISIBLE
                ? ((TextView) bar.findViewById(R.id.notify_view_text)).getText().toString() : "";
    }

    @Test
    public void homeFeedShowsTheServersChannelsAndPagesItsNews() throws Exception {
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        waitFor(() -> tabs.getTabCount() == 5 && tabs.getTitleView(1).getText().toString().equals("Tech"));
        assertEquals("Top stories", tabs.getTitleView(0).getText().toString());

        waitFor(() -> shownFeed(activity) != null && shownFeed(activity).getmNewsListData().size() == 5);
        NewsFragment feed = shownFeed(activity);
        assertEquals("5 new articles", notice());
        RecyclerView list = feed.getView().findViewById(R.id.news_listView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("City opens its first solar-powered library", feed.getmNewsListData().get(0).getTitle());

        feed.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> feed.getmNewsListData().size() == 7);
        feed.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> notice().equals("No more articles"));
        assertEquals(7, list.getAdapter().getItemCount());

        feed.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> feed.getmNewsListData().size() == 5);
    }
}
