/*
 * Stand-in for the novel store's home and category paths (book store home modules and banner,
 * recommendations, the categories of a reader group). Answers come from the catalogue data files
 * stubs/data/novel/books.json and categories.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NovelRoutes {
    private static final String[] MODULE_FIELDS = {"book_id", "book_name", "author", "cover", "cat_id",
            "cat_name", "status", "word_count", "update_time", "source_type", "short_intro"};

    private final StubServer server;
    private final Gson gson = new Gson();

    private NovelRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        NovelRoutes r = new NovelRoutes(server);
        server.route("/bookApi/interfaces/Book/home", r::home);
        server.route("/bookApi/interfaces/Book/recommend", r::recommend);
        server.route("/bookApi/interfaces/Book/category", r::category);
    }

    private List<JsonObject> books() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(server.readData("novel/books.json")).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject module(JsonObject book) {
        JsonObject m = new JsonObject();
        for (String key : MODULE_FIELDS) {
            if (book.has(key)) m.add(key, book.get(key));
        }
        return m;
    }

    private static int gender(JsonObject book) {
        return book.has("gender") ? book.get("gender").getAsInt() : 1;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return out;
    }

    /**
     * The store's home page for a reader group (type 1 male, 2 female): its books as the banner
     * (first two) and the recommend module (most words first), its finished books as the favourite
     * module, the other group's books as "everyone is reading".
     */
    void home(StubServer.Exchange ex) throws IOException {
        int type = "2".equals(ex.param("type")) ? 2 : 1;
        List<JsonObject> mine = new ArrayList<>();
        JsonArray look = new JsonArray();
        for (JsonObject b : books()) {
            if (gender(b) == type) mine.add(b);
            else look.add(module(b));
        }
        mine.sort((a, b) -> Integer.compare(b.get("word_count").getAsInt(), a.get("word_count").getAsInt()));
        JsonArray banner = new JsonArray();
        JsonArray recommend = new JsonArray();
        JsonArray love = new JsonArray();
        for (int i = 0; i < mine.size(); i++) {
            JsonObject b = mine.get(i);
            if (i < 2) {
                JsonObject item = new JsonObject();
                item.addProperty("banner_id", String.valueOf(i + 1));
                item.add("name", b.get("book_name"));
                item.add("image_url", b.get("cover"));
                item.addProperty("type", 2);
                item.add("jump", b.get("book_id"));
                banner.add(item);
            }
            recommend.add(module(b));
            if (b.get("status").getAsInt() == 1) love.add(module(b));
        }
        JsonObject data = new JsonObject();
        data.add("banner", banner);
        data.add("recommend", recommend);
        data.add("love", love);
        data.add("look", look);
        ex.json(gson.toJson(ok(data)));
    }

    /** Every book, most words first, a page (page from 1, limit books) at a time. */
    void recommend(StubServer.Exchange ex) throws IOException {
        int page = intParam(ex, "page", 1);
        int limit = intParam(ex, "limit", 20);
        List<JsonObject> all = books();
        all.sort((a, b) -> Integer.compare(b.get("word_count").getAsInt(), a.get("word_count").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < all.size() && list.size() < limit; i++) {
            list.add(module(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("list", list);
        ex.json(gson.toJson(ok(data)));
    }

    /** The categories of a reader group (type male, female or press; none: all). */
    void category(StubServer.Exchange ex) throws IOException {
        String type = ex.param("type");
        JsonArray tags = new JsonArray();
        for (JsonElement e : JsonParser.parseString(server.readData("novel/categories.json")).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (type == null || type.isEmpty() || type.equals(c.get("cat_type").getAsString())) tags.add(c);
        }
        ex.json(gson.toJson(ok(tags)));
    }

    private static int intParam(StubServer.Exchange ex, String name, int def) {
        try {
            return Integer.parseInt(ex.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
