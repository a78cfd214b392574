/*
 * Stores and reads loose key-value pairs in one private SharedPreferences file named by
 * SP_FILE_NAME. Writes pick the typed putter from the value's runtime class, and reads pick the
 * typed getter from the default value's class. A key must therefore be read with a default of the
 * same type it was stored as. Every write goes through apply(), which updates memory at once and
 * saves to disk in the background.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpUtils {

    public static final String SP_FILE_NAME = "ixlelor_sp_utils";

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString text; a null value also
            // reaches this branch and throws NullPointerException at toString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when the stored type differs from the
        // getter's, for example a key written as an Integer and read here with a String default.
        if (defValue instanceof String) {
            return sharedPreferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        } else {
            // Defaults of any other type, or null, skip the file and return the default itself; a
            // Double written above as text reads back only with a String default, so 1.5 comes
            // back as "1.5".
            return defValue;
        }
    }


    public static boolean containsKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * <p>
     * 检索sp 文件的所有 key value 对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A write is built only when the key exists, so removing a missing key changes nothing.
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }


    public static void clearAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
