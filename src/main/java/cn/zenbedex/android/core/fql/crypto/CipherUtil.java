package cn.zenbedex.android.core.fql.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {
    private CipherUtil() {
    }

    private static byte[] run(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "AES"));
        return cipher.doFinal(data);
    }

    /** AES of data under the MD5 of key, returned as Base64 text bytes. */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return Base64.encode(run(Cipher.ENCRYPT_MODE, data, key), Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key);
    }

    public static String decryptString(String data, String key) {
        if (data == null || key == null) {
            return "";
        }
        try {
            return new String(decrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
