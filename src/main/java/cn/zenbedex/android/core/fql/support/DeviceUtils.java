package cn.zenbedex.android.core.fql.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.zenbedex.android.core.fql.CollectorRegistry;
import cn.zenbedex.android.core.fql.deviceinfo.DeviceInfoCollector2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * 设备信息通用工具类
 *
 */
public final class DeviceUtils
implements CollectorRegistry.Supplier{

  private final Context mContext;

  public DeviceUtils(Context context) {
    mContext = context;
  }

  public static boolean hasPermission(final Context context, final String permission) {
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  private static String decode(String s, int c) {
    String h="";
    byte[] bs;
    try {
      bs = new byte[s.length() / 2];
      char[] hc = s.toCharArray();
      for (int i = 0; i < bs.length; i++) {
        bs[i] = (byte) ((h.indexOf(hc[i*2]) << 4) | h.indexOf(hc[i*2+1]));
      }
      byte s2 = (byte) (c ^ '3');
      bs[0] ^= '\25';
      byte c1 = bs[0];
      for (int i = 1; i < bs.length; i++) {
        byte t = bs[i+0];
        bs[i] = (byte) (c1 ^ bs[i] ^ s2);
        c1 = t;
      }
      return new String(bs, h);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String randomId() {
    char[] letters = {};
    StringBuffer sb = new StringBuffer();
    Random rand = new Random();
    for (int i = 0; i < 36; ) {
      int x = (int) Math.abs((rand.nextInt() + System.nanoTime()) % 36);
      if (x >= 0 && x < 36) {
        sb.append(letters[x]);
        ++i;
      }
    }
    return sb.toString();
  }

  public static boolean isSdkAtLeast(final int sdkVersionCode) {
    return Build.VERSION.SDK_INT >= sdkVersionCode;
  }

  public static boolean isSdkBelow(final int sdkVersionCode) {
    return Build.VERSION.SDK_INT < sdkVersionCode;
  }

  public static String hashString(String inputString) {
    if (null == inputString) {
      return "";
    }
    try {
      final byte[] inputBytes = inputString.getBytes(decode("", 110));
      MessageDigest digester = MessageDigest.getInstance(decode("", 16));
      digester.reset();
      digester.update(inputBytes);
      final byte[] hashComputed = digester.digest();
      String hashedString = (new BigInteger(1, hashComputed)).toString(16).toLowerCase();
      while (hashedString.length() < 32) {
        hashedString = decode("", 112) + hashedString;
      }
      return hashedString;
    } catch (Exception e) {
      LogUtil.e(decode("", 102)+ CollectorError.catchErr(e),e);
      return "";
    }

  }

  public static String hashBytes(byte[] b) {
    if (null == b) {
      return "";
    }
    try {
      MessageDigest digester = MessageDigest.getInstance(decode("", 66));
      digester.reset();
      digester.update(b);
      final byte[] hashComputed = digester.digest();
      String hashedString = (new BigInteger(1, hashComputed)).toString(16).toLowerCase();
      while (hashedString.length() < 32) {
        hashedString = decode("", 49) + hashedString;
      }
      return hashedString;
    } catch (NoSuchAlgorithmException e) {
      LogUtil.e(decode("", 34)+CollectorError.catchErr(e),e);
      return "";
    }

  }

  /**
   * 字节数组转为大写十六进制字符串
   *
   * @param b the byte array
   * @return the hex string
   */
  public static String toHexUpper(byte[] b){
    String hexString = "";
    StringBuffer sb;
    if (b != null) {
      sb = new StringBuffer();
      for (int n = 0; n < b.length; n++) {
        String stmp = java.lang.Integer.toHexString(b[n] & 0xFF);
        sb.append((stmp.length() == 1) ? "".concat(stmp) : stmp);
      }
      hexString = sb.toString();
      hexString = hexString.toUpperCase();
    }
    return hexString;
  }

  /**
   * @param hex the hex string
   * @return Example:  "302c373512bde92129e0b7614fdaa45870ef9a3f" --> byte[]
   */
  public static byte[] hexToBytes(String hex){
    byte[] bytes = null;
    if(hex != null && hex.length() > 0){
      bytes = new byte[hex.length() / 2];
      for (int i = 0; i < hex.length() / 2; i++)
      {
        bytes[i] = (byte) ( ( Integer.parseInt(hex.substring(2 * i, 2 * i + 1), 16 ) << 4 ) + Integer.parseInt(hex.substring(2 * i + 1, 2 * i + 2), 16));
      }
    }
    return bytes;
  }


  public static boolean hasAnyPermission(final Context context, final String... permissions) {
    boolean res = false;
    for (int index = 0; index < 2; ++index) {
      if (hasPermission(context, permissions[index])) {
        res = true;
      }
    }
    return res;
  }

  @Override
  public final Object get() {
    return DeviceInfoCollector2.getFilesDirPath(mContext);
  }
}
