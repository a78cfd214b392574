package com.ixlelor.base;

import android.content.Context;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.SpUtils;

/** The signed-in pay user (token and uid) of the H5 cashier. */
public final class UserManager {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_UID = "user_uid";
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PreferenceStore.getInstance().getString(KEY_TOKEN);
    }

    public String getUid() {
        return PreferenceStore.getInstance().getString(KEY_UID);
    }

    public void setUser(String uid, String token) {
        PreferenceStore.getInstance().putString(KEY_UID, uid);
        PreferenceStore.getInstance().putString(KEY_TOKEN, token);
    }

    public void clear() {
        Context context = FqlPaySDK.getContext();
        if (context != null) {
            SpUtils.removeValue(context, KEY_TOKEN);
            SpUtils.removeValue(context, KEY_UID);
        }
    }
}
