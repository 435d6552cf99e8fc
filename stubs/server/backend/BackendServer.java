// Backend stand-in for the merchant app's server (https://api.merchant.example/service/): a JDK
// HttpServer on 127.0.0.1 answering the app's endpoints in the envelope {code, msg, data, multidata},
// computed from the in-memory State seeded from seed.json. Each area is one XxxApi class that registers
// its routes in the constructor below (a new area: a new XxxApi class, a line there, and its seed section).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** Code of a refused request (wrong password, wrong code...); the app shows msg. */
    static final int ERR = 100;
    static final int PAGE_SIZE = 10;

    public interface Handler {
        /** Returns the payload (never null on success) or throws ApiError. */
        Object handle(Req q);
    }

    /** A non-200 answer: code, msg and, for code 201, a payload. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object payload;

        ApiError(int code, String msg, Object payload) {
            super(msg);
            this.code = code;
            this.payload = payload;
        }
    }

    static ApiError err(String msg) {
        return new ApiError(ERR, msg, null);
    }

    /** One part of a multipart body. */
    public static class Part {
        public String name, filename, contentType;
        public byte[] data;
    }

    /** A request: merged query + form parameters, multipart parts, and helpers. */
    public class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<Part> parts = new ArrayList<>();
        /** The success message; a handler may change it. */
        public String msg = "操作成功";

        Req(String path) {
            this.path = path;
        }

        public boolean has(String k) {
            return params.containsKey(k);
        }

        /** The trimmed value, or null when absent or empty. */
        public String str(String k) {
            String v = params.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        public String need(String k, String msg) {
            String v = str(k);
            if (v == null) throw err(msg);
            return v;
        }

        /** A number sent as "12" or "12.0"; def when absent. */
        public double num(String k, double def) {
            String v = str(k);
            if (v == null) return def;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw err("参数格式错误");
            }
        }

        public long id(String k, String msg) {
            need(k, msg);
            return (long) num(k, 0);
        }

        public int page() {
            return Math.max(1, (int) num("page", 1));
        }

        /** The logged-in account named by the token parameter; code 107 when unknown. */
        public State.Account account() {
            State.Account a = state.accountByToken(str("token"));
            if (a == null || a.state == 3) throw new ApiError(107, "登录已失效，请重新登录", null);
            return a;
        }

        /** The shop the logged-in account is working in. */
        public State.Shop shop() {
            State.Shop s = state.currentShop(account());
            if (s == null) throw err("您还未开通店铺");
            return s;
        }
    }

    final Gson gson = new Gson();
    JsonObject seed;
    State state;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> multidataRoutes = new HashSet<>();
    private final Set<String> rawRoutes = new HashSet<>();
    private HttpServer http;

    public BackendServer() {
        load();
    }

    /** Sets the state back to the seed (the server keeps running on its port). */
    public synchronized void reset() {
        load();
    }

    private void load() {
        routes.clear();
        multidataRoutes.clear();
        rawRoutes.clear();
        seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        state = gson.fromJson(seed, State.class);
        state.init();
        new AccountApi(this);
        new ShopApi(this);
        new OrderApi(this);
        new MessageApi(this);
        new UploadApi(this);
        new CommonApi(this);
        new GoodsApi(this);
        new CouponApi(this);
        new PromotionApi(this);
        new MoneyApi(this);
        new PlaceApi(this);
    }

    private static String readSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new String(Files.readAllBytes(Paths.get("stubs/server/backend/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (class path /backend/seed.json or stubs/server/backend/seed.json)", e);
        }
    }

    /** A top-level section of seed.json parsed as type, or null: for an area that keeps its own state in its XxxApi. */
    <T> T seed(String key, Type type) {
        return seed.has(key) ? gson.fromJson(seed.get(key), type) : null;
    }

    /** Registers a path relative to /service/ (e.g. "shop/user/myInfo"); the payload goes in data. */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** For the four endpoints the app reads through ResponseCodeHandle: the payload goes in multidata. */
    void routeMultidata(String path, Handler h) {
        routes.put(path, h);
        multidataRoutes.add(path);
    }

    /** For the map web service's paths (PlaceApi): the payload is the whole body, in that service's own shape. */
    void routeRaw(String path, Handler h) {
        routes.put(path, h);
        rawRoutes.add(path);
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/service/", ex -> {
            try {
                serve(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/service/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The last verification code sent to this phone (as the phone would receive it by SMS), or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.lastCodes.get(phone);
        }
    }

    /** The live state (accounts, shops, orders...); read it to check what a request changed. */
    public State state() {
        return state;
    }

    /** The URL this server serves a stored file at; "" for none. */
    String fileUrl(Long id) {
        return id == null || id == 0 || state.file(id) == null ? "" : url() + "files/" + id;
    }

    /** {listKey: the rows of the requested page, havemore: 1 when a later page has rows}. */
    Map<String, Object> page(Req q, String listKey, List<?> rows) {
        int from = Math.min(rows.size(), (q.page() - 1) * PAGE_SIZE), to = Math.min(rows.size(), from + PAGE_SIZE);
        return map(listKey, new ArrayList<>(rows.subList(from, to)), "havemore", to < rows.size() ? 1 : 0);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newToken() {
        return String.format("%032x", new BigInteger(128, random));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring("/service/".length());
        if (path.startsWith("files/")) {
            serveFile(ex, path.substring(6));
            return;
        }
        Handler h = routes.get(path);
        if (h == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        Req q = new Req(path);
        parseQuery(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), q.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type, q);
        }
        Map<String, Object> env = new LinkedHashMap<>();
        synchronized (state) {
            try {
                Object payload = h.handle(q);
                env.put("code", 200);
                env.put("msg", q.msg);
                env.put(multidataRoutes.contains(path) ? "multidata" : "data", payload == null ? map() : payload);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
                if (e.payload != null) env.put("multidata", e.payload);
            }
        }
        byte[] out = gson.toJson(rawRoutes.contains(path) ? env.get("data") : env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.FileEntry f = null;
        synchronized (state) {
            try {
                f = state.file(Long.parseLong(name));
            } catch (NumberFormatException ignored) {
            }
        }
        if (f == null || !"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        ex.sendResponseHeaders(200, f.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.data);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** Splits a multipart body; parts without a file name become parameters. */
    private static void parseMultipart(byte[] body, String type, Req q) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;            // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) p.contentType = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = DISPOSITION.matcher(line);
                    while (m.find()) {
                        if (m.group(1).equals("name")) p.name = m.group(2);
                        if (m.group(1).equals("filename")) p.filename = m.group(2);
                    }
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, next - 2); // the CRLF before the next delimiter
            if (p.filename == null && p.name != null && (p.contentType == null || p.contentType.startsWith("text/plain"))) {
                q.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                q.parts.add(p);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs the stand-in alone: java backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + s.url());
    }
}
