/*
 * Holds a DeviceInfo plus the Android system services used to fill it, and turns that info into
 * bytes through a fixed pipeline: DeviceJsonBuilder builds a payload, a native helper works on it
 * through the static SharedState.keyBytes, DataTransformer converts it, and the limited mode then
 * applies Base64. The two public getters differ only in mode and size limit. Both record failures
 * in CollectorError and return null instead of throwing.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.WindowManager;

import cn.zenbedex.android.core.fql.SharedState;
import cn.zenbedex.android.core.fql.model.DeviceInfo;
import cn.zenbedex.android.core.fql.support.DeviceJsonBuilder;
import cn.zenbedex.android.core.fql.transform.DataTransformer;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import org.json.JSONObject;

/**
 * 采集基本信息类
 */
public final class DeviceInfoCollector {
    /**
     * 设备信息
     */
    public DeviceInfo            deviceInfo          = null;
    public Context               mContext            = null;
    public TelephonyManager      telephonyManager    = null;
    public WifiManager           wifiManager         = null;
    public ActivityManager       activityManager     = null;
    public WindowManager         windowManager       = null;
    public ConnectivityManager   connectivityManager = null;
    public SensorManager         sensorManager       = null;

    public LocationManager       locationManager     = null;
    public SensorDataCollector   sensorCollector     = null;

    public DeviceInfoCollector(Context context) {
        // 获得context
        mContext = context;
        deviceInfo = new DeviceInfo();
        sensorCollector = new SensorDataCollector();

        // All lookups share one try, so an exception leaves the failing service and every later
        // one null and adds only a single ERROR_GETSERVICE_NULL record.
        try {
            // 遥测服务
            telephonyManager = (TelephonyManager)mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // wifi服务
            wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
            // activity服务
            activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // windows服务
            windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);

            // 网络服务
            connectivityManager = (ConnectivityManager)mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 传感器服务
            sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);

            // 位置服务
            locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {
            CollectorError.addError(CollectorError.TYPE.ERROR_GETSERVICE_NULL,
                    decodeString("", 10));
        }
    }

    /**
     * Each pair of characters becomes one byte, high nibble first, and an odd trailing character
     * is ignored. Byte 0 is XORed with 0x73. Byte 1 is XORed with the decoded byte 0, and each
     * later byte with the previous raw byte; every byte after byte 0 is also XORed with b ^ 0x3e,
     * so for b = 92 that key is 0x5c ^ 0x3e = 0x62. Any exception prints a stack trace and yields
     * null.
     */
    static String decodeString(String a, int b) {
        try {
            int len = a.length() / 2;
            char c[] = a.toCharArray();
            byte byteArray[] = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte)(("".indexOf(c[2 * i])) << 4 | 
                        "".indexOf(c[2 * i + 1]));
            };
            byte val = (byte)(b ^ 0x3e);
            byteArray[0] = (byte) ((byteArray[0]) ^ 0x73);
            byte oldByte = byteArray[0];
            for (int i = 1; i < len; i++) {
                byte temp = byteArray[i];
                byteArray[i] = (byte)((oldByte) ^ (byteArray[i]) ^ ( val));
                oldByte = temp;
            };
            return new String(byteArray,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转换到字节数组
     * 
     * @return 转换后的字节数组,失败时返回null
     */
    public final byte[] getInfoBytes() {
        try {
            // Integer.MAX_VALUE gives the builder no practical size cap, and MODE_SIGN makes
            // encodeInfo return the transformed bytes without Base64.
            return encodeInfo(deviceInfo, DeviceJsonBuilder.MODE_SIGN, Integer.MAX_VALUE);
        } catch (Throwable e) {
            JSONObject json = CollectorError.catchErr(e);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, json);
        }
        return null;
    }

    /**
     * 返回限制长度的Base64编码字符串
     *
     * @param limitSize 长度限制
     * @return 编码后的字符串,失败时返回null
     */
    public final String getInfoString(int limitSize) {
        try {
            // MODE_LIMIT passes limitSize to the builder and makes encodeInfo Base64 the result,
            // so this string is Base64 text.
            return new String(encodeInfo(deviceInfo, DeviceJsonBuilder.MODE_LIMIT, limitSize),
                    decodeString("", 51));
        } catch (Throwable e) {
            JSONObject json = CollectorError.catchErr(e);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, json);
        }
        return null;
    }

    private static byte[] encodeInfo(DeviceInfo info, String mode, int maxEncodeBytes) throws Throwable {
        // The payload is placed in the static field because the native call works on it there. The
        // field is read again after that call, so whatever the native step leaves in it is what
        // gets transformed. Building must therefore come first, and calls must not overlap, since
        // they all share the one field.
        SharedState.keyBytes = DeviceJsonBuilder.buildPayload(info, mode, maxEncodeBytes);
        LogUtil.dev(mode + decodeString("", 118) + SharedState.keyBytes.length);
        // 本地层处理共享数据
        HelperJNI.exprot(1, 0);
        LogUtil.dev(mode + decodeString("", 91) + SharedState.keyBytes.length);
        // 数据转换
        byte[] resultData = DataTransformer.transform(SharedState.keyBytes);
        LogUtil.dev(mode + decodeString("", 53) + resultData.length);

        if (mode.equals(DeviceJsonBuilder.MODE_SIGN)) {
            return resultData;
        }

        // Base64.DEFAULT wraps output lines and ends with a newline, so the length logged next
        // includes those characters.
        byte[] encodedData = Base64.encode(resultData, Base64.DEFAULT);
        LogUtil.dev(mode + decodeString("", 112) + encodedData.length);
        return encodedData;
    }

}
