package com.evtavan.hy.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;

/**
 * Storage volumes the app can save downloads to: the shared storage first, then each removable
 * card (its app-specific folder's volume root).
 */
public class StorageUtils {

    public static ArrayList<StorageBean> getStorageData(Context context) {
        ArrayList<StorageBean> list = new ArrayList<>();
        add(list, Environment.getExternalStorageDirectory(), false);
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int cut = path.indexOf("/Android/data");
                add(list, cut > 0 ? new File(path.substring(0, cut)) : dirs[i], true);
            }
        }
        return list;
    }

    private static void add(ArrayList<StorageBean> list, File root, boolean removable) {
        if (root == null) {
            return;
        }
        long total = 0;
        long free = 0;
        try {
            StatFs fs = new StatFs(root.getAbsolutePath());
            total = fs.getTotalBytes();
            free = fs.getAvailableBytes();
        } catch (IllegalArgumentException ignored) {
        }
        list.add(new StorageBean(root.getAbsolutePath(), total, free, removable));
    }
}
