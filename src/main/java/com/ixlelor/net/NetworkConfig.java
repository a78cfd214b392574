package com.ixlelor.net;

import android.content.Context;

import com.ixlelor.base.PreferenceStore;
import com.ixlelor.base.UserManager;
import com.ixlelor.jni.NativeHelper;
import com.ixlelor.net.listener.NetworkLogListener;

/** Settings every SDK request carries; one shared instance. */
public class NetworkConfig {
    private static volatile NetworkConfig instance = new NetworkConfig();
    Context context;
    String serverUrl = "";
    boolean debug;
    String businessName = "";
    String packageName = "";
    String sdkVersionName = "";
    String appVersionName = "";
    NativeHelper nativeHelper = new NativeHelper();
    String domain = "";
    UserManager userManager;
    volatile String imei = "";
    PreferenceStore preferenceStore;
    NetworkLogListener logListener;

    public static NetworkConfig with(Context context) {
        instance.context = context == null ? null : context.getApplicationContext();
        return instance;
    }

    static NetworkConfig get() {
        return instance;
    }

    public static void updateImei(String imei) {
        instance.imei = imei == null ? "" : imei;
    }

    public NetworkConfig setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public NetworkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public NetworkConfig setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public NetworkConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public NetworkConfig setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
        return this;
    }

    public NetworkConfig setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        return this;
    }

    public NetworkConfig setNativeHelper(NativeHelper nativeHelper) {
        this.nativeHelper = nativeHelper;
        return this;
    }

    public NetworkConfig setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public NetworkConfig setUserManager(UserManager userManager) {
        this.userManager = userManager;
        return this;
    }

    public NetworkConfig setImei(String imei) {
        this.imei = imei == null ? "" : imei;
        return this;
    }

    public NetworkConfig setPreferenceStore(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
        return this;
    }

    public NetworkConfig setLogListener(NetworkLogListener logListener) {
        this.logListener = logListener;
        return this;
    }
}
