package com.ixlelor.base;

import android.content.Context;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.SpUtils;

/** SDK values kept in the SDK's shared preferences (IMEI, anti-fraud config). */
public final class PreferenceStore {
    private static final String KEY_IMEI = "imei";
    private static final String KEY_ANTI_CONFIG = "anti_config";
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    String getString(String key) {
        Context context = FqlPaySDK.getContext();
        if (context == null) {
            return "";
        }
        Object value = SpUtils.getValue(context, key, "");
        return value == null ? "" : value.toString();
    }

    void putString(String key, String value) {
        Context context = FqlPaySDK.getContext();
        if (context != null) {
            SpUtils.putValue(context, key, value == null ? "" : value);
        }
    }

    public String getImei() {
        return getString(KEY_IMEI);
    }

    public void setImei(String imei) {
        putString(KEY_IMEI, imei);
    }

    public String getAntiConfig() {
        return getString(KEY_ANTI_CONFIG);
    }

    public void setAntiConfig(String config) {
        putString(KEY_ANTI_CONFIG, config);
    }
}
