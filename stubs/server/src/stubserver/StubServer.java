/*
 * Replacement for the student app's backend server, which cannot be had: a small working server
 * (JDK HttpsServer/HttpServer + Gson) that answers the endpoints the app calls from state it keeps
 * in memory, loaded from data/seed.json. Every answer is {"retCode","retMsg","retData"} with HTTP
 * 200; the success code is 0 on v2/v3 paths and 2000 on v4 paths, 4001 means a bad token.
 * It serves every host name the app uses (the Host header is not looked at) and files under
 * /files/ (and relative resource paths) from data/files and from files put in at run time.
 * The study card is a licence: this server issues and binds none; only test code (Cards, under
 * src/test) gives an account one.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The host name used in absolute URLs that the server hands out. */
    public static final String HOST = "release-api.service.example";
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final char[] PASSWORD = "changeit".toCharArray();

    /** An endpoint: returns retData (any object Gson can write, or null), or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A whole answer; handlers return one for failures (see fail). */
    public record Reply(int code, String msg, Object data) {
    }

    private record Route(Handler handler, boolean auth, int okCode) {
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** All the server's data: the seed's tables (arrays of objects) plus what requests add. */
    public final JsonObject state;
    private final File dataDir;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private int port = 443;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        state = JsonParser.parseString(Files.readString(new File(dataDir, "seed.json").toPath())).getAsJsonObject();
        // Each area may ship its own seed file (data/*.json): its tables are added to the state.
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json") && !name.equals("seed.json"));
        Arrays.sort(seeds == null ? new File[0] : seeds);
        for (File seed : seeds == null ? new File[0] : seeds) {
            JsonObject more = JsonParser.parseString(Files.readString(seed.toPath())).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : more.entrySet()) {
                if (state.has(table.getKey()) && state.get(table.getKey()).isJsonArray()) {
                    state.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                } else {
                    state.add(table.getKey(), table.getValue());
                }
            }
        }
        // The app's failing-request log (LogInterface), kept in state.
        open("POST /logstores/esapi-request-log/track", r -> {
            arr("requestLogs").add(r.json == null ? new JsonObject() : r.json);
            return null;
        });
        // One line per area.
        new AccountApi(this).register();
        new SettingApi(this).register();
        new WrongApi(this).register();
        new SignOnApi(this).register();
        new UniAppApi(this).register();
        new ClassApi(this).register();
        new DubbingApi(this).register();
        new MockPaperApi(this, dataDir).register();
        new CardApi(this).register();
        new ProfileApi(this).register();
        new HomeApi(this).register();
        new TransApi(this).register();
        new PhonicsApi(this).register();
        new HomeworkApi(this).register();
        new DubbingApi(this).registerHomework();
        new HomeworkExamApi(this, dataDir).register();
        new WordApi(this).register();
        new ArticleApi(this).register();
    }

    // ---- start / stop ----

    /** The loopback address it listens on: system property stubserver.address, else 127.0.0.1. */
    static InetAddress address() throws IOException {
        return InetAddress.getByName(System.getProperty("stubserver.address", "127.0.0.1"));
    }

    /** Starts the TLS server on 127.0.0.1:port (0 = any free port) with the seed in the default data folder. */
    public static StubServer start(int port, File keystore) throws Exception {
        return start(port, keystore, defaultDataDir());
    }

    public static StubServer start(int port, File keystore, File dataDir) throws Exception {
        StubServer s = new StubServer(dataDir);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        s.port = s.listen(https);
        return s;
    }

    /** Also answers plain http on 127.0.0.1:port (for the app's http:// media hosts); same state. */
    public StubServer listenPlain(int port) throws IOException {
        listen(HttpServer.create(new InetSocketAddress(address(), port), 0));
        return this;
    }

    public int port() {
        return port;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    /** data folder: system property stubserver.data, else stubs/server/data under the working directory. */
    public static File defaultDataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    /** java stubserver.StubServer KEYSTORE.p12 [httpsPort=443] [httpPort=80, 0 = none] */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer KEYSTORE.p12 [httpsPort=443] [httpPort=80]");
            System.exit(2);
        }
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 443, new File(args[0]));
        int plain = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        if (plain > 0) {
            s.listenPlain(plain);
        }
        System.out.println("stub server on 127.0.0.1:" + s.port() + (plain > 0 ? " and http :" + plain : ""));
    }

    private int listen(HttpServer server) {
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        initJdkTls(ctx);
        return ctx;
    }

    /**
     * The JDK's TLS sets up its named groups once, from the first security provider that knows EC
     * parameters. A provider that the host puts first (Conscrypt, under Robolectric) lacks some of
     * those curves and that setup fails, so it is done now with that provider briefly moved out.
     */
    private static synchronized void initJdkTls(SSLContext ctx) {
        java.security.Provider[] providers = java.security.Security.getProviders();
        java.security.Provider conscrypt = null;
        int position = 0;
        for (int i = 0; i < providers.length; i++) {
            if ("Conscrypt".equals(providers[i].getName())) {
                conscrypt = providers[i];
                position = i + 1;
            }
        }
        if (conscrypt != null) {
            java.security.Security.removeProvider(conscrypt.getName());
        }
        try {
            ctx.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, position);
            }
        }
    }

    // ---- routes ----

    /** The handler registered for route so far, or null (an area hands on what it does not serve). */
    public Handler handler(String route) {
        Route x = routes.get(route);
        return x == null ? null : x.handler();
    }

    /** Serves route by h when the request is the area's own (mine), else hands it to the earlier handler. */
    void chain(String route, java.util.function.Predicate<Req> mine, Handler h) {
        Handler before = handler(route);
        on(route, r -> mine.test(r) || before == null ? h.handle(r) : before.handle(r));
    }

    /** Registers "METHOD /path" for signed-in users; success code by path (2000 on v4, else 0). */
    public void on(String route, Handler h) {
        on(route, route.contains(" /v4/") ? 2000 : 0, h);
    }

    /** Same with an explicit success code. */
    public void on(String route, int okCode, Handler h) {
        routes.put(route, new Route(h, true, okCode));
    }

    /** Registers an endpoint that needs no token (r.user() may still find one). */
    public void open(String route, Handler h) {
        routes.put(route, new Route(h, false, route.contains(" /v4/") ? 2000 : 0));
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalise(ex.getRequestURI().getRawPath());
            String method = ex.getRequestMethod();
            Route route = routes.get(method + " " + path);
            if (route == null && "PUT".equals(method)) {
                route = routes.get("PUT *");
            }
            if (route == null) {
                byte[] f = "GET".equals(method) || "HEAD".equals(method) ? file(path) : null;
                if (f != null) {
                    send(ex, 200, contentType(path), f);
                } else if (path.substring(path.lastIndexOf('/') + 1).contains(".")) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    reply(ex, fail(404, "接口不存在：" + method + " " + path));
                }
                return;
            }
            Req r = new Req(this, ex, path);
            Reply reply;
            synchronized (state) {
                if (route.auth() && r.user() == null) {
                    reply = fail(4001, "登录已失效，请重新登录");
                } else {
                    Object o = route.handler().handle(r);
                    reply = o instanceof Reply rp ? rp : new Reply(route.okCode(), "成功", o);
                }
            }
            reply(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, fail(500, "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    /** Decodes the path, drops stray spaces after slashes and doubled slashes. */
    static String normalise(String rawPath) {
        String p;
        try {
            p = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            p = rawPath;
        }
        p = ("/" + p).replaceAll("/\\s+", "/").replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void reply(HttpExchange ex, Reply reply) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", reply.code());
        o.addProperty("retMsg", reply.msg() == null ? "" : reply.msg());
        o.add("retData", reply.data() == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data()));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- files ----

    /** Makes path ("/files/...") downloadable and returns its absolute URL. */
    public String putFile(String path, byte[] data) {
        files.put(path, data);
        return url(path);
    }

    /** Absolute https URL on the server's main host for a path such as /files/a.png. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return "https://" + HOST + (port == 443 ? "" : ":" + port) + path;
    }

    byte[] file(String path) throws IOException {
        byte[] mem = files.get(path);
        if (mem != null) {
            return mem;
        }
        File root = new File(dataDir, "files").getCanonicalFile();
        File f = new File(root, path.startsWith("/files/") ? path.substring(7) : path).getCanonicalFile();
        return f.isFile() && f.getPath().startsWith(root.getPath()) ? Files.readAllBytes(f.toPath()) : null;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "mp3" -> "audio/mpeg";
            case "mp4" -> "video/mp4";
            case "json" -> "application/json; charset=utf-8";
            case "html" -> "text/html; charset=utf-8";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
    }

    // ---- state helpers ----

    /** The table (array) of that name in the state, made empty if the seed has none. */
    public JsonArray arr(String table) {
        if (!state.has(table)) {
            state.add(table, new JsonArray());
        }
        return state.getAsJsonArray(table);
    }

    /** Every row of the table whose key has that value (compared as text). */
    public List<JsonObject> all(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                rows.add(o);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = all(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The signed-in user's attempt in the table named by the request's parameter, or null. */
    JsonObject attempt(String table, Req r, String param) {
        JsonObject a = find(table, "exam_attend_id", r.pi(param, -1));
        return a != null && num(a, "user_id") == num(r.user(), "user_id") ? a : null;
    }

    /** The user's latest attempt in the table at the exam, or null. */
    JsonObject latestAttempt(String table, JsonObject u, Object examId) {
        JsonObject last = null;
        for (JsonObject a : all(table, "exam_id", examId)) {
            if (num(a, "user_id") == num(u, "user_id")) {
                last = a;
            }
        }
        return last;
    }

    /**
     * A new practice attempt of the signed-in user at the exam, kept in the table (numbers from
     * first on; the earlier attempts stay with their results): the app's answer to starting it.
     */
    JsonObject startAttempt(String table, int first, Req r, int examId) {
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", Math.max(first, nextId(table, "exam_attend_id")));
        a.addProperty("user_id", num(r.user(), "user_id"));
        a.addProperty("exam_id", examId);
        a.addProperty("start_at", System.currentTimeMillis() / 1000);
        arr(table).add(a);
        JsonObject o = new JsonObject();
        o.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        o.addProperty("exam_id", examId);
        o.addProperty("status", 200);
        return o;
    }

    /**
     * A practice answer of the attempt, for the table: a new result_id, the attempt and its exam,
     * the request's score (exam_score) and answer (user_answer); null when the score is no number.
     */
    JsonObject newResult(String table, JsonObject attempt, Req r) {
        double score;
        try {
            score = Double.parseDouble(r.p("exam_score"));
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject res = new JsonObject();
        res.addProperty("result_id", nextId(table, "result_id"));
        res.addProperty("exam_attend_id", num(attempt, "exam_attend_id"));
        res.addProperty("exam_id", num(attempt, "exam_id"));
        res.addProperty("exam_score", String.valueOf(score));
        res.addProperty("user_answer", r.p("user_answer"));
        return res;
    }

    /** Keeps the answer in the table, with the time it is saved: the app's answer to the save. */
    JsonObject keepResult(String table, JsonObject res) {
        res.addProperty("created_at", now());
        arr(table).add(res);
        JsonObject o = new JsonObject();
        o.addProperty("result_id", num(res, "result_id"));
        return o;
    }

    /** The next free number for key in the table (largest + 1, at least 1). */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : arr(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) {
                max = Math.max(max, o.get(key).getAsInt());
            }
        }
        return max + 1;
    }

    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    public static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A new token for the account; the jwt_token the app sends as Authorization is the same string. */
    public String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("user_id", num(account, "user_id"));
        t.addProperty("created_at", now());
        arr("tokens").add(t);
        return token;
    }

    public JsonObject userByToken(String token) {
        JsonObject t = token == null || token.isEmpty() ? null : find("tokens", "token", token);
        return t == null ? null : find("accounts", "user_id", num(t, "user_id"));
    }

    /** The account's study card, or null: cards exist only where test code put them. */
    public JsonObject card(JsonObject account) {
        return find("cards", "user_id", num(account, "user_id"));
    }

    public static boolean cardValid(JsonObject card) {
        return card != null && LocalDateTime.parse(str(card, "expire_time"), TIME).isAfter(LocalDateTime.now());
    }

    // ---- for tests only ----

    /**
     * Publishes an app version (test code): clients with a lower versionCode are offered it,
     * forced when any newer version is forced. apk is served at the returned file_name URL.
     */
    public String publishVersion(int code, String versionName, String desc, boolean forced, byte[] apk) {
        synchronized (state) {
            JsonObject v = new JsonObject();
            v.addProperty("code", code);
            v.addProperty("version_name", versionName);
            v.addProperty("version_desc", desc);
            v.addProperty("forced", forced ? "1" : "0");
            v.addProperty("file_name", putFile("/files/apk/student-" + versionName + ".apk", apk));
            arr("versions").add(v);
            return str(v, "file_name");
        }
    }
}
