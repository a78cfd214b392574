package com.evtavan.hy.util;

import android.content.Context;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;

import java.io.File;
import java.util.Set;

/**
 * Sizes and clean-up of the downloaded lessons kept in the Polyv download folder.
 */
public class FileUtils {

    public static void delFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                size += sizeOf(c);
            }
        }
        return size;
    }

    /** Bytes taken by all downloaded lessons. */
    public static long getDownloadedSizeL() {
        return sizeOf(((LiveApplication) LiveApplication.getApplication()).downLoadSaveDirNew);
    }

    /** Bytes of the downloaded lessons whose viewing right has expired; their vids go into vidSet. */
    public static long getExpiredVodSizeL(Context context, Set<String> vidSet) {
        vidSet.clear();
        long size = 0;
        for (PolyvDownloadInfo info : PolyvDownloadSQLiteHelper.getInstance(context).getAll()) {
            if (UIUtils.isExipired(info.getExpiredTime())) {
                vidSet.add(info.getVid() + "_" + info.getBitrate());
                size += info.getFilesize() > 0 ? info.getFilesize() : info.getTotal();
            }
        }
        return size;
    }

    /** Deletes the expired lessons found by getExpiredVodSizeL. */
    public static void deleteDepressedVods(Context context, Set<String> vidSet) {
        for (String key : vidSet) {
            int sep = key.lastIndexOf('_');
            String vid = sep > 0 ? key.substring(0, sep) : key;
            int bitrate = sep > 0 ? UIUtils.stringCovertToInt(key.substring(sep + 1), 0) : 0;
            PolyvUtils.deleteTask(context, vid, bitrate);
        }
        vidSet.clear();
    }
}
