/*
 * Cookie jar storage keyed by URL host, kept in a HashMap and mirrored in SharedPreferences. Each
 * host has one preference entry listing its cookie names joined by commas. Each cookie is stored
 * under cookie_<host>_<name> as a hex string of the Java-serialized SerializableOkHttpCookies. The
 * constructor rebuilds the map from those entries. add writes through on every call, and get
 * returns a host's live cookies while pruning expired ones from memory only. add and get are
 * synchronized on the store.
 */
package com.zenlador.es.student.common.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按主机保存的 Cookie，内存一份，SharedPreferences 一份（以 SerializableOkHttpCookies 序列化），
 * 过期的 Cookie 在读取时丢弃。
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "Cookies_Prefs";

    /**
     * Host → (cookie name → cookie). A later cookie with the same name replaces the earlier one
     * for that host.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, 0);
        // 载入保存的 Cookie：主机 → 以 "," 分隔的 cookie 名，cookie_主机_名 → 序列化内容
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Only the host → name-list entries drive loading. The cookie_ entries are fetched by
            // key from inside the loop.
            if (entry.getKey().startsWith("cookie_") || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey();
            // Each listed name is looked up by its composed key. A name whose entry is missing or
            // fails to decode is skipped, and a host ends up in the map only if at least one
            // cookie loads.
            for (String name : ((String) entry.getValue()).split(",")) {
                String encoded = cookiePrefs.getString(cookieKey(host, name), null);
                // No expiry check here; expired cookies loaded at startup are dropped on the next
                // get for that host.
                Cookie cookie = encoded == null ? null : decodeCookie(encoded);
                if (cookie != null) {
                    if (!cookies.containsKey(host)) {
                        cookies.put(host, new HashMap<>());
                    }
                    cookies.get(host).put(name, cookie);
                }
            }
        }
    }

    private static String cookieKey(String host, String name) {
        return "cookie_" + host + "_" + name;
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        if (!cookies.containsKey(host)) {
            cookies.put(host, new HashMap<>());
        }
        Map<String, Cookie> hostCookies = cookies.get(host);
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // A cookie whose expiry is already past acts as a delete. It is removed from memory and
        // its serialized entry is removed, which is how a server clearing a cookie is applied.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(cookie.name());
            editor.remove(cookieKey(host, cookie.name()));
        } else {
            hostCookies.put(cookie.name(), cookie);
            String encoded = encodeCookie(new SerializableOkHttpCookies(cookie));
            // If serialization fails, the cookie stays in memory and still appears in the name
            // list, but it has no stored entry and so won't survive a restart.
            if (encoded != null) {
                editor.putString(cookieKey(host, cookie.name()), encoded);
            }
        }
        // The name list is rewritten from the current map after every add, so it matches memory
        // even after a removal. With no cookies left, it becomes an empty entry rather than being
        // removed.
        editor.putString(host, joinNames(hostCookies));
        editor.apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            Iterator<Cookie> it = hostCookies.values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed from the in-memory map via the iterator. Their
                // preference entries are not touched here.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                } else {
                    ret.add(cookie);
                }
            }
        }
        return ret;
    }

    /**
     * Map iteration order, so names come out in no fixed order. For example, cookies a and b give
     * "a,b" or "b,a".
     */
    private static String joinNames(Map<String, Cookie> hostCookies) {
        StringBuilder sb = new StringBuilder();
        for (String name : hostCookies.keySet()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    private static String encodeCookie(SerializableOkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(cookie);
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            // Masking with 0xff turns each signed byte into 0–255, so each byte is exactly two hex
            // digits. For example, byte 10 gives "0a" and byte -1 gives "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Cookie decodeCookie(String hex) {
        // Two hex digits per byte, so a 6-character string gives 3 bytes.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Returns the OkHttp Cookie rebuilt by the serializable wrapper. Stream or class
            // errors yield null, which the constructor skips.
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
