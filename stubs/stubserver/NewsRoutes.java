/*
 * Stand-in for the news SDKs' server (com.hp.news.sdk and com.news.sdk RequestConstants/ServerApi):
 * chlist, ucnews, newsreport, channelreport, getconfig, plus the article pages the feed links to.
 * It speaks the SDKs' protocol: every query value arrives AES-encrypted, Base64'd and URL-encoded
 * by the SDK's own AESEncryptUtil (form values of newsreport once more URL-encoded), and is decoded
 * here by the same class. Data: tab-separated tables in stubs/data/news/ (channels.tsv,
 * articles.tsv, config.tsv).
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsRoutes {

    /** Items of one page of a channel's list. */
    static final int PAGE_SIZE = 5;

    /** Reports received, as "newsreport:content_id", "channelreport:tid", "show:id", in order. */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private NewsRoutes() {
    }

    static void register(StubServer s) {
        s.route("/newsapi/infoflow/chlist", ex -> channels(s, ex));
        s.route("/newsapi/infoflow/ucnews", ex -> news(s, ex));
        s.route("/newsapi/infoflow/getconfig", ex -> {
            List<Map<String, String>> rows = s.table("news/config.tsv");
            ex.json("{\"success\":true,\"data\":" + BrowserRoutes.object(rows.get(0)) + "}");
        });
        s.route("/newsapi/infoflow/newsreport", ex -> {
            String params = com.hp.news.sdk.utils.AESEncryptUtil.decoderByDESForTest(ex.param("params"));
            Matcher id = Pattern.compile("\"content_id\":\"([^\"]*)\"").matcher(params);
            REPORTS.add("newsreport:" + (id.find() ? id.group(1) : ""));
            ex.json("{\"success\":true}");
        });
        s.route("/newsapi/infoflow/channelreport", ex -> {
            REPORTS.add("channelreport:" + p(ex, "tid"));
            ex.json("{\"success\":true}");
        });
        s.route("/newsapi/track", ex -> {
            REPORTS.add(ex.param("e") + ":" + ex.param("id"));
            ex.send(204, "text/plain", new byte[0]);
        });
        s.route("/newsapi/article/", ex -> article(s, ex));
    }

    /**
     * A query value decoded: by com.hp.news.sdk's key, else by com.news.sdk's (the two SDKs share
     * paths but not keys); null when absent.
     */
    static String p(StubServer.Exchange ex, String name) {
        String v = ex.param(name);
        if (v == null) return null;
        return fromHpSdk(ex, name) ? com.hp.news.sdk.utils.AESEncryptUtil.decoderByDES(v)
                : com.news.sdk.utils.AESEncryptUtil.decoderByDES(v);
    }

    /** Whether the query value was sealed with com.hp.news.sdk's key. */
    private static boolean fromHpSdk(StubServer.Exchange ex, String name) {
        String v = ex.param(name);
        return v != null && readable(com.hp.news.sdk.utils.AESEncryptUtil.decoderByDES(v), v);
    }

    private static boolean readable(String plain, String cipher) {
        if (plain.equals(cipher)) return false;
        for (char c : plain.toCharArray()) {
            if (c < 0x20 || c == 0xfffd) return false;
        }
        return true;
    }

    /**
     * The channel list; empty when the app already holds this version ("ver" = the file's date).
     * Each SDK gets the channel id under the key its parser reads: com.hp.news.sdk "tid",
     * com.news.sdk "cid".
     */
    private static void channels(StubServer s, StubServer.Exchange ex) throws IOException {
        long version = s.data("news/channels.tsv").lastModified() / 1000;
        boolean current = String.valueOf(version).equals(p(ex, "ver"));
        String idKey = fromHpSdk(ex, "ver") ? "tid" : "cid";
        StringBuilder list = new StringBuilder("[");
        for (Map<String, String> row : current ? new ArrayList<Map<String, String>>() : s.table("news/channels.tsv")) {
            if (list.length() > 1) list.append(',');
            list.append("{\"").append(idKey).append("\":").append(row.get("tid")).append(",\"name\":").append(BrowserRoutes.quote(row.get("name")))
                    .append(",\"sort\":").append(row.get("sort")).append(",\"isselect\":").append(row.get("isselect"))
                    .append(",\"istop\":").append(row.get("istop")).append(",\"isnew\":").append(row.get("isnew")).append('}');
        }
        ex.json("{\"success\":true,\"encrypt\":0,\"data\":{\"timestamp\":" + version + ",\"list\":" + list + "]}}");
    }

    /** Page "pi" (from 0) of channel "tid": items in order, articles by id. */
    private static void news(StubServer s, StubServer.Exchange ex) throws IOException {
        String tid = p(ex, "tid");
        int page;
        try {
            page = Integer.parseInt(p(ex, "pi"));
        } catch (RuntimeException e) {
            page = 0;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : s.table("news/articles.tsv")) {
            if (row.get("channel").equals(tid)) rows.add(row);
        }
        String base = "http://" + ex.http.getRequestHeaders().getFirst("Host");
        StringBuilder items = new StringBuilder("[");
        StringBuilder articles = new StringBuilder("{");
        for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
            Map<String, String> row = rows.get(i);
            String id = row.get("id");
            String url = row.get("url").isEmpty() ? base + "/newsapi/article/" + id
                    : row.get("url").startsWith("/") ? base + row.get("url") : row.get("url");
            if (items.length() > 1) {
                items.append(',');
                articles.append(',');
            }
            items.append("{\"id\":").append(BrowserRoutes.quote(id)).append('}');
            articles.append(BrowserRoutes.quote(id)).append(":{\"id\":").append(BrowserRoutes.quote(id))
                    .append(",\"recoid\":").append(BrowserRoutes.quote(tid + "-" + page))
                    .append(",\"item_type\":").append(row.get("item_type")).append(",\"style_type\":").append(row.get("style_type"))
                    .append(",\"openType\":").append(row.get("openType"))
                    .append(",\"title\":").append(BrowserRoutes.quote(row.get("title")))
                    .append(",\"summary\":").append(BrowserRoutes.quote(row.get("summary")))
                    .append(",\"source_name\":").append(BrowserRoutes.quote(row.get("source_name")))
                    .append(",\"adName\":").append(BrowserRoutes.quote(row.get("adName")))
                    .append(",\"url\":").append(BrowserRoutes.quote(url))
                    .append(",\"publish_time\":").append(s.data("news/articles.tsv").lastModified() - i * 3600000L)
                    .append(",\"show_impression_url\":").append(BrowserRoutes.quote(base + "/newsapi/track?e=show&id=" + id))
                    .append('}');
        }
        ex.json("{\"success\":true,\"data\":{\"message\":\"ok\",\"ntype\":1,\"data\":{\"items\":" + items
                + "],\"articles\":" + articles + "}}}}");
    }

    /** The page of one article: its title, source and summary. */
    private static void article(StubServer s, StubServer.Exchange ex) throws IOException {
        String id = ex.http.getRequestURI().getPath().substring("/newsapi/article/".length());
        for (Map<String, String> row : s.table("news/articles.tsv")) {
            if (row.get("id").equals(id)) {
                String html = "<html><head><title>" + row.get("title") + "</title></head><body><h1>" + row.get("title")
                        + "</h1><p>" + row.get("source_name") + "</p><p>" + row.get("summary") + "</p></body></html>";
                ex.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        ex.send(404, "text/plain", ("no article " + id).getBytes(StandardCharsets.UTF_8));
    }
}
