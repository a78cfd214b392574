package com.evtavan.hy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Options of the NetEase IM SDK: the app key from the manifest meta-data com.netease.nim.appKey and
 * the SDK's storage folder (app-specific external storage, or internal files when there is none).
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = readAppKey(context);
        options.sdkStorageRootPath = storageRoot(context);
        options.preloadAttach = true;
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        options.sessionReadAck = true;
        options.asyncInitSDK = true;
        options.checkManifestConfig = false;
        return options;
    }

    private static String storageRoot(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "nim").getAbsolutePath();
    }

    private static String readAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString("com.netease.nim.appKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
