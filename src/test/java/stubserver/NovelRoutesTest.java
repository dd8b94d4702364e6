package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The store's home, recommend and category paths, computed from the catalogue files. */
public class NovelRoutesTest {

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

    private JsonObject get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            JsonObject o = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(0, o.get("code").getAsInt());
            return o;
        }
    }

    private static List<String> values(JsonArray array, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject().get(key).getAsString());
        return out;
    }

    @Test
    public void homeIsBuiltForTheReaderGroupAsked() throws Exception {
        JsonObject data = get("/bookApi/interfaces/Book/home?type=2&channel_id=browser").getAsJsonObject("data");
        // female books, most words first; the banner opens the first two as books (type 2)
        assertEquals(List.of("1005", "1004"), values(data.getAsJsonArray("recommend"), "book_id"));
        assertEquals(List.of("1005", "1004"), values(data.getAsJsonArray("banner"), "jump"));
        assertEquals(List.of("2", "2"), values(data.getAsJsonArray("banner"), "type"));
        assertEquals(List.of("1005"), values(data.getAsJsonArray("love"), "book_id"));
        assertEquals(List.of("1001", "1002", "1003", "1006"), values(data.getAsJsonArray("look"), "book_id"));

        JsonObject male = get("/bookApi/interfaces/Book/home?type=1").getAsJsonObject("data");
        assertEquals(List.of("1001", "1003", "1002", "1006"), values(male.getAsJsonArray("recommend"), "book_id"));
    }

    @Test
    public void categoriesOfAGroupOrAll() throws Exception {
        assertEquals(List.of("Romance", "Mystery"),
                values(get("/bookApi/interfaces/Book/category?type=female").getAsJsonArray("data"), "cat_name"));
        assertEquals(List.of("Classics"),
                values(get("/bookApi/interfaces/Book/category?type=press").getAsJsonArray("data"), "cat_name"));
        assertEquals(5, get("/bookApi/interfaces/Book/category").getAsJsonArray("data").size());
    }

    @Test
    public void recommendPagesThroughEveryBook() throws Exception {
        JsonObject page2 = get("/bookApi/interfaces/Book/recommend?page=2&limit=4").getAsJsonObject("data");
        assertEquals(6, page2.get("count").getAsInt());
        assertEquals(List.of("1004", "1006"), values(page2.getAsJsonArray("list"), "book_id"));
        assertEquals(0, get("/bookApi/interfaces/Book/recommend?page=3&limit=4").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }
}
