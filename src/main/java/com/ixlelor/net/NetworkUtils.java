/*
 * Static helpers for an Android app that read connection state, device identifiers, Wi-Fi and
 * telephony details, and map network failures to NetworkException codes. Identifier lookups go
 * through getTelephonyManager and getWifiManager, which return a manager only when the matching
 * permission is granted and null otherwise, so callers fall back or return empty strings.
 * getDeviceId reads the shared cachedDeviceId first; only setCachedDeviceId writes it. buildUrl
 * hashes an API path through md5Of and toMd5Hex, and readWlanMacFromFile releases its streams
 * through closeQuietly.
 */
package com.ixlelor.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * 工具类
 */
public class NetworkUtils {

	// Cached device id, so we don't need to ask telephony management service
	// over and over
	private static String cachedDeviceId = "";
	private static final String HTTPS_PREFIX = "https://";
	private static final String HTTP_PREFIX = "http://";

	/**
	 * Hashes the bytes of content in the platform default charset; a null argument gives null
	 * rather than a hash.
	 */
	public static String md5Of(String content) {
		if (content == null) {
			return null;
		}
		return toMd5Hex(content.getBytes());
	}

	@SuppressWarnings("deprecation")
	/**
	 * 检测 WIFI 是否已连接
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isWifiConnected(Context ctx) {
		// Only the type of the active network is compared; unlike getNetworkType, isConnected is
		// not consulted.
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(ctx.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 检测移动网络是否已连接
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isMobileConnected(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(ctx.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		// Any other active type, such as Ethernet, yields false here and in isWifiConnected.
		return info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	@SuppressWarnings("deprecation")
	/**
	 * 检测网络是否可用
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(ctx.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Uses isAvailable rather than isConnected, so a network that is available but not yet
		// connected counts as true.
		return info != null && info.isAvailable();
	}

	/**
	 * @Description 获取当前手机的device id
	 * @param context
	 * @return deviceId
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("HardwareIds")
	public static String getDeviceId(Context context) {

		// A non-empty cached value is returned even when context is null, and nothing computed
		// below is stored back into the cache.
		String deviceId = cachedDeviceId;

		// First try to get from cache
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}

		if (context == null) {
			return null;
		}

		try {

			// ANDROID_ID is the first source; the telephony values are consulted only when it is
			// rejected.
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (deviceId != null) {
				deviceId = deviceId.trim();
			}

			// An ANDROID_ID made only of zeros, e.g. "0000", or equal to the shared value below,
			// counts as missing and falls through to the telephony lookups.
			if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.replaceAll("0", ""))
					|| "9774d56d682e549c".equals(deviceId)) {

				// Without READ_PHONE_STATE the method returns null here, before any generated id
				// can be substituted.
				TelephonyManager tm = getTelephonyManager(context);
				if (tm == null) {
					return null;
				}

				// Fallback order is device id, then SIM serial, then subscriber id; each is read
				// only when the previous one is empty.
				deviceId = tm.getDeviceId();

				if ("9774d56d682e549c".equals(deviceId)) {
					deviceId = com.ixlelor.tools.DeviceIdUtils.generateDeviceId();
				}
				if (TextUtils.isEmpty(deviceId)) {
					deviceId = tm.getSimSerialNumber();

				}

				if (TextUtils.isEmpty(deviceId)) {
					deviceId = tm.getSubscriberId();
				}
			}

			// A null result here is replaced by a generated id, while an exception yields null.
			if (deviceId != null) {
				deviceId = deviceId.trim();
			} else {
				deviceId = com.ixlelor.tools.DeviceIdUtils.generateDeviceId();
			}

		} catch (Exception t) {
			// Any failure is reported and turns the result into null, so a later call retries the
			// whole lookup.
			ErrorReporter.report(90000000, t, 0);
			deviceId = null;
		}
		return deviceId;
	}

	/**
	 * 在android6.0和android 6.0以上需要检测runtime permission
	 *
	 * @param context
	 * @return
	 */
	public static TelephonyManager getTelephonyManager(Context context) {
		// Returns null when READ_PHONE_STATE is not granted; from Android M the context's runtime
		// check is used, and earlier versions ask PackageManager for this package.
		TelephonyManager telephonyManager = null;
		boolean can;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			can = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		} else {
			can = context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}
		if (can) {
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return telephonyManager;
	}

	/**
	 * 获取 wifi ssid
	 *
	 * @param mContext
	 * @return
	 */
	public static String getWifiSsid(Context mContext) {
		// Missing context and missing ACCESS_WIFI_STATE both produce "" rather than null.
		if (mContext == null) {
			return "";
		}
		boolean can;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			can = mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
		} else {
			can = mContext.getPackageManager().checkPermission(Manifest.permission.ACCESS_WIFI_STATE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}
		if (can) {
			WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			String ssid = info != null ? info.getSSID() : "";
			if (TextUtils.isEmpty(ssid)) return "";
			// Every double quote is removed, e.g. "\"HomeNet\"" becomes HomeNet.
			return ssid.replace("\"", "");
		}
		return "";
	}

