/*
 * Closes streams while swallowing errors, and copies one file to another in buffered chunks,
 * relying on close to release both streams on success or failure.
 */
package com.evtavan.hy.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamUtil {

    /**
     * Null entries are skipped, and an IOException from one close is printed while the loop goes
     * on, so later streams still get closed.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false if the parent directory cannot be made or any IOException occurs, which can
     * leave dst partly written. A 10000-byte file is read in chunks of 4096, 4096 and 1808 bytes,
     * then read returns -1.
     */
    public static boolean copyFile(File src, File dst) {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        boolean completed = true;
        try {
            File dir = dst.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs())
                return false;
            input = new BufferedInputStream(new FileInputStream(src));
            output = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            completed = false;
        } finally {
            // Also runs after the early return, when both streams are still null and close skips
            // them.
            StreamUtil.close(input, output);
        }
        return completed;
    }
}
