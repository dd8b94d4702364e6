/*
 * Stand-in for the novel store's reading and user paths (book detail, chapter list, chapter text,
 * search, lists, rankings, the user paths, app upgrade and its package, tracking events, the H5
 * pages). Books and chapters come from the catalogue data files in stubs/data/novel/; users, codes
 * and tokens live in memory.
 * Sign-in is a plain stand-in: a code is issued per phone number (printed, never sent) and only
 * that code logs in. The H5 pages' VIP purchase is a plain billing stand-in: it answers unpaid.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves each registered path from one instance per server, which is kept in byServer so that
 * issuedCode can read the sign-in code issued for a phone. Book and chapter data are reread from
 * the data files on every request. Codes, users, tokens, sign-in days and uploads stay in plain
 * maps for the life of the instance. A login needs an earlier sendCode for the same phone and uses
 * that code up. The access token it returns is looked up by userInfo, updateUser, sign and the H5
 * vip path. A refresh token works once and is swapped for a new pair. Failures answer HTTP 200
 * with a nonzero code, except a missing chapter, which answers 404.
 */
public final class NovelReadRoutes {
    /** The newest app version the upgrade path offers. */
    static final int LATEST_VERSION_CODE = 2;
    /** The package it offers: the app's update package, which the browser part serves too. */
    static final String PACKAGE = "browser/files/browser-8.9.3.apk";

    /** Tracking events received, by name ("homeClick", "read", "search"), in order. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private final StubServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, LocalDate> signDays = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<StubServer, NovelReadRoutes> byServer = new java.util.concurrent.ConcurrentHashMap<>();

    private NovelReadRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        NovelReadRoutes r = new NovelReadRoutes(server);
        byServer.put(server, r);
        server.route("/bookApi/interfaces/Book/detail", r::detail);
        server.route("/bookApi/interfaces/Book/info", r::detail);
        server.route("/bookApi/interfaces/Book/chapter", r::chapters);
        server.route("/bookApi/interfaces/Book/text", r::text);
        server.route("/bookApi/interfaces/Book/lists", r::lists);
        server.route("/bookApi/interfaces/Book/moreBook", r::moreBooks);
        server.route("/bookApi/interfaces/Search/query", r::search);
        server.route("/bookApi/interfaces/upload", r::upload);
        server.route("/uploads/", r::uploaded);
        server.route("/bookApi/interfaces/event/", r::event);
        server.route("/bookApi/user/sendVerificationCode", r::sendCode);
        server.route("/bookApi/user/login", r::login);
        server.route("/bookApi/user/getBookUserByToken", r::userInfo);
        server.route("/bookApi/user/refreshToken", r::refreshToken);
        server.route("/bookApi/user/updateUserInfo", r::updateUser);
        server.route("/bookApi/user/sign", r::sign);
        server.route("/bookApi/app/upgrade", r::upgrade);
        server.route("/bookApi/app/download", ex -> ex.send(200, "application/vnd.android.package-archive",
                Files.readAllBytes(server.data(PACKAGE).toPath())));
        server.route("/Public/view/apph5/", r::h5);
    }

    /** The code a server last issued for a phone number (what its user would be told). */
    public static String issuedCode(StubServer server, String phone) {
        NovelReadRoutes r = byServer.get(server);
        return r == null ? null : r.codes.get(phone);
    }

    // ---- catalogue ----

    private JsonArray books() throws IOException {
        return JsonParser.parseString(server.readData("novel/books.json")).getAsJsonArray();
    }

