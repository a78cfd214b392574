/*
 * Holds one process-wide upload listener behind a lazily created singleton: getInstance creates
 * the instance on first use, while getInStance returns the current instance as is, which is null
 * until getInstance or setInStance has run.
 */
package com.netease.nim.uikit.util;

/**
 * 保存上传监听的单例
 */

public class LibUploadUtils {

    private static LibUploadUtils inStance;
    private LibUploadListerner uploadListerner;

    private LibUploadUtils() {
    }

    public static LibUploadUtils getInStance() {
        return inStance;
    }

    public static LibUploadUtils getInstance() {
        if (inStance == null) {
            inStance = new LibUploadUtils();
        }
        return inStance;
    }

    public static void setInStance(LibUploadUtils inStance) {
        LibUploadUtils.inStance = inStance;
    }

    public LibUploadListerner getUploadListerner() {
        return uploadListerner;
    }

    public void setUploadListerner(LibUploadListerner uploadListerner) {
        this.uploadListerner = uploadListerner;
    }
}
