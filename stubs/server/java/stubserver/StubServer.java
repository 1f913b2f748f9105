/*
 * Backend replacement for the app's three servers (they cannot be had here). A JDK-only HTTP
 * server: paths under /api/ are routed by their `service` parameter, other paths by themselves,
 * and what neither routes is served from www/, or else as the page of the seed article with that
 * url. Replies use one envelope, {"ret":200,"data":...,"msg":""}; a business error keeps HTTP 200
 * and puts its code in ret.
 * The data comes from seed/*.json, where "{base}" stands for this server's own address.
 * Run alone with: java stubserver.StubServer [port]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One route: the reply's data for a request, or an ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refused request: ret is the envelope's code; an httpStatus other than 200 fails the call itself. */
    public static class ApiError extends Exception {
        final int ret;
        final int httpStatus;

        public ApiError(int ret, String msg) {
            this(ret, msg, 200);
        }

        private ApiError(int ret, String msg, int httpStatus) {
            super(msg);
            this.ret = ret;
            this.httpStatus = httpStatus;
        }

        public static ApiError notFound(String what) {
            return new ApiError(404, what + " not found", 404);
        }
    }

    /** The request's parameters, from the query and the form body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String require(String name) throws ApiError {
            String value = param(name);
            if (value.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return value;
        }
    }

    private final HttpServer http;
    private final File root;
    private final Map<String, Handler> services = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final Set<String> bodies = new HashSet<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> noData = new ConcurrentHashMap<>();
    /** All the server's data; the handlers keep what they change here too. */
    public JSONObject seed;

    public StubServer(int port) throws IOException {
        root = new File("stubs/server");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        reset();
        Launch.register(this);
        Users.register(this);
        Favourites.register(this);
        Articles.register(this);
        Home.register(this);
        Choice.register(this);
        Community.register(this);
        Quotes.register(this);
        Gold.register(this);
        Futures.register(this);
    }

    /** Forgets every change and reads the seed again: the top-level keys of each seed/*.json. */
    public void reset() throws IOException {
        seed = new JSONObject();
        File[] files = new File(root, "seed").listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            seed.putAll(JSON.parseObject(text.replace("{base}", baseUrl())));
        }
        log.clear();
        noData.clear();
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The paths asked so far, each with its service when it has one. */
    public List<String> requests() {
        return new ArrayList<>(log);
    }

    public void service(String service, Handler handler) {
        services.put(service, handler);
    }

    /**
     * For a test: until reset(), the route ("/path" or "/api/ service") answers with no data under that ret
     * (200: a success with data null; another: a refusal).
     */
    public void noData(String route, int ret) {
        noData.put(route, ret);
    }

    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** A path whose handler makes a web page (HTML text), sent as it is rather than in the envelope. */
    public void html(String path, Handler handler) {
        pages.put(path, handler);
    }

    /** Marks a route ("/path" or "/api/ service") whose requests with a url or id ask for an article's body. */
    public void body(String route) {
        bodies.add(route);
    }

    /** The rows of seed[key] whose field has the value; all of them for a null field. */
    public List<JSONObject> rows(String key, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : seed.getJSONArray(key)) {
            if (field == null || value.equals(((JSONObject) row).getString(field))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** One page (from 1) of the rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            String path = exchange.getRequestURI().getPath();
            // an address whose query follows an "&" in place of the "?" (article&url=...) is read as path?query
            int amp = path.indexOf('&');
            String query = exchange.getRequestURI().getRawQuery();
            if (amp >= 0) {
                query = path.substring(amp + 1) + (query == null ? "" : "?" + query);
                path = path.substring(0, amp);
            }
            parseQuery(query, params);
            parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            // ThinkPHP-style addresses route by their query: /index.php?c=User&a=login
            String route = path.equals("/index.php") ? path + "?c=" + params.get("c") + "&a=" + params.get("a") : path;
            if (path.equals("/api/")) {
                route = path + " " + params.get("service");
            }
            Handler handler = path.equals("/api/") ? services.get(params.get("service")) : paths.get(route);
            if (bodies.contains(route) && (params.containsKey("url") || params.containsKey("id"))) {
                handler = request -> Articles.body(this, request);
            }
            Integer ret = noData.get(route);
            if (ret != null) {
                handler = request -> {
                    if (ret != 200) {
                        throw new ApiError(ret, "no data");
                    }
                    return null;
                };
            }
            log.add(route);
            Handler page = pages.get(path);
            if (page == null && handler == null && !new File(new File(root, "www"), path).isFile()) {
                // any other address may be a seed article's own url
                params.put("url", baseUrl() + path);
                page = request -> Articles.page(this, request);
            }
            if (page != null) {
                try {
                    Object html = page.handle(new Request(path, params));
                    send(exchange, 200, "text/html;charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
                } catch (ApiError e) {
                    send(exchange, e.httpStatus, "text/plain;charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (handler == null) {
                serveFile(exchange, path);
                return;
            }
            JSONObject envelope = new JSONObject(true);
            int status = 200;
            try {
                envelope.put("ret", 200);
                envelope.put("data", handler.handle(new Request(path, params)));
                envelope.put("msg", "");
            } catch (ApiError e) {
                status = e.httpStatus;
                envelope.put("ret", e.ret);
                envelope.put("data", null);
                envelope.put("msg", e.getMessage());
            }
            send(exchange, status, "application/json;charset=utf-8",
                    JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(new File(root, "www"), path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".html") ? "text/html;charset=utf-8" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