    private JsonObject book(String id) throws IOException {
        for (JsonElement e : books()) {
            if (String.valueOf(e.getAsJsonObject().get("book_id").getAsString()).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray chapterList(String bookId) throws IOException {
        if (!server.data("novel/chapters/" + bookId + ".json").isFile()) {
            return new JsonArray();
        }
        return JsonParser.parseString(server.readData("novel/chapters/" + bookId + ".json")).getAsJsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A book as the store's list entries and detail info carry it. */
    private JsonObject info(JsonObject b) throws IOException {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"book_id", "cat_id", "cat_name", "book_name", "author", "cover",
                "short_intro", "source_type", "word_count", "status", "book_status", "level"}) {
            if (b.has(key)) info.add(key, b.get(key));
        }
        JsonArray chapters = chapterList(str(b, "book_id"));
        info.addProperty("chapter_count", chapters.size());
        if (chapters.size() > 0) {
            info.addProperty("chapter_name", str(chapters.get(chapters.size() - 1).getAsJsonObject(), "title"));
        }
        return info;
    }

    // ---- reading ----

    void detail(StubServer.Exchange ex) throws IOException {
        JsonObject b = book(ex.param("book_id"));
        if (b == null) {
            fail(ex, 1, "book not found");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("info", info(b));
        JsonArray sameCat = new JsonArray();
        JsonArray sameAuthor = new JsonArray();
        for (JsonElement e : books()) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "book_id").equals(str(b, "book_id"))) continue;
            if (str(o, "cat_id").equals(str(b, "cat_id"))) sameCat.add(info(o));
            if (str(o, "author").equals(str(b, "author"))) sameAuthor.add(info(o));
        }
        data.add("category", sameCat);
        data.add("author", sameAuthor);
        JsonObject out = ok(data);
        out.addProperty("_id", str(b, "book_id"));
        out.addProperty("title", str(b, "book_name"));
        out.addProperty("author", str(b, "author"));
        out.addProperty("cover", str(b, "cover"));
        out.addProperty("longIntro", str(b, "short_intro"));
        JsonObject cat = new JsonObject();
        cat.addProperty("cat_id", str(b, "cat_id"));
        cat.addProperty("cat_name", str(b, "cat_name"));
        out.add("cat", cat);
        ex.json(gson.toJson(out));
    }

    void chapters(StubServer.Exchange ex) throws IOException {
        String id = ex.param("book_id");
        if (book(id) == null) {
            fail(ex, 1, "book not found");
            return;
        }
        JsonArray list = new JsonArray();
        JsonArray chapters = chapterList(id);
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject c = chapters.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", str(c, "title"));
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("chapter_id", i + 1);
            item.addProperty("link", "/bookApi/interfaces/Book/text?book_id=" + id + "&chapter=" + (i + 1));
            list.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("_id", id);
        info.addProperty("book", id);
        info.add("chapters", list);
        JsonObject out = ok(null);
        out.add("chapterInfo", info);
        ex.json(gson.toJson(out));
    }

