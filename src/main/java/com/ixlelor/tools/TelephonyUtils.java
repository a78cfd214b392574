/*
 * Reads SIM, network and device identifiers, the cell location and the carrier of the current
 * device, and opens the dialer. Every TelephonyManager access goes through getTelephonyManager,
 * which yields null unless PermissionUtils reports READ_PHONE_STATE as granted. Each accessor then
 * throws CustomPermissionException, returns null, or returns an empty string or map. Most values
 * become text by concatenation with an empty string, so a null from the system comes back as the
 * text null.
 */
package com.ixlelor.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.ixlelor.fql_pay.R;

import java.util.HashMap;

public class TelephonyUtils {


    /**
     * Returns null rather than throwing when READ_PHONE_STATE is missing, and every method here
     * that calls it tests for that null before use.
     */
    public static TelephonyManager getTelephonyManager(Context context) {

        TelephonyManager t = null;
        if (PermissionUtils.hasReadPhoneState(context)) {
            t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return t;
    }

    //设备类型
    public static boolean hasPhoneType(Context context) throws CustomPermissionException {

        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            throw new CustomPermissionException(Manifest.permission.READ_PHONE_STATE);
        }

        // True for any phone type other than PHONE_TYPE_NONE; a missing permission is reported by
        // throwing instead of by returning false.
        return (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }

    //获取手机号
    public static String getPhoneNumber(Context context) throws CustomPermissionException {

        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            throw new CustomPermissionException(Manifest.permission.READ_PHONE_STATE);
        }

        // A missing line number comes back as the text null, not as null itself.
        return telephonyManager.getLine1Number() + "";
    }

    public static String getDeviceIdOrEmpty(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager != null) {
            String deviceId = telephonyManager.getDeviceId();
            // Unlike getDeviceId, both a missing permission and a null ID give an empty string
            // here.
            return deviceId != null ? deviceId : "";
        }
        return "";
    }

    //设备Id
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        // A missing permission gives null, while a null ID from the system gives the text null.
        return telephonyManager.getDeviceId() + "";
    }

    //SIM卡序列号
    public static String getSimSerialNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getSimSerialNumber() + "";
    }


    //获取订阅者id
    public static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getSubscriberId() + "";
    }

    //手机类型
    public static String getPhoneTypeString(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        // The phone type is an int constant written as decimal text, so PHONE_TYPE_GSM becomes 1.
        return telephonyManager.getPhoneType() + "";
    }

    /**
     * SIM卡运营商（MCC+MNC）
     */
    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getSimOperator() + "";
    }

    //网络类型
    public static String getNetworkTypeString(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        // The network type constant gets the same text conversion, and the result is null only
        // when the permission is missing.
        return telephonyManager.getNetworkType() + "";
    }

    /**
     * 获取ANDROID_ID的值，获取不成功的话返回空字符串
     */
    public static String getAndroidId(Context context) {
        String andId = "";
        // Any failure, including a Throwable from the content resolver, leaves the empty string,
        // and a value that is found is trimmed of surrounding whitespace.
        try {
            String value = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (value != null) {
                andId = value.trim();
            }
        } catch (Throwable ignored) {

        }

        return andId;
    }


    //辨别运营商，未知运营商返回null
    public static String getCarrierName(Context context) throws CustomPermissionException {
        String subscriberId = getSubscriberId(context);
        String operator = null;
        // Matches fixed five-digit prefixes of the subscriber ID. A missing permission makes the
        // ID null, so the method returns an empty string, and an ID matching no prefix, including
        // the text null, gives null. Example: an ID starting 46001 fails the first test and
        // matches the second.
        if (!TextUtils.isEmpty(subscriberId)) {
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                operator = "移动";
            } else if (subscriberId.startsWith("46001")) {
                operator = "联通";
            } else if (subscriberId.startsWith("46003")) {
                operator = "电信";
            }
        } else {
            return "";
        }
        return operator;
    }

    /**
     * 获得基站信息
     *
     * @return cid,lac,sid
     */
    public static HashMap<String, String> getCellLocation(Context context) {
        HashMap<String, String> locationMap = new HashMap<String, String>();
        try {
            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null) {
                return locationMap;
            }

            // A CDMA phone fills cid, lac and sid from its base station, network and system IDs,
            // so lac holds the network ID there; every other type is read as GSM and gives only
            // cid and lac.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                //CDMA手机,返回值就是CdmaCellLocation对象
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
                if (cdmaCellLocation == null) {
                    return locationMap;
                }
                int baseStationId = cdmaCellLocation.getBaseStationId();
                int networkId = cdmaCellLocation.getNetworkId();
                int systemId = cdmaCellLocation.getSystemId();

                locationMap.put("cid", baseStationId + "");
                locationMap.put("lac", networkId + "");
                locationMap.put("sid", systemId + "");

            } else {
                //其他类型按GSM处理,返回值就是GsmCellLocation对象
                GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
                if (gsmCellLocation == null) {
                    return locationMap;
                }
                int cid = gsmCellLocation.getCid();
                int lac = gsmCellLocation.getLac();

                locationMap.put("cid", cid + "");
                locationMap.put("lac", lac + "");
            }


        } catch (Exception e) {
        }

        // If a cast or call above throws, the empty catch falls through to here and the map holds
        // only the entries put before the failure.
        return locationMap;
    }


    /**
     * 手机的产品型号
     *
     * @return String
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    //拨打电话
    public static void dialPhone(Context context, String phoneNum) {

        // Without CALL_PHONE granted, the dialer is not opened and the user is sent to settings
        // with the phone-permission message instead.
        if (PermissionUtils.hasCallPhone(context)) {
            //跳转到拨号
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            // NEW_TASK is required to start an activity from a context that is not an Activity,
            // such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            CustomPermissionException.gotoSystemSetting(context, context.getString(R.string.ixlelor_request_phone_permission));
        }
    }
}
