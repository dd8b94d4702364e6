/*
 * Robolectric test of channel list sync against the StubServer. Each sync calls
 * requestChannelList, waits for the answer list and counts update callbacks. A first sync stores
 * the server's seven channels, five of them selected. The test then rearranges the user's channels
 * by hand and checks two later syncs. One made with the stored timestamp returns nothing; one made
 * after zeroing it merges all seven back and leaves the user's selection and order as they were.
 */
package com.hp.news.sdk.net.request;

import static com.hp.news.sdk.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.hp.news.sdk.NewsTestSupport;
import com.hp.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.net.NetInterfaceManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.utils.PreferanceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Channel list sync: the first answer replaces the defaults; later ones keep the user's choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelListRequestTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, which also clears the recorded reports and events.
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> selected() {
        List<String> names = new ArrayList<>();
        // Names of the selected channels, in stored order.
        for (ChannelItem item : ChannleManager.getInstance().selectSelectedChannels()) names.add(item.getName());
        return names;
    }

    /** Syncs once; the number of channels the server sent. */
    private static int sync(AtomicInteger updates) throws Exception {
        AtomicReference<List<ChannelItem>> answer = new AtomicReference<>();
        // The first callback receives the server's list; the second is counted as an update
        // signal.
        NetInterfaceManager.getInstance().requestChannelList(answer::set, updates::incrementAndGet);
        // answer stays null until the callback runs, so an empty list still ends the wait.
        waitFor(() -> answer.get() != null);
        return answer.get().size();
    }

    @Test
    public void aLaterSyncKeepsTheUsersChannelsAndAnUnchangedListChangesNothing() throws Exception {
        AtomicInteger updates = new AtomicInteger();
        assertEquals(7, sync(updates));
        assertEquals(List.of("Top stories", "Tech", "Sports", "Finance", "Entertainment"), selected());

        List<ChannelItem> mine = new ArrayList<>(ChannleManager.getInstance().selectSelectedChannels());
        List<ChannelItem> others = new ArrayList<>(ChannleManager.getInstance().selectUnSelectedChannels());
        // Moves the second selected channel (Tech) to the unselected list, then the third
        // remaining one (Finance) to the front. Top stories, Tech, Sports, Finance, Entertainment
        // becomes Finance, Top stories, Sports, Entertainment.
        others.add(mine.remove(1));
        mine.add(0, mine.remove(2));
        // Empties the store before writing both lists back, so it holds just the rearranged split.
        ChannleManager.getInstance().clean();
        ChannleManager.getInstance().saveUserChannel(mine);
        ChannleManager.getInstance().saveOtherChannel(others);
        List<String> chosen = List.of("Finance", "Top stories", "Sports", "Entertainment");
        assertEquals(chosen, selected());

        // the version held is the server's: an empty list, nothing stored, no update
        assertEquals(0, sync(updates));
        // the version forgotten: the whole list again, merged into the user's channels
        PreferanceUtil.setNoRecoveryLong("timestamp_channel_list", 0);
        assertEquals(7, sync(updates));
        // The first full sync raised one update and the empty answer none, so a count of 2 means
        // the merge has run.
        waitFor(() -> updates.get() == 2);
        assertEquals(chosen, selected());
        // All seven channels are still stored, with Tech among the unselected ones.
        assertEquals(7, ChannleManager.getInstance().selectAll().size());
    }
}