    /** One chapter's text; chapter counts from 1. */
    void text(StubServer.Exchange ex) throws IOException {
        JsonArray chapters = chapterList(String.valueOf(ex.param("book_id")));
        int n;
        try {
            n = Integer.parseInt(String.valueOf(ex.param("chapter")));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1 || n > chapters.size()) {
            ex.send(404, "application/json; charset=utf-8",
                    "{\"code\":1,\"ok\":false,\"msg\":\"chapter not found\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject c = chapters.get(n - 1).getAsJsonObject();
        JsonObject chapter = new JsonObject();
        chapter.addProperty("title", str(c, "title"));
        chapter.addProperty("content", str(c, "content"));
        JsonArray data = new JsonArray();
        data.add(chapter);
        JsonObject out = ok(data);
        out.addProperty("ok", true);
        ex.json(gson.toJson(out));
    }

    // ---- lists ----

    private void page(StubServer.Exchange ex, List<JsonObject> found) throws IOException {
        int page = intParam(ex, "page", 1);
        int limit = intParam(ex, "limit", 20);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < found.size() && list.size() < limit; i++) {
            list.add(found.get(i));
        }
        JsonObject books = new JsonObject();
        books.addProperty("count", found.size());
        books.add("list", list);
        ex.json(gson.toJson(ok(books)));
    }

    void search(StubServer.Exchange ex) throws IOException {
        String word = String.valueOf(ex.param("keyword")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!word.isEmpty() && !"null".equals(word)) {
            for (JsonElement e : books()) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "book_name").toLowerCase(Locale.ROOT).contains(word)
                        || str(b, "author").toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(info(b));
                }
            }
        }
        page(ex, found);
    }

    /** By category (cat_id) and, for a ranking, level (0 = all; most words first). */
    void lists(StubServer.Exchange ex) throws IOException {
        String cat = ex.param("cat_id");
        String level = ex.param("level");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : books()) {
            JsonObject b = e.getAsJsonObject();
            boolean match = (level == null || level.equals("0") || level.equals(str(b, "level")))
                    && (cat == null || cat.isEmpty() || cat.equals(str(b, "cat_id")));
            if (match) found.add(info(b));
        }
        if (level != null) {
            found.sort((a, b) -> Integer.compare(b.get("word_count").getAsInt(), a.get("word_count").getAsInt()));
        }
        page(ex, found);
    }

    /** "More" of a store module: type 1 a category (key = cat_id), otherwise an author (key = name). */
    void moreBooks(StubServer.Exchange ex) throws IOException {
        String key = String.valueOf(ex.param("key"));
        boolean byCat = "1".equals(ex.param("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : books()) {
            JsonObject b = e.getAsJsonObject();
            if (key.equals(str(b, byCat ? "cat_id" : "author"))) found.add(info(b));
        }
        page(ex, found);
    }

    // ---- user ----

    private static String phoneOf(String bookUser) {
        if (bookUser == null) return "";
        try {
            JsonObject o = JsonParser.parseString(bookUser).getAsJsonObject();
            return o.has("phoneNumber") ? o.get("phoneNumber").getAsString() : "";
        } catch (RuntimeException e) {
            return bookUser;
        }
    }

    void sendCode(StubServer.Exchange ex) throws IOException {
        String phone = phoneOf(ex.param("bookUser"));
        if (!phone.matches("1\\d{10}")) {
            fail(ex, 1, "invalid phone number");
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("novel stub: code for " + phone + " is " + code);
        ex.json(gson.toJson(ok(null)));
    }

    void login(StubServer.Exchange ex) throws IOException {
        JsonObject req;
        try {
            req = JsonParser.parseString(String.valueOf(ex.param("bookUser"))).getAsJsonObject();
        } catch (RuntimeException e) {
            fail(ex, 1, "bad request");
            return;
        }
        String phone = req.has("phoneNumber") ? req.get("phoneNumber").getAsString() : "";
        String code = req.has("verCode") ? req.get("verCode").getAsString() : "";
        if (!code.equals(codes.get(phone))) {
            fail(ex, 1, "wrong verification code");
            return;
        }
        codes.remove(phone);
        JsonObject user = users.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(users.size() + 1));
            u.addProperty("phoneNumber", p);
            u.addProperty("userName", "reader" + p.substring(p.length() - 4));
            u.addProperty("sex", 0);
            u.addProperty("avatar", "");
            u.addProperty("days", 0);
            return u;
        });
        user.add("token", newToken(phone, user));
        ex.json(gson.toJson(ok(user)));
    }

    private JsonObject newToken(String phone, JsonObject user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", access);
        token.addProperty("refreshToken", refresh);
        token.addProperty("userId", str(user, "id"));
        token.addProperty("expireTime", String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        return token;
    }

    /** The user of the token sent, or null after answering "token invalid" (code 5). */
    private JsonObject userOf(StubServer.Exchange ex) throws IOException {
        String phone = accessTokens.get(String.valueOf(ex.param("token")));
        if (phone == null) {
            fail(ex, 5, "token invalid");
            return null;
        }
        return users.get(phone);
    }

    void userInfo(StubServer.Exchange ex) throws IOException {
        JsonObject user = userOf(ex);
        if (user != null) ex.json(gson.toJson(ok(user)));
    }

    void refreshToken(StubServer.Exchange ex) throws IOException {
        String phone = refreshTokens.remove(String.valueOf(ex.param("refreshToken")));
        if (phone == null) {
            fail(ex, 5, "token invalid");
            return;
        }
        ex.json(gson.toJson(ok(newToken(phone, users.get(phone)))));
    }

    void updateUser(StubServer.Exchange ex) throws IOException {
        JsonObject user = userOf(ex);
        if (user == null) return;
        // the client sends (token, nickName, portrait, birthday) under (token, sex, userName, avatar)
        for (String key : new String[]{"sex", "userName", "avatar"}) {
            String v = ex.param(key);
            if (v != null && !v.isEmpty()) user.addProperty(key, v);
        }
        ex.json(gson.toJson(ok(user)));
    }

    /** Keeps the first file part of a multipart upload and answers with the url it is served at. */
    void upload(StubServer.Exchange ex) throws IOException {
        String type = String.valueOf(ex.http.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        JsonArray urls = new JsonArray();
        if (b >= 0) {
            String body = new String(ex.body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
            int end = body.indexOf("\r\n" + boundary, start);
            if (start >= 0 && end > start) {
                String name = UUID.randomUUID() + ".jpg";
                uploads.put(name, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
                urls.add("http://" + ex.http.getRequestHeaders().getFirst("Host") + "/uploads/" + name);
            }
        }
        JsonObject out = ok(urls);
        out.add("oss_url", urls);
        ex.json(gson.toJson(out));
    }

    void uploaded(StubServer.Exchange ex) throws IOException {
        String path = ex.http.getRequestURI().getPath();
        byte[] data = uploads.get(path.substring(path.lastIndexOf('/') + 1));
        if (data == null) {
            ex.send(404, "text/plain", new byte[0]);
        } else {
            ex.send(200, "image/jpeg", data);
        }
    }

    void sign(StubServer.Exchange ex) throws IOException {
        JsonObject user = userOf(ex);
        if (user == null) return;
        String phone = str(user, "phoneNumber");
        LocalDate today = LocalDate.now();
        if (today.equals(signDays.get(phone))) {
            fail(ex, 1, "already signed in today");
            return;
        }
        signDays.put(phone, today);
        user.addProperty("days", user.get("days").getAsInt() + 1);
        ex.json(gson.toJson(ok(user)));
    }

    void upgrade(StubServer.Exchange ex) throws IOException {
        if (intParam(ex, "versionCode", 0) >= LATEST_VERSION_CODE) {
            ex.json(gson.toJson(ok(null)));
            return;
        }
        JsonObject v = new JsonObject();
        v.addProperty("name", "1." + LATEST_VERSION_CODE);
        v.addProperty("description", "A newer version is available.");
        v.addProperty("file_size", server.data(PACKAGE).length());
        v.addProperty("force_update", 0);
        v.addProperty("download_url", "http://" + ex.http.getRequestHeaders().getFirst("Host") + "/bookApi/app/download");
        ex.json(gson.toJson(ok(v)));
    }

    /** homeClick, read and search events: taken, kept by name and acknowledged. */
    void event(StubServer.Exchange ex) throws IOException {
        String path = ex.http.getRequestURI().getPath();
        EVENTS.add(path.substring(path.lastIndexOf('/') + 1));
        ex.json(gson.toJson(ok(null)));
    }

    // ---- H5 pages ----

    /**
     * The H5 pages: one page (novel/apph5.html), whose script picks the view by the route after
     * "#" and asks "vip" for the VIP state of the token after the route, in the form the app hands
     * it on (WebViewActionActivity: the stored token object as JSON; an access token alone does too).
     * A purchase (buy=1) answers as the state does: unpaid.
     */
    void h5(StubServer.Exchange ex) throws IOException {
        if (!ex.http.getRequestURI().getPath().endsWith("/vip")) {
            ex.send(200, "text/html; charset=utf-8", server.readData("novel/apph5.html").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = String.valueOf(ex.param("token"));
        try {
            token = JsonParser.parseString(token).getAsJsonObject().get("accessToken").getAsString();
        } catch (RuntimeException notAnObject) {
            // an access token alone
        }
        String phone = accessTokens.get(token);
        if (phone == null) {
            fail(ex, 5, "token invalid");
            return;
        }
        JsonObject state = new JsonObject();
        state.addProperty("userName", str(users.get(phone), "userName"));
        state.addProperty("paid", false);
        ex.json(gson.toJson(ok(state)));
    }

    // ---- answers ----

    private static int intParam(StubServer.Exchange ex, String name, int def) {
        try {
            return Integer.parseInt(ex.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "ok");
        if (data != null) out.add("data", data);
        return out;
    }

    private void fail(StubServer.Exchange ex, int code, String msg) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        ex.json(gson.toJson(out));
    }
}
