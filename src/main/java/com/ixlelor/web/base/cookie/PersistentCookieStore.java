package com.ixlelor.web.base.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cookies kept in shared preferences, keyed "host|name", values serialized as hex. */
public class PersistentCookieStore {
    private static final String PREFS = "ixlelor_cookie_prefs";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void add(URI uri, HttpCookie cookie) {
        String key = uri.getHost() + "|" + cookie.getName();
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();
        String prefix = uri.getHost() + "|";
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue() instanceof String) {
                HttpCookie cookie = decode((String) e.getValue());
                if (cookie != null && !cookie.hasExpired()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }

    private static String encode(HttpCookie cookie) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            StringBuilder sb = new StringBuilder();
            for (byte b : bos.toByteArray()) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static HttpCookie decode(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
