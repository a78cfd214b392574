// Stand-in for the JPush SDK (not served by any registry): keeps the alias locally, no push channel.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static boolean stopped;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