	/**
	 * 获取 WifiManager
	 *
	 * @param mContext
	 * @return
	 */
	@Nullable
	public static WifiManager getWifiManager(Context mContext) {
		// Uses the same permission check as getWifiSsid, but returns the manager itself so callers
		// can make several queries.
		boolean can;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			can = mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
		} else {
			can = mContext.getPackageManager().checkPermission(Manifest.permission.ACCESS_WIFI_STATE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}
		if (can) {
			return (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		}
		return null;
	}

	/**
	 * 获取wifi mac地址
	 *
	 * @param mContext
	 * @return
	 */
	public static String getWifiBssid(Context mContext) {
		// "" is returned only when the manager or connection info is unavailable; otherwise the
		// BSSID is passed through as given.
		WifiManager wm = getWifiManager(mContext);
		if (wm != null) {
			WifiInfo info = wm.getConnectionInfo();
			if (info != null) {
				return info.getBSSID();
			}
		}
		return "";
	}

	/**
	 * 获取mac地址
	 *
	 * @param mContext
	 * @return
	 */
	@SuppressLint("HardwareIds")
	public static String getMacAddress(Context mContext) {
		// Three sources are tried in turn: WifiInfo, the sysfs file read by a shell command, and
		// the wlan0 interface. The first two are filtered by isValidMacAddress; the last result is
		// returned unchecked and may be null.
		WifiManager wm = getWifiManager(mContext);
		if (null != wm) {
			String macAddress = wm.getConnectionInfo().getMacAddress();

			if (isValidMacAddress(macAddress)) {
				return macAddress;
			}
		}

		String newWlanMac = readWlanMacFromFile();
		if (isValidMacAddress(newWlanMac)) {
			return newWlanMac;
		}

		return getWlanMacAddress();
	}

	/**
	 * 获取电话号码
	 *
	 * @param context
	 * @return
	 */
	@SuppressLint("HardwareIds")
	public static String getPhoneNumber(Context context) {
		// "" without permission; otherwise whatever getLine1Number reports.
		TelephonyManager telManager = getTelephonyManager(context);
		if (telManager != null) {
			return telManager.getLine1Number();
		}
		return "";
	}

	/**
	 * 获取网络类型
	 *
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager con_manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = con_manager.getActiveNetworkInfo();
		// netType starts as "3G", so the listed 3G subtypes return it unchanged.
		String netType = "3G";
		if (activeNetInfo != null) {
			if (activeNetInfo.isConnected()) {
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return "WIFI";
				} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					String mobileType = activeNetInfo.getSubtypeName();
					switch (activeNetInfo.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
							return "2G";

						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							return netType;

						case TelephonyManager.NETWORK_TYPE_LTE:
							return "4G";

						// Unlisted subtypes fall back to the subtype name. For example, an
						// unlisted subtype named "WCDMA" gives "3G", while any other name is
						// returned as given.
						default:
							// 中国移动 联通 电信 三种3G制式
							if (mobileType.equalsIgnoreCase("TD-SCDMA")
									|| mobileType.equalsIgnoreCase("WCDMA")
									|| mobileType.equalsIgnoreCase("CDMA2000")) {
								netType = "3G";
							} else {
								netType = mobileType;
							}
							return netType;
					}
				}
			}
		}
		// Reached when there is no active network, it is not connected, or its type is neither
		// Wi-Fi nor mobile.
		return "";
	}

	/**
	 * 获取运营商类型
	 *
	 * @param context
	 * @return
	 */
	@SuppressLint("HardwareIds")
	public static String getOperatorName(Context context) {
		TelephonyManager telManager = getTelephonyManager(context);
		// No permission gives a null IMSI, which leads straight to "".
		String imsi = telManager == null ? null : telManager.getSubscriberId();
		if (!TextUtils.isEmpty(imsi)) {
			// Only these five prefixes map to a label; any other IMSI gives "".
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
				return "移动";
			else if (imsi.startsWith("46001"))
				return "联通";
			else if (imsi.startsWith("46003"))
				return "电信";
		}
		return "";
	}

	/**
	 * 获取手机屏幕尺寸
	 *
	 * @param context
	 * @return ss[0]-width;ss[1]-height
	 */
	public static int[] getScreenSize(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Metrics come from the default display in pixels; the array is width first, then height.
		manager.getDefaultDisplay().getMetrics(metrics);
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/**
	 * 把byte[]类型计算成md5加密字符串并返回
	 *
	 * @param source
	 * @return
	 */
	public static String toMd5Hex(byte[] source) {
		char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f'};
		try {
			// 获得MD5摘要算法的MessageDigest对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(source);
			// 获得密文
			byte buf[] = mdInst.digest();
			// Two hex characters per digest byte, so MD5's 16 bytes give a 32-character string.
			char str[] = new char[buf.length * 2];
			int k = 0;
			// 把密文转换成16进制的字符串形式
			for (byte b : buf) {
				// The high nibble comes first. For byte 0xAB (-85), the sign-extended int shifted
				// right by 4 and masked with 0xf gives 0xA, and b & 0xf gives 0xB, so the output
				// is "ab".
				str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
				str[k++] = HEX_DIGITS[b & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			// 如果没有MD5算法则返回null
			return null;
		}
	}

	/**
	 * 设置deviceId
	 *
	 * @param deviceId
	 */
	public static void setCachedDeviceId(String deviceId) {
		// Null or empty ids are ignored, so the cache cannot be cleared through this method.
		if (!TextUtils.isEmpty(deviceId)) {
			NetworkUtils.cachedDeviceId = deviceId;
		}
	}

	/**
	 * 是否有效的mac地址
	 *
	 * @param mac
	 * @return
	 */
	public static boolean isValidMacAddress(String mac) {
		// The all-zero "02:..." value is rejected along with null and empty, which makes
		// getMacAddress move on to its next source.
		return !TextUtils.isEmpty(mac) && !"02:00:00:00:00:00".equals(mac);
	}

	/**
	 * 获取代理地址
	 *
	 * @return
	 */
	public static String getProxyHost() {
		// Reads the JVM system property; null means no proxy is configured.
		return System.getProperty("http.proxyHost");
	}

	public static boolean isProxyEnabled() {
		return !TextUtils.isEmpty(getProxyHost());
	}

	/**
	 * Gives 1 when a proxy host is set and 0 otherwise, using the same test as isProxyEnabled.
	 */
	public static int getProxyState() {
		return TextUtils.isEmpty(getProxyHost()) ? 0 : 1;
	}

	/**
	 * 获取wlan mac地址
	 *
	 * @return
	 */
	private static String getWlanMacAddress() {
		String macSerial = null;
		try {
			// Only the interface named wlan0 (case-insensitive) is read; a null hardware address
			// returns null, and any exception is swallowed, leaving null.
			List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface nif : networkInterfaces) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return null;
					}

					StringBuilder macBuilder = new StringBuilder();
					for (byte b : macBytes) {
						// Each byte is written as two upper-case hex digits plus a colon, e.g.
						// bytes 0x1A and 0x2B give "1A:2B:". The trailing colon is removed below.
						macBuilder.append(String.format("%02X:", b));
					}

					if (macBuilder.length() > 0) {
						macBuilder.deleteCharAt(macBuilder.length() - 1);
					}
					macSerial = macBuilder.toString();
					break;
				}
			}

		} catch (Exception ex) {
		}
		return macSerial;
	}

