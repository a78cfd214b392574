// Stand-in for NetEase NIM UIKit (not served by any registry): kit preferences kept in SharedPreferences.
package com.netease.nim.uikit.impl.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    public static boolean isEarPhoneModeEnable() {
        return prefs().getBoolean(KEY_EAR_PHONE_MODE, true);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        prefs().edit().putBoolean(KEY_EAR_PHONE_MODE, on).apply();
    }

    private static SharedPreferences prefs() {
        return NimUIKit.getContext().getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
