// Stand-in for the app's backend (the real one cannot be had), written for this project: a small HTTP
// server on 127.0.0.1 with in-memory state that serves every path the app calls, replying
// {"Status": int, "Result": ...} as the app's Entity_* models read it. Routing, token check and request
// parsing live here; the paths are in AccountRoutes, MediaRoutes, OrderRoutes and WalletRoutes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route returns a reply: a Map/List (sent as JSON) or a Raw. */
    interface Route {
        Object handle(Req r) throws IOException;
    }

    /** A non-JSON reply (documents, uploaded files, the payment notification's answer). */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** One request: path, parameters (query, form, multipart text or JSON body), files, the logged-in user. */
    static final class Req {
        String path, token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        State.User user;

        String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return !s(name).isEmpty();
        }

        int i(String name, int def) {
            try {
                return has(name) ? (int) Double.parseDouble(s(name)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String name, double def) {
            try {
                return has(name) ? Double.parseDouble(s(name)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private BackendServer(int port) throws IOException {
        state = new State(Files.createTempDirectory("backend-upload"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        state.baseUrl = url();
        AccountRoutes.register(this);
        MediaRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(state.uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + s.url());
        Thread.currentThread().join();
    }

    // ---- test helpers -------------------------------------------------------------------------

    /** Runs the action while the server holds its replies, as a slow server does: requests sent meanwhile are answered after it. */
    public <T> T holdingReplies(java.util.function.Supplier<T> action) {
        synchronized (state) {
            return action.get();
        }
    }

    /** The SMS code last sent to a phone, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /** Logs a phone in as /api/User/Register would (a new phone makes a new user) and returns the token. */
    public String login(String phone) {
        synchronized (state) {
            return state.login(state.userFor(phone));
        }
    }

    /** The operator's step the app lacks: a submitted certification becomes certified (1 -> 2, 3 -> 4). */
    public void certify(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            if (u.type == 1 || u.type == 3) u.type++;
        }
    }

    /** A user as /api/User/Info shows it (plus Longitude, Latitude, Deposit), or null. */
    public JsonObject info(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            return u == null ? null : GSON.toJsonTree(state.userJson(u)).getAsJsonObject();
        }
    }

    /** An order as /api/Consumer/OrderDetail shows it (Type = state, 5 cancelled; IsPay), or null. */
    public JsonObject order(String orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            return o == null ? null : GSON.toJsonTree(state.orderJson(o, false)).getAsJsonObject();
        }
    }

    /** The id of the newest order, or null. */
    public String lastOrderId() {
        synchronized (state) {
            String id = null;
            for (String k : state.orders.keySet()) id = k;
            return id;
        }
    }

    /** Moves an order's pick time back by the given minutes (the merchant's arrival deadline runs from it). */
    public void backdatePick(String orderId, int minutes) {
        synchronized (state) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
            state.orders.get(orderId).pickTime = f.format(new java.util.Date(System.currentTimeMillis() - minutes * 60_000L));
        }
    }

    // ---- routing --------------------------------------------------------------------------------

    /** A path that needs a valid token. */
    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** A path open without a token. */
    void open(String path, Route r) {
        routes.put(path, r);
        open.add(path);
    }

    static Map<String, Object> ok(Object result) {
        return State.obj("Status", 1, "Result", result);
    }

    static Map<String, Object> fail(String message) {
        return State.obj("Status", 0, "Result", message);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.startsWith("/upload/") ? "/upload/" : path;
            Route route = routes.get(key);
            if (route == null) {
                reply = new Raw(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = parse(ex);
                synchronized (state) {
                    String uid = r.token == null ? null : state.tokens.get(r.token);
                    r.user = uid == null ? null : state.users.get(uid);
                    if (r.user == null && !open.contains(key)) {
                        reply = State.obj("Status", 40001, "Result", "登录已过期，请重新登录");
                    } else {
                        reply = route.handle(r);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("服务器错误");
        }
        Raw raw = reply instanceof Raw ? (Raw) reply : new Raw(200, "application/json; charset=utf-8",
                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.token = ex.getRequestHeaders().getFirst("token");
        query(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            query(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return r;
    }

    static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body at its boundary: text parts become params, parts with a filename files. */
    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            start += 2;
            int next = s.indexOf(delim, start);
            if (next < 0) break;
            String part = s.substring(start, next - 2);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = NAME.matcher(headers), file = FILENAME.matcher(headers);
                if (name.find()) {
                    if (file.find()) r.files.put(name.group(1), new Upload(file.group(1), data));
                    else r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }
}
