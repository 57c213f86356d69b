/*
 * Part of the replacement backend server (see StubServer): one request, with its query, form or
 * JSON body parameters and the signed-in account found from its token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {

    public final String method;
    public final String path;
    public final byte[] body;
    /** The body parsed as a JSON object, or null. */
    public final JsonObject json;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final HttpExchange ex;
    private final StubServer server;

    Req(StubServer server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        query = parse(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        form = type.contains("x-www-form-urlencoded") ? parse(text) : new HashMap<>();
        JsonObject j = null;
        if (text.startsWith("{")) {
            try {
                j = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        json = j;
    }

    /** Parameter from the query, else the form, else the JSON body; "" when absent. */
    public String p(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        JsonElement e = json == null ? null : json.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int pi(String name, int def) {
        try {
            return (int) Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The token parameter, else the Authorization header (jwt_token, which equals the token). */
    public String token() {
        String t = p("token");
        if (t.isEmpty()) {
            t = header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
        }
        return t;
    }

    /** The signed-in account, or null when the token is missing or unknown. */
    public JsonObject user() {
        JsonObject u = server.userByToken(token());
        if (u == null && !p("token").isEmpty()) {
            u = server.userByToken(header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim());
        }
        return u;
    }

    /** Splits a=b&c=d, decoding where it can (the app does not always encode GET values). */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
