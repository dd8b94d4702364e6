/*
 * Runs NewsManager against a StubServer serving stubs/data, which NewsTestSupport.pointAt targets
 * before each test. The first test initialises the manager and checks that both SDK singletons
 * return the application, that createNewsView gives an SdkNewsView, and that requestConfig stores
 * the server's ids. The second checks that the SDK image loader's pause and resume reach Glide.
 * The third checks isSameDayMillis by local calendar day.
 */
package com.xp.browser.controller.services;

import static com.hp.news.sdk.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.NewsTestSupport;
import com.hp.news.sdk.view.SdkNewsView;
import com.news.sdk.BaseApplication;
import com.news.sdk.utils.PreferanceUtil;
import com.xp.browser.ScreensTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import stubserver.StubServer;

/** NewsManager starts both SDKs, builds the home feed and keeps the news config's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class NewsManagerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new java.io.File("stubs/data"));
        server.start();
        // The news SDK is pointed at this server before any test calls init, so its requests are
        // served from the local files.
        NewsTestSupport.pointAt(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsBothSdksBuildsTheFeedAndKeepsTheConfigIds() throws Exception {
        // as BrowserApplication.initModules does
        Application app = RuntimeEnvironment.getApplication();
        NewsManager.getInstance().init(app);
        // assertSame checks identity: init must hand the very same application object to both
        // SDKs.
        assertSame(app, NewsApplication.getInstance());
        assertSame(app, BaseApplication.getInstance());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(NewsManager.getInstance().createNewsView(activity).asView() instanceof SdkNewsView);

        // requestConfig completes asynchronously. waitFor polls until the app id arrives, and then
        // the other two ids are read directly.
        NewsManager.getInstance().requestConfig();
        waitFor(() -> "1101152570".equals(PreferanceUtil.getAppId()));
        assertEquals("9040714184494018", PreferanceUtil.getSplashId());
        assertEquals("7030020348049331", PreferanceUtil.getNewsId());
    }

    @Test
    public void theNewsSdksImagePauseHoldsRequestsUntilItsResume() {
        Application app = RuntimeEnvironment.getApplication();
        NewsManager.getInstance().init(app);
        // The pause is issued through the SDK's loader but checked on Glide's request manager for
        // the same context.
        BaseApplication.getImageLoader().pauseRequest(app);
        assertTrue(Glide.with(app).isPaused());
        BaseApplication.getImageLoader().resumeRequest(app);
        assertFalse(Glide.with(app).isPaused());
    }

    @Test
    public void theSameDayIsTheSameLocalCalendarDay() {
        Calendar evening = Calendar.getInstance();
        // Sets 23:30 local time on a fixed date; the seconds left over from getInstance do not
        // change the day.
        evening.set(2024, Calendar.MARCH, 3, 23, 30);
        Calendar night = (Calendar) evening.clone();
        // One hour later crosses midnight into the next date, so it is not the same day, while
        // 00:30 on the same date is.
        night.add(Calendar.HOUR_OF_DAY, 1);
        Calendar morning = (Calendar) evening.clone();
        morning.set(Calendar.HOUR_OF_DAY, 0);
        assertFalse(NewsManager.isSameDayMillis(evening.getTimeInMillis(), night.getTimeInMillis()));
        assertTrue(NewsManager.isSameDayMillis(evening.getTimeInMillis(), morning.getTimeInMillis()));
        Calendar nextYear = (Calendar) evening.clone();
        // The same month and day one year later must compare as different, so the year takes part
        // in the comparison.
        nextYear.add(Calendar.YEAR, 1);
        assertFalse(NewsManager.isSameDayMillis(evening.getTimeInMillis(), nextYear.getTimeInMillis()));
    }
}
