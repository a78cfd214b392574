package com.ixlelor.device_fingerprint;

import android.content.Context;

import com.ixlelor.net.NetworkUtils;

/** Device fingerprint: the md5 of the device id, computed once at init. */
public final class DeviceFingerprintManager {
    private static volatile String fingerprint = "";

    private DeviceFingerprintManager() {
    }

    public static void checkDeviceFinger(Context context) {
        String id = context == null ? null : NetworkUtils.getDeviceId(context);
        String md5 = id == null ? null : NetworkUtils.md5Of(id);
        fingerprint = md5 == null ? "" : md5;
    }

    public static String getFingerprint() {
        return fingerprint;
    }
}
