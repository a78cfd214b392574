/*
 * Stores and reads app settings in the private SharedPreferences file named by cache, with typed
 * helpers for the login token and a file storage path. The generic put picks the editor call from
 * the runtime class of the value, and get picks the getter from the runtime class of the default,
 * so a value must be read back with a default of the same type it was written as. Writes through
 * put and remove go through SharedPreferencesCompat, which uses the editor's apply when it can be
 * found and commit otherwise. putLong and setBoolean always commit synchronously.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String cache = "share_data";

    public static final String cache_config = "share_data_config";

    /**
     * 保存TOKEN到Cache中
     */
    public static void setToken(Context context, String token) {
        put(context, "token", token);
    }

    public static void setNimFileStoragePath(Context context, String path) {
        put(context, "nim_files_storage_path", path);
    }

    /**
     * 得到TOKEN
     */
    public static String getToken(Context context) {
        // The default is a String, so get reads with getString and returns "" for an absent key;
        // the concatenation turns the Object result into a String.
        return "" + get(context, "token", "");
    }

    public static String getNimFileStoragePath(Context context) {
        return "" + get(context, "nim_files_storage_path", "");
    }

    /**
     * 保存数据
     * @param context   上下文
     * @param key   键值
     * @param object    值
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Types other than String, Integer, Boolean, Float and Long fall to the last branch and
        // are stored as their toString text. A Double 1.5 is saved as the String "1.5" and must be
        // read back with a String default. object must not be null, since that branch calls
        // toString on it.
        if(object instanceof String) {
            editor.putString(key, (String)object);
        } else if(object instanceof Integer) {
            editor.putInt(key, ((Integer)object).intValue());
        } else if(object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean)object).booleanValue());
        } else if(object instanceof Float) {
            editor.putFloat(key, ((Float)object).floatValue());
        } else if(object instanceof Long) {
            editor.putLong(key, ((Long)object).longValue());
        } else {
            editor.putString(key, object.toString());
        }

        // The compat helper prefers apply, which returns before the disk write finishes, and falls
        // back to commit.
        SPUtils.SharedPreferencesCompat.apply(editor);
    }

    /**
     * 得到保存的数据
     * @param context   上下文
     * @param key   键值
     * @param defaultObject 默认值
     * @return  返回类型
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        // Only the default's class decides which getter runs: "" reads a String, 0 an int, false a
        // boolean, 0f a float and 0L a long. Any other default, including null, returns null
        // without reading the stored value.
        return defaultObject instanceof String?sharedPreferences.getString(key, (String)defaultObject):(defaultObject instanceof Integer?Integer.valueOf(sharedPreferences.getInt(key, ((Integer)defaultObject).intValue())):(defaultObject instanceof Boolean?Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean)defaultObject).booleanValue())):(defaultObject instanceof Float?Float.valueOf(sharedPreferences.getFloat(key, ((Float)defaultObject).floatValue())):(defaultObject instanceof Long?Long.valueOf(sharedPreferences.getLong(key, ((Long)defaultObject).longValue())):null))));
    }

    /**
     * 删除key保存的值
     * @param context   上下文
     * @param key       key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);

        // Removal goes through the same apply-or-commit path as put.
        SPUtils.SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取所有保存的值
     * @param context   上下文
     * @return  返回数据
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * 获取long数据
     * @param context   上下文
     * @param key   键值
     * @param defaultValue  默认
     * @return  返回数据
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, unlike put, so the write has finished
        // when this returns.
        sharedPreferences.edit().putLong(key, value).commit();
    }


    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cache, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    public SPUtils() {
    }

    /**
     * 同步数据
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, and reused for every call. null
         * means Editor has no public no-argument apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private SharedPreferencesCompat() {
        }

        private static Method findApplyMethod() {
            try {
                Class editorClass = SharedPreferences.Editor.class;
                return editorClass.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * If apply was found but invoking it throws one of the three caught exceptions, control
         * falls through to commit, so the edits are still written. commit runs only when apply was
         * not found or failed.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if(sApplyMethod != null) {
                    sApplyMethod.invoke(editor, new Object[0]);
                    return;
                }
            } catch (IllegalArgumentException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            }

            editor.commit();
        }
    }
}
