/*
 * Points ServerHost at a StubServer serving stubs/data, then checks both ends of a push: a refresh
 * of ActivePushManager whose callback hands the push to PushNotifier, and
 * NotificationClickReceiver turning the tap intent into an activity start. The first test polls
 * the main looper until a notification with id 7001 is posted; the second expects no activity
 * start for a URL no installed app handles.
 */
package com.xp.browser.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.VolleyError;
import com.xp.browser.BrowserActivity;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.config.ServerHost;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.utils.ActivePushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** An active push from the server becomes a notification whose tap opens its URL in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class ActivePushTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, server.baseUrl()).commit();
        ServerHost.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPushShowsANotificationThatOpensItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first keeps callbacks registered elsewhere from receiving this push; the error
        // callback ignores failures, so a failed request surfaces only as the no-notification
        // assertion.
        ActivePushManager.getInstance().clearCallbacks();
        ActivePushManager.getInstance().registerCallback(new ActivePushManager.ActivePushCallback() {
            @Override
            public void onPush(AdDetailBean push) {
                PushNotifier.getInstance().showPush(push);
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
        ActivePushManager.getInstance().refresh();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Up to 1000 rounds of idling the main looper, reading the notification posted under id
        // 7001, and sleeping 10 ms.
        for (int i = 0; i < 1000 && notification == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            notification = shadowOf(nm).getNotification(7001);
            Thread.sleep(10);
        }
        assertNotNull("no notification", notification);
        assertEquals("Morning news", shadowOf(notification).getContentTitle().toString());

        // The content PendingIntent's saved intent is delivered straight to the receiver, which
        // must start BrowserActivity with the pushed URL as its data.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(app, click);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://news.example/morning", opened.getDataString());
    }

    @Test
    public void tappingAPushForAnAppThatIsNotInstalledOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, the shadow application resolves started intents against known
        // activities and none handles the shop scheme, so the receiver must end without recording
        // any started activity.
        shadowOf(app).checkActivities(true);
        Intent click = new Intent(NotificationClickReceiver.ACTION)
                .putExtra(NotificationClickReceiver.EXTRA_ID, "7002")
                .putExtra(NotificationClickReceiver.EXTRA_OPEN_TYPE, true)
                .putExtra(NotificationClickReceiver.EXTRA_URL, "shop://offers/today");
        new NotificationClickReceiver().onReceive(app, click);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
