package com.evtavan.hy.customview.video;

import java.io.File;

/**
 * File checks for recorded audio.
 */
public class FileSaveUtil {
    public static boolean isFileExists(File file) {
        return file != null && file.exists() && file.isFile() && file.length() > 0;
    }
}
