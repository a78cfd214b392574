package com.evtavan.hy.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtavan.hy.util.UIUtils;

/**
 * Small text cache with an expiry: getCache answers null once the entry is older than the time
 * it was stored with.
 */
public class CacheManager {
    private static final String FILE = "app_text_cache";

    private static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setCache(String key, String value, long validMillis) {
        sp().edit().putString(key, value).putLong(key + "#expire", System.currentTimeMillis() + validMillis).apply();
    }

    public static String getCache(String key) {
        if (System.currentTimeMillis() > sp().getLong(key + "#expire", 0)) {
            sp().edit().remove(key).remove(key + "#expire").apply();
            return null;
        }
        return sp().getString(key, null);
    }
}