	/**
	 * 从文件中读取
	 *
	 * @return
	 */
	private static String readWlanMacFromFile() {
		LineNumberReader input = null;
		InputStreamReader fstream = null;
		Process ifc = null;
		try {
			// Runs a shell cat and reads only the first line of its output, trimmed.
			ifc = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			fstream = new InputStreamReader(ifc.getInputStream());
			input = new LineNumberReader(fstream);
			String result = "";
			String res;
			while (result != null) {
				res = input.readLine();
				if (res == null) {
					break;
				} else {
					result = res.trim();
					break;
				}
			}
			// "" when the command prints nothing; exceptions also end in "".
			return result;
		} catch (Exception e) {
		} finally {
			// The readers are closed and the process destroyed on every path, including after
			// return or an exception.
			closeQuietly(input, fstream);
			if (ifc != null) {
				ifc.destroy();
			}
		}
		return "";
	}

	@Deprecated
	public static String downgradeHttps(String url) {
		// android 4.4以下直接修改为http
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(url) && url.startsWith(HTTPS_PREFIX)) {
			// Only runs below KitKat; on newer versions, and for null or non-https urls, the url
			// is returned unchanged.
			return url.replaceFirst(HTTPS_PREFIX, HTTP_PREFIX);
		}
		return url;
	}

	/**
	 * Maps any throwable to a NetworkException; isRecordEvent only decides whether the error is
	 * reported. SocketTimeoutException, UnknownHostException and ProtocolException are
	 * IOExceptions, so they must be tested before the IOException branch or they would all map to
	 * 1005.
	 */
	public static NetworkException toNetworkException(Throwable ex, boolean isRecordEvent) {
		if (ex == null) {
			NetworkException exception = new NetworkException(1003, "unknown error, throwable from network is null");
			if (isRecordEvent) {
				ErrorReporter.report(90030000, exception, 3);
			}
			return exception;
		}

		if (ex instanceof JSONException) {
			if (isRecordEvent) {
				ErrorReporter.report(90031017, ex, 3);
			}
			NetworkException exception = new NetworkException(1001);
			exception.setStackTrace(ex.getStackTrace());
			return exception;
		}

		if (ex instanceof NetworkException) {
			if (isRecordEvent) {
				NetworkException netEx = (NetworkException) ex;
				// Codes above 9999 are reported with their message plus action and controller;
				// smaller ones are reported under one shared code.
				if (netEx.getErrorCode() > 9999) {
					ErrorReporter.report(netEx.getErrorCode(), netEx.getMessage() + netEx.getActionAndController(), 2);
				} else {
					ErrorReporter.report(90031004, ex, 3);
				}
			}
			// An existing NetworkException is returned as the same object, not wrapped.
			return (NetworkException) ex;
		}
		if (ex instanceof SocketTimeoutException) {
			if (isRecordEvent) {
				ErrorReporter.report(90031001, ex, 3);
			}
			NetworkException exception = new NetworkException(1006);
			exception.setStackTrace(ex.getStackTrace());
			return exception;
		}
		if ((ex instanceof UnknownHostException) || (ex instanceof ProtocolException)) {
			if (isRecordEvent) {
				ErrorReporter.report(90031003, ex, 3);
			}
			NetworkException exception = new NetworkException(1007);
			exception.setStackTrace(ex.getStackTrace());
			return exception;
		}
		if (ex instanceof IOException) {
			if (isRecordEvent) {
				ErrorReporter.report(90033000, ex, 3);
			}
			Throwable cause = ex.getCause();
			// A NetworkException wrapped inside an IOException is unwrapped and returned, keeping
			// its own code.
			if (cause != null && (cause instanceof NetworkException)) {
				return (NetworkException) cause;
			}
			NetworkException exception = new NetworkException(1005);
			exception.setStackTrace(ex.getStackTrace());
			return exception;
		}
		if (isRecordEvent) {
			ErrorReporter.report(90030000, ex, 3);
		}
		NetworkException exception = new NetworkException(1003, ex.getMessage());
		exception.setStackTrace(ex.getStackTrace());
		return exception;
	}

	public static String buildUrl(String baseUrl, String apiPath, String controller) {
		String safeBaseUrl = baseUrl == null ? "" : baseUrl;
		String safeApiPath = apiPath == null ? "" : apiPath;
		String safeController = controller == null ? "" : controller;
		String md5Value;
		if (safeApiPath.startsWith(HTTPS_PREFIX)) {
			md5Value = md5Of(safeApiPath.replaceFirst(HTTPS_PREFIX, ""));
		} else if (safeApiPath.startsWith(HTTP_PREFIX)) {
			md5Value = md5Of(safeApiPath.replaceFirst(HTTP_PREFIX, ""));
		} else {
			md5Value = md5Of(safeApiPath);
		}
		// md5Of yields null only when MD5 is unavailable, in which case the hash segment is left
		// empty.
		md5Value = md5Value != null ? md5Value : "";
		return safeBaseUrl + md5Value + safeController;
	}

	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			// A null throwable yields this fixed text instead of throwing.
			return "Throwable is null !";
		}

		StackTraceElement[] stackTraceElement = tr.getStackTrace();
		// The header is tr.toString() and a dashed line, followed by one "at" line per frame with
		// class, method, file and line.
		StringBuilder sb = new StringBuilder(tr.toString() + "\n--------");
		for (int i = 0; i < stackTraceElement.length; i++) {
			StackTraceElement ste = stackTraceElement[i];
			sb.append("at ").append(" ").append(ste.getClassName())
					.append(".").append(ste.getMethodName()).append("(")
					.append(ste.getFileName()).append(":")
					.append(ste.getLineNumber()).append(")\n");
		}
		return sb.toString();
	}

	/**
	 * 增强的关闭流方法。不要抛出异常。
	 * 关闭流时需要走的try-catch方法。支持连续关闭多个流。<br>
	 * @param closeable 自动将null过滤掉
	 * */
	public static void closeQuietly(Closeable... closeable) {
		// Null entries are skipped, and every entry is attempted even if an earlier close throws.
		if (closeable == null || closeable.length <= 0) return;
		for (int i = 0; i < closeable.length; i++) {
			try {
				if (closeable[i] != null) closeable[i].close();
			} catch (Exception e) {
				// 吃掉异常
			}
		}
	}

}
