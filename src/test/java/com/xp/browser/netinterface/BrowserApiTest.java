/*
 * Starts a StubServer serving files under stubs/data before each test, points ServerHost at its
 * base URL, and stops it afterwards. Each test fires a request through HotWordsManager, ApiFacade
 * or NetInterfaceManager and idles the main looper until a listener fills an AtomicReference, then
 * checks the parsed result or the Volley error type. One test starts a second server whose routes
 * fail, to see a server error and a parse error reach the error listener.
 */
package com.xp.browser.netinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.xp.browser.BrowserApplication;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.config.ServerHost;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.HotWordsManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The browser's API client against the stand-in server: encrypted requests, decrypted answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class BrowserApiTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void pointAt(StubServer s) {
        Application app = RuntimeEnvironment.getApplication();
        // ServerHost.init reads the URL from this preference; commit writes it synchronously, so
        // the value is stored before init runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, s.baseUrl()).commit();
        ServerHost.init(app);
    }

    /**
     * Idles the main looper so posted answers reach their listeners, sleeping 10 ms per round for
     * up to 1000 rounds, about ten seconds, and fails with no answer if the reference stays null.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    @Test
    public void hotWordsFromTheServerReachTheSearchDropDownsList() throws Exception {
        HotWordsManager.getInstance().requestHotWords();
        AtomicReference<List<ShareInfo>> words = new AtomicReference<>();
        // Same polling as await, but it stops as soon as the hot word list is non-empty; eight
        // words are expected, the first being weather today.
        for (int i = 0; i < 1000 && HotWordsManager.getInstance().getHotWordList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        words.set(HotWordsManager.getInstance().getHotWordList());
        assertEquals(8, words.get().size());
        assertEquals("weather today", words.get().get(0).getTitle());
    }

    @Test
    public void theWeatherIsTheWeatherOfTheCitySent() throws Exception {
        AtomicReference<WeatherBean> weather = new AtomicReference<>();
        ApiFacade.getInstance().fetchWeather(weather::set, error -> { }, "上海", "上海市", "", null);
        WeatherBean bean = await(weather);
        assertEquals("上海", bean.getCity());
        assertEquals("9", bean.getTodayWeatherItem().getCurTemp());
    }

    @Test
    public void anUpdateIsOfferedWithItsPackageFromTheServer() throws Exception {
        AtomicReference<AppUpItem> offer = new AtomicReference<>();
        ApiFacade.getInstance().checkUpgrade(null, offer::set, error -> { });
        AppUpItem item = await(offer);
        assertEquals(809030, item.getVersionCode());
        assertTrue(item.getApkUrl(), item.getApkUrl().startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void aServerErrorOrABadAnswerReachesTheErrorListener() throws Exception {
        AtomicReference<VolleyError> unknownCity = new AtomicReference<>();
        // A city the server has no data for must come back as a ParseError rather than a bean.
        ApiFacade.getInstance().fetchWeather(bean -> { }, unknownCity::set, null, "Atlantis", null, null);
        assertTrue(await(unknownCity) instanceof ParseError);

        StubServer broken = new StubServer(0, new File("stubs/data"));
        // Every weather request to this server throws and the appup route answers 200 with HTML;
        // the first must reach the error listener as a ServerError, the second as a ParseError.
        broken.route("/api/browser/weather", ex -> {
            throw new IOException("down");
        });
        broken.route("/api/browser/appup", ex -> ex.send(200, "text/html", "<html>busy</html>".getBytes()));
        broken.start();
        try {
            pointAt(broken);
            AtomicReference<VolleyError> down = new AtomicReference<>();
            ApiFacade.getInstance().fetchWeather(bean -> { }, down::set, null, "上海", null, null);
            assertTrue(await(down) instanceof ServerError);

            AtomicReference<VolleyError> garbage = new AtomicReference<>();
            ApiFacade.getInstance().checkUpgrade(null, item -> { }, garbage::set);
            assertTrue(await(garbage) instanceof ParseError);
        } finally {
            broken.stop();
        }
    }

    @Test
    public void withoutADeviceIdTheAuditReportCarriesTheOaidAsItsImei() throws Exception {
        // Sets the application's private deepLinkUrl field to oaid-1 and calls the private
        // buildAuditParams; its params value, decrypted by Base64AesCodec, is a JSON array whose
        // first object's IMEI key must hold that string.
        Field oaid = BrowserApplication.class.getDeclaredField("deepLinkUrl");
        oaid.setAccessible(true);
        oaid.set(RuntimeEnvironment.getApplication(), "oaid-1");
        Method build = NetInterfaceManager.class.getDeclaredMethod("buildAuditParams");
        build.setAccessible(true);
        Map<?, ?> params = (Map<?, ?>) build.invoke(NetInterfaceManager.getInstance());
        String json = Base64AesCodec.decryptUrlEncoded((String) params.get(ApiConstants.KEY_PARAMS));
        assertEquals("oaid-1", new JSONArray(json).getJSONObject(0).getString(ApiConstants.KEY_IMEI));
    }
}
