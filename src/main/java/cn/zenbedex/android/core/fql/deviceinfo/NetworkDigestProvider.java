/*
 * As a DataSupplier, returns network type info from DeviceInfoCollector2 using the
 * ConnectivityManager it was given. It also offers a static helper that hashes bytes with a
 * MessageDigest and renders the result as lowercase hex padded on the left.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.core.fql.deviceinfo.supplier.DataSupplier;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkDigestProvider implements DataSupplier {
    private final Context mContext;
    private final ConnectivityManager connectivityManager;

    public NetworkDigestProvider(Context context, ConnectivityManager manager) {
    	this.connectivityManager = manager;
        this.mContext = context;
    }

    /**
     * Null input and a missing algorithm both yield "". BigInteger(1, digest) reads the digest as
     * an unsigned number, so leading zero bytes vanish from toString(16); for example, a digest
     * starting 0x0a loses one hex digit. The loop then prepends the decoded prefix until the
     * length is at least 32.
     */
    public static String digestHex(byte[] data) {
        if (data == null) return "";
        try {
            MessageDigest md = MessageDigest.getInstance(decodeString("", 13));
            md.reset();
            md.update(data);
            byte[] digest = md.digest();
            String hex = new BigInteger(1, digest).toString(16).toLowerCase();
            // 左侧补齐到32个字符
            while (hex.length() < 32) {
                hex = decodeString("", 89) + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(decodeString("", 121) + CollectorError.catchErr(e), e);
        }
        return "";
    }

    private static String decodeString(String a, int b) {
        try {
            int len = a.length() / 2;
            char c[] = a.toCharArray();
            byte byteArray[] = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte)(("".indexOf(c[2 * i])) << 4 | 
                        "".indexOf(c[2 * i + 1]));
            };
            // Byte 0 is XORed with 0x3e and later bytes with b ^ 0x69, so b = 13 gives 0x0d ^ 0x69
            // = 0x64.
            byte val = (byte)(b ^ 0x69);
            byteArray[0] = (byte) ((byteArray[0]) ^ 0x3e);
            byte oldByte = byteArray[0];
            for (int i = 1; i < len; i++) {
                byte temp = byteArray[i];
                byteArray[i] = (byte)((oldByte) ^ (byteArray[i]) ^ ( val));
                oldByte = temp;
            };
            return new String(byteArray,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final Object get() { 
        // Uses the manager passed to the constructor instead of looking one up from the context.
        return DeviceInfoCollector2.getNetworkTypeInfo(mContext,connectivityManager);
    }
}
