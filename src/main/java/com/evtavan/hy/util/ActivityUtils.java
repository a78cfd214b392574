package com.evtavan.hy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Opens an app screen named by a web page: className is the simple name of an activity in
 * ui.activity (or a full class name); the JSON object's entries become string extras.
 */
public class ActivityUtils {
    private static final String ACTIVITY_PACKAGE = "com.evtavan.hy.ui.activity.";

    public static void toActivity(Context context, String className, String json) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        try {
            Class<?> cls = Class.forName(className.contains(".") ? className : ACTIVITY_PACKAGE + className);
            Intent intent = new Intent(context, cls);
            if (!TextUtils.isEmpty(json)) {
                JSONObject params = new JSONObject(json);
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, params.optString(key));
                }
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            android.util.Log.e("ActivityUtils", "toActivity " + className, e);
        }
    }
}
