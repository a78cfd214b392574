/*
 * Computes MD5 digests of strings, byte arrays and files, returning either raw bytes or hex text
 * built by HexDump.toHex. The methods fail differently: MD5 and getStreamMD5 return null on any
 * error, getMD5 wraps errors in a RuntimeException, and getStringMD5 returns null for blank input.
 */
package com.evtavan.hy.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public abstract class MD5Utils {

    /**
     * Encodes with the platform default charset, while getStringMD5 uses UTF-8, so non-ASCII text
     * can hash differently between the two. Any exception, including a null str, gives null.
     */
    public static final byte[] MD5(String str) {
        try {
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            return mdTemp.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexDump.toHex(digest.digest(input));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Reads the file in 4096-byte chunks and hashes only the n bytes actually read. dumpstr is set
     * only after the whole file is read, so a missing or unreadable file returns null.
     */
    public static String getStreamMD5(String filePath) {
        BufferedInputStream bis = null;
        String dumpstr = null;

        try {
            int bufferSize = 4096;
            byte[] dataBytes = new byte[bufferSize];
            MessageDigest md = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(filePath));

            int n;
            while((n = bis.read(dataBytes)) > 0) {
                md.update(dataBytes, 0, n);
            }

            bis.close();
            byte[] digestValue = md.digest();
            dumpstr = HexDump.toHex(digestValue);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(bis != null) {
                try {
                    bis.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return dumpstr;
    }

    public static String getStringMD5(String src) {
        try {
            // Whitespace-only input returns null; "  " gives null, while " a " is hashed with its
            // spaces.
            if(src != null && src.trim().length() >= 1) {
                byte[] bytes = src.getBytes("UTF-8");
                return getMD5(bytes);
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
