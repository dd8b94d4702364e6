/*
 * Runs BrowserNewsMainView and NetInterfaceManager against a StubServer that is started before
 * each test and stopped after it. The first test waits until the view's channel tabs are filled
 * and a visible NewsFragment has its view, then checks that the fragment's list holds no items and
 * that the view reports not loaded. The second test asks for the news config and checks the three
 * ids it returns. Both tests poll with NewsTestSupport.waitFor, because the results arrive
 * asynchronously.
 */
package com.news.sdk.view;

import static com.hp.news.sdk.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hp.news.sdk.NewsTestSupport;
import com.news.sdk.R;
import com.news.sdk.bean.NewsConfigBean;
import com.news.sdk.fragment.NewsFragment;
import com.news.sdk.net.NetInterfaceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The GDT feed (mode 0) on the GDT stand-in, and the news config both SDKs start from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowserNewsMainViewTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gdtFeedShowsTheChannelsAndAnEmptyListWhenTheSdkHasNoContent() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BrowserNewsMainView view = new BrowserNewsMainView(activity);
        activity.setContentView(view);
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        // The tabs are filled asynchronously, so the test polls until there are five and the
        // second one is titled Tech.
        waitFor(() -> tabs.getTabCount() == 5 && tabs.getTitleView(1).getText().toString().equals("Tech"));

        AtomicReference<NewsFragment> feed = new AtomicReference<>();
        // More than one NewsFragment can be attached at once, so the loop keeps one whose
        // user-visible hint is set and whose view exists. If several match, the last one found
        // wins.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFragment && f.getUserVisibleHint() && f.getView() != null) feed.set((NewsFragment) f);
            }
            return feed.get() != null;
        });
        RecyclerView list = feed.get().getView().findViewById(R.id.news_listView);
        // Zero items means the list and its adapter were built but received no content, which is
        // also why isLoaded is still false.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(view.isLoaded());
    }

    @Test
    public void newsConfigGivesTheAdIds() throws Exception {
        AtomicReference<NewsConfigBean> config = new AtomicReference<>();
        // config::set is the callback, and the AtomicReference carries its result from whichever
        // thread answers to the test thread that polls it.
        NetInterfaceManager.getInstance().requestNewsConfig(config::set);
        waitFor(() -> config.get() != null);
        assertEquals("9040714184494018", config.get().getSplashId());
        assertEquals("1101152570", config.get().getAppId());
        assertEquals("7030020348049331", config.get().getNewsId());
    }
}
