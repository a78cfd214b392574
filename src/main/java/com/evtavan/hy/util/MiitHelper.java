/*
 * Collects device identifiers and hands them to an AppIdsUpdater. getDeviceIds stores the context
 * and starts the MdidSdkHelper SDK with this object as its listener; the SDK then calls OnSupport,
 * which reads the OAID, MD5-hashes the Android ID and IMEI, reads a hardware address, loads or
 * creates a stored UUID and passes all five values to the callback. getDeviceIds must run before
 * OnSupport, because OnSupport reads the context it stores.
 */
package com.evtavan.hy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class MiitHelper implements IIdentifierListener
{
    private AppIdsUpdater _listener;

    /**
     * Set only by getDeviceIds and read in OnSupport.
     */
    private Context context;

    public MiitHelper(AppIdsUpdater callback)
    {
        _listener = callback;
    }

    /**
     * 通过反射调用获取oaid
     */
    private int CallFromReflect(Context cntxt)
    {
        // The returned SDK result code is only logged by getDeviceIds.
        return MdidSdkHelper.InitSdk(cntxt, true, this);
    }

    private int DirectCall(Context cntxt)
    {
        MdidSdk sdk = new MdidSdk();
        int errCode = sdk.InitSdk(cntxt, this);

        return errCode;
    }

    /**
     * Returns the first network interface that has a non-empty hardware address, as uppercase hex
     * pairs joined by colons with the trailing colon removed, e.g. bytes 0x0A and 0x1B give 0A:1B;
     * with no such interface or a SocketException it returns an empty string.
     */
    public static String getHightMac() {
        /**获取设备mac地址*/
        String mac = "";
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface ni = nis.nextElement();
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes != null && macBytes.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macBytes) {
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac;
    }
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below Lollipop getDeviceId is used, otherwise getImei is called by reflection; any
            // exception, such as a missing method or permission, leaves the empty string.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                imei = telephonyManager.getDeviceId();
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Class deviceKeyClass = telephonyManager.getClass();
                Method getImei = deviceKeyClass.getMethod("getImei");
                imei = (String) getImei.invoke(telephonyManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        String oaid = "";
        // With no supplier the OAID stays empty; the supplier is shut down only after its OAID is
        // read.
        if(_supplier != null)
        {
            oaid = _supplier.getOAID();
        }
        if(_supplier != null)
        {
            _supplier.shutDown();
        }
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String imei = getIMEI(context);
        String mac = getHightMac();
        String androidId = "";
        // Empty identifiers are passed on as empty strings rather than hashed.
        if (!TextUtils.isEmpty(ANDROID_ID)) {
            androidId = MD5Utils.getStringMD5(ANDROID_ID);
        }
        LogUtils.d("uploadInfo",ANDROID_ID);
        String imeiMd5 = "";
        if (!TextUtils.isEmpty(imei)) {
            imeiMd5 = MD5Utils.getStringMD5(imei);
        }
        // The UUID is stored under uploadUUID, so later calls reuse the same value instead of
        // creating a new one.
        String uuid = SPUtils.getString("uploadUUID");
        if(TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            SPUtils.saveString("uploadUUID",uuid);
        }
        if(_listener != null)
        {
            _listener.OnIdsAvalid(oaid,androidId,imeiMd5,mac,uuid);
        }
    }

    public void getDeviceIds(Context cntxt)
    {
        context = cntxt;
        int ret = CallFromReflect(cntxt);
        Log.d(MiitHelper.class.getSimpleName(), "return value: " + String.valueOf(ret));

    }

    /**
     * Receives oaid, hashed Android ID, hashed IMEI, MAC and UUID in that order; any of the first
     * four may be empty.
     */
    public interface AppIdsUpdater
    {
        void OnIdsAvalid(@NonNull String oaid, String androidId, String imei, String mac, String uuid);
    }
}
