// Stand-in for NetEase NIM UIKit (not served by any registry): kit files under the app's external (or internal) files folder.
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    public static String getDirectoryByDirType(StorageType type) {
        Context c = NimUIKit.getContext();
        File base = c.getExternalFilesDir(null);
        if (base == null) base = c.getFilesDir();
        File dir = new File(base, "nim/" + type.getStoragePath());
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getWritePath(String fileName, StorageType type) {
        return getDirectoryByDirType(type) + fileName;
    }

    public static String getReadPath(String fileName, StorageType type) {
        String path = getWritePath(fileName, type);
        return new File(path).exists() ? path : "";
    }
}
