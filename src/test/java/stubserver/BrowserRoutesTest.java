package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xp.browser.utils.Base64AesCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The browser routes at the protocol level: encrypted query values in, encrypted envelope out. */
public class BrowserRoutesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/data"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String get(String path, String... params) throws Exception {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            q.append(q.length() == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(Base64AesCodec.encryptUrlEncoded(params[i + 1]));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + q).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** The decrypted "data" of a 200 answer. */
    private JSONObject data(String answer) throws Exception {
        assertTrue(answer, answer.startsWith("200 "));
        JSONObject root = new JSONObject(answer.substring(4));
        assertTrue(answer, root.getBoolean("success"));
        assertEquals(1, root.getInt("encrypt"));
        return new JSONObject(Base64AesCodec.decryptBase64(root.getString("data")));
    }

    @Test
    public void weatherIsTheWeatherOfTheCitySent() throws Exception {
        JSONObject byName = data(get("/api/browser/weather", "city", "上海市", "province", "上海"));
        assertEquals("101020100", byName.getString("cityid"));
        assertEquals("9℃", byName.getJSONObject("today").getString("curTemp"));
        assertEquals(1, byName.getJSONArray("forecast").length());

        JSONObject byId = data(get("/api/browser/weather", "cityid", "101280101"));
        assertEquals("广州", byId.getString("city"));

        String unknown = get("/api/browser/weather", "city", "Atlantis");
        assertFalse(new JSONObject(unknown.substring(4)).getBoolean("success"));
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() throws Exception {
        JSONObject offer = data(get("/api/browser/appup", "app_ver_code", "809020"));
        assertEquals(1, offer.getInt("state"));
        JSONObject item = offer.getJSONArray("list").getJSONObject(0);
        byte[] apk = Files.readAllBytes(new File("stubs/data/browser/files/" + "browser-8.9.3.apk").toPath());
        assertEquals(BrowserRoutes.md5(apk), item.getString("md5"));
        assertTrue(item.getString("apk_url").startsWith(server.baseUrl() + "/files/"));

        JSONObject none = data(get("/api/browser/appup", "app_ver_code", "809030"));
        assertEquals(0, none.getInt("state"));
        assertEquals(0, none.getJSONArray("list").length());
    }

    @Test
    public void aHotFixIsOfferedOnlyAboveThePatchHeld() throws Exception {
        String offer = get("/api/browser/hotappup", "base_version", "4.0.0", "hot_version", "0");
        JSONObject data = new JSONObject(offer.substring(4)).getJSONObject("data");
        assertEquals(1, data.getInt("state"));
        assertEquals(2, data.getJSONArray("list").getJSONObject(0).getInt("hot_version"));

        String none = get("/api/browser/hotappup", "base_version", "4.0.0", "hot_version", "2");
        assertEquals(0, new JSONObject(none.substring(4)).getJSONObject("data").getInt("state"));
    }

    @Test
    public void listsFollowTheRequest() throws Exception {
        JSONArray words = data(get("/api/browser/hotword", "num", "3")).getJSONArray("list");
        assertEquals(3, words.length());
        assertEquals("weather today", words.getJSONObject(0).getString("keyword"));

        JSONArray associated = data(get("/api/browser/associateword", "keyword", "Weather")).getJSONArray("list");
        assertEquals(2, associated.length());
        assertEquals(6, data(get("/api/browser/associateword")).getJSONArray("list").length());
    }

    @Test
    public void pushesCarryReportLinksBackToTheServer() throws Exception {
        JSONObject push = data(get("/api/browser/pushinfo")).getJSONArray("list").getJSONObject(0);
        assertEquals("http://news.example/morning", push.getString("url"));
        String show = push.getJSONObject("reportLinks").getJSONArray("show").getString(0);
        assertEquals(server.baseUrl() + "/api/report/push/show?id=7001", show);
        HttpURLConnection c = (HttpURLConnection) new URL(show).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void reportsAreCountedAndMissingFilesAre404() throws Exception {
        assertTrue(get("/api/userrecord/browser/saveAdCountRecord", "adId", "1").contains("\"count\":"));
        assertTrue(get("/files/nothing.bin").startsWith("404 "));
        assertTrue(get("/files/sample.txt").startsWith("200 line 0 of"));
    }
}
