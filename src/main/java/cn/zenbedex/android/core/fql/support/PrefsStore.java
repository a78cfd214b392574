package cn.zenbedex.android.core.fql.support;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed SharedPreferences access; the default value's type picks the getter. */
public final class PrefsStore {
    private static final String STORE = "fm_store";
    private static final String PREFS = "fm_prefs";

    private PrefsStore() {
    }

    public static Object get(Context context, String key, Object defValue) {
        return get(context, STORE, key, defValue);
    }

    public static Object get(Context context, String file, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        try {
            if (defValue instanceof Integer) {
                return sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                return sp.getLong(key, (Long) defValue);
            } else if (defValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return sp.getFloat(key, (Float) defValue);
            }
            return sp.getString(key, defValue == null ? null : defValue.toString());
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void put(Context context, String key, Object value) {
        put(context, STORE, key, value);
    }

    public static Object getPref(Context context, String key, Object defValue) {
        return get(context, PREFS, key, defValue);
    }

    public static void putPref(Context context, String key, Object value) {
        put(context, PREFS, key, value);
    }

    private static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
