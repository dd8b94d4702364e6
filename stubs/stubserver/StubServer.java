/*
 * Stand-in for the app's servers (browser API, news feeds, novel store, ad-block filters): a small
 * HTTP server on loopback, built on the JDK's own com.sun.net.httpserver. Each part registers its
 * paths from its own class; every answer is computed from the request and the data files in
 * stubs/data/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds an HttpServer to the loopback address, and start has each route class register its path
 * prefixes before serving. Each request becomes an Exchange, which reads the whole body and merges
 * query and form parameters; when a name repeats, the later value replaces the earlier one. A
 * route that throws before answering gets a 500 with the exception text, and the exchange is
 * closed afterwards in every case.
 */
public final class StubServer {

    /** One path's answer. */
    public interface Route {
        void handle(Exchange exchange) throws IOException;
    }

    /** A request and its answer. */
    public static final class Exchange {
        public final HttpExchange http;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            this.body = readAll(http.getRequestBody());
            parse(http.getRequestURI().getRawQuery());
            String type = http.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public void send(int status, String contentType, byte[] data) throws IOException {
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(data);
            }
        }

        public void json(String json) throws IOException {
            send(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final File dataDir;

    public StubServer(int port, File dataDir) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.dataDir = dataDir;
    }

    /** Answers every request whose path starts with {@code path}. */
    public void route(String path, Route route) {
        server.createContext(path, http -> {
            try {
                route.handle(new Exchange(http));
            } catch (Exception e) {
                byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                http.sendResponseHeaders(500, msg.length);
                try (OutputStream out = http.getResponseBody()) {
                    out.write(msg);
                }
            } finally {
                http.close();
            }
        });
    }

    public File data(String name) {
        return new File(dataDir, name);
    }

    public String readData(String name) throws IOException {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    /** A tab-separated data file: its first line names the columns, each other line is one row. */
    public java.util.List<Map<String, String>> table(String name) throws IOException {
        java.util.List<Map<String, String>> rows = new java.util.ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(data(name).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t", -1);
            if (head == null) {
                head = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port": the value for the app's ServerHost setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void start() {
        // each part registers its paths here
        BrowserRoutes.register(this);
        NovelReadRoutes.register(this);
        NovelRoutes.register(this);
        NewsRoutes.register(this);
        AbpRoutes.register(this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** java -cp target/classes stubserver.StubServer [port] [data dir] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer s = new StubServer(port, data);
        s.start();
        System.out.println("stub server on " + s.baseUrl());
    }
}
