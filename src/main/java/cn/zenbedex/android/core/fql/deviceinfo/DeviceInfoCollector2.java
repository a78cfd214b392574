package cn.zenbedex.android.core.fql.deviceinfo;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import cn.zenbedex.android.core.fql.SharedState;
import cn.zenbedex.android.core.fql.config.CollectConfig;
import cn.zenbedex.android.core.fql.model.HookRecord;
import cn.zenbedex.android.core.fql.model.WifiScanEntry;
import cn.zenbedex.android.core.fql.model.WifiScanRecord;
import cn.zenbedex.android.core.fql.support.DeviceUtils;
import cn.zenbedex.android.core.fql.support.PrefsStore;
import cn.zenbedex.android.core.fql.support.StringUtil2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector2 {

    private static final String SEPARATOR;

    private static final String ACTION_BATTERY_CHANGED;

    private static final String[] ROOT_PATHS;

    public static final String PROP_KEY_A = decodeString("",0x65);
    public static final String PROP_KEY_B = decodeString("",0x78);
    public static final String PROP_KEY_C = decodeString("",0x15);
    public static final String PROP_KEY_D = decodeString("",0x37);
    public static final String PROP_KEY_E = decodeString("",0x23);
    public static final String PROP_KEY_F = decodeString("",0x25);
    static final String FIRST_INTERFACE = PROP_KEY_A, SECOND_INTERFACE = PROP_KEY_B, FIRST_INTERFACE_PREFIXES = PROP_KEY_E,
            SECOND_INTERFACE_PREFIXES = PROP_KEY_F, INTERFACE_NAMES = PROP_KEY_C, ALL_ADDRESSES = PROP_KEY_D;

    static String getTelephonyInfo(
            Context context,
            TelephonyManager mTelephonyManager
    ) {

        String softVersion = "";
        if (!DeviceUtils.hasPermission(context, "")
                && (String)PrefsStore.getPref(context ,
                decodeString("",0xb),"")==""
                )
        {
            try {
                Thread.sleep(500);
                PrefsStore.putPref(
                        context,
                        decodeString("",0x6b),
                        decodeString("",0x5a));
                LogUtil.d(decodeString("",0x2d));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (DeviceUtils.hasPermission(context, "")) {
            softVersion = mTelephonyManager.getDeviceSoftwareVersion();
        }
        Map<String, String> infoMap = TelephonyInfo.getTelephonyInfo(context, mTelephonyManager);
        return joinValues(infoMap.get(TelephonyInfo.telephonyKeys[1]),
                infoMap.get(TelephonyInfo.telephonyKeys[2]),
                infoMap.get(TelephonyInfo.telephonyKeys[3]),
                infoMap.get(TelephonyInfo.telephonyKeys[4]),
                infoMap.get(TelephonyInfo.telephonyKeys[5]),
                infoMap.get(TelephonyInfo.telephonyKeys[6]),
                infoMap.get(TelephonyInfo.telephonyKeys[7]),
                infoMap.get(TelephonyInfo.telephonyKeys[8]),
                infoMap.get(TelephonyInfo.telephonyKeys[9]),
                infoMap.get(TelephonyInfo.telephonyKeys[10]),
                infoMap.get(TelephonyInfo.telephonyKeys[11]),
                infoMap.get(TelephonyInfo.telephonyKeys[12]),
                softVersion);
    }

    static String getTimeInfo() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long uptimeMillis = SystemClock.uptimeMillis();
        return joinValues(System.currentTimeMillis(),
                elapsedRealtime,
                uptimeMillis);
    }

    static String getSystemInfoSegment() {
        HelperJNI.exprot(6,1);
        String myToken = SharedState.tokenCache;
        LogUtil.dev(decodeString("",0x17)+myToken);
        return myToken;
    }

    static String getBuildInfoText() {
        // 构建属性
        int sdkVersion = Build.VERSION.SDK_INT;
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String name = Build.PRODUCT;
        String vendor = Build.BRAND;
        String serialno = Build.SERIAL;
        String buildtag = Build.DISPLAY;
        String host = Build.HOST;
        String device = Build.DEVICE;
        String board = Build.HARDWARE;
        String tag = Build.TAGS;
        return joinValues(sdkVersion,
                osVersion,
                model,
                name,
                vendor,
                serialno,
                buildtag,
                host,
                device,
                board,
                tag);
    }

    static String getInstallerInfo() {
        String[] strArr = new String[2];
        strArr[0] = decodeString("",0x14);
        strArr[1] = decodeString("",0xf);
        List<String> readers = new ArrayList<>();
        Collections.addAll(readers, strArr);
        Map<String, String> route = FileDataProvider.readEntries(
                decodeString("",0x52),
                readers,
                decodeString("",0x28)
        );
        String deviceRoute = FileDataProvider.readFileText(
                decodeString("",0x59));
        if (route.isEmpty() == false && route.size() == strArr.length) {
            return joinValues(deviceRoute,route.get(strArr[0]),
                    route.get(strArr[1]));
        }

        return joinValues(deviceRoute, null, null);
    }

    static String getDeviceExtraInfo() {
        String deviceBuild = SharedState.sdkBuild;
        LogUtil.dev(decodeString("",0x25)+deviceBuild);
        return deviceBuild;
    }

    static String getBatteryInfo(Context context) {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(ACTION_BATTERY_CHANGED)
        );

        int status = batteryIntent.getIntExtra(decodeString("",0x13), 0);
        int level = batteryIntent.getIntExtra(decodeString("",0x27), 0);

        int cpuTemp = batteryIntent.getIntExtra(decodeString("",0x67), 0);

        String statusStr =decodeString("",0x5c);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusStr = decodeString("",0x57);
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusStr = decodeString("",0x63);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusStr = decodeString("",0x7c);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusStr = decodeString("",0x24);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusStr = decodeString("",0x38);
                break;
        }

        return joinValues(level,
                statusStr,
                cpuTemp);
    }

    static String getInstalledAppFlags(Context context) {
        String[] mKeys = new String[]{
                decodeString("",0x21),
                decodeString("",0x42),
                decodeString("",0x21),
                decodeString("",0x51),
                decodeString("",0x01),
                decodeString("",0x1d),
                decodeString("",0x0b),
                decodeString("",0x6e),
                decodeString("",0x57),
                decodeString("",0x34),
                decodeString("",0x3c),
                decodeString("",0x55),
                decodeString("",0x5a),
                decodeString("",0x07),
                decodeString("",0x55),
                decodeString("",0x7a),
                decodeString("",0x5a),
                decodeString("",0x48),
                decodeString("",0x23),
                decodeString("",0x75),
                decodeString("",0x5d),
                decodeString("",0x73),
                decodeString("",0x4a),
                decodeString("",0x2a),
                decodeString("",0x4d),
                decodeString("",0x11),
                decodeString("",0x7e),
                decodeString("",0x1b),
                decodeString("",0x45),
                decodeString("",0x5e),
                decodeString("",0x49),
                decodeString("",0x0c),
                decodeString("",0x5c),
                decodeString("",0x39),
                decodeString("",0x61),
                decodeString("",0x73),
                decodeString("",0x6c),
                decodeString("",0x7f),
                decodeString("",0x4d),
                decodeString("",0x5b),
                decodeString("",0x6c),
                decodeString("",0x05),
                decodeString("",0x61),
                decodeString("",0x3b),
                decodeString("",0x09),
                decodeString("",0x3d)
        };
        List<Integer> installedIndexList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        int i = 0;
        while (i < mKeys.length) {
            try {
                packageManager.getInstallerPackageName(mKeys[i]);
                installedIndexList.add(i);
                // 如果上面的函数通过，则表示已经安装
            } catch (IllegalArgumentException e) {
            }
            i++;
        }

        if (installedIndexList.isEmpty()) {
            return "";
        }
        return installedIndexList.toString();
    }

    static String getPackageSummary(Context context) {
        return NetworkInfoCollector.getAppVersion(context);
    }

    static String getDefaultAppInfo(Context context) {
        Map<String, String> infoMap = NetworkInfoCollector.collectNetworkInfo(
                context, PROP_KEY_C);
        if (infoMap.isEmpty() == false) {
            return infoMap.get(PROP_KEY_C);
        }
        return "";
    }

    static String getBlankValue() {
        return "";
    }

    static String getRootIndicators() {
        // 检查ROOT相关文件
        String rootfiles = "";
        for(int i=0; i<ROOT_PATHS.length; i++) {
            String file = ROOT_PATHS[i];
            File checkFile = new File(file);
            if(checkFile.exists()) {
                if (i != 7) {
                    rootfiles += (rootfiles.length() > 0 ? decodeString("",0x5d) + i : i);
                }
            }else{
                if(i == 7){
                    rootfiles += (rootfiles.length() > 0 ? decodeString("",0x34) + i : i);
                }
            }
        }

        return rootfiles;
    }

    static String getHookInfo() throws Throwable {
        /*
        按回调对象所在的类加载器分组，
        记录每组对应的hook索引集合
         */

        /*
            反射方法
         */
        try {
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class<?> bridgeClass = classLoader.loadClass(decodeString("",0x33));
            Field hookdHashMapFiled = bridgeClass.getDeclaredField(decodeString("",0x0e));
            hookdHashMapFiled.setAccessible(true);
            Map<Member, ?> hookedMethodCallbacks = (Map<Member, ?>) hookdHashMapFiled.get(null);
            Class<?> callbackClass =
                    ClassLoader.getSystemClassLoader().loadClass(decodeString("",0x27));
            Method getCallbackMethod = callbackClass.getDeclaredMethod(decodeString("",0x04));
            HookRecord hookRecord = new HookRecord();
            hookRecord.hookIndexes.clear();
            for (Map.Entry<Member, ?> entry : hookedMethodCallbacks.entrySet()) {
                Member key = entry.getKey();
                Object value = entry.getValue();
                int index = 0;
                if ((index = HookRecord.findHookIndex(key.toString())) != -1 && callbackClass.isInstance(value)) {

                    Object[] beforeCallbacks = (Object[]) getCallbackMethod.invoke(value);

                    for (Object callback : beforeCallbacks)
                    {
                        String cls = callback.getClass().getName();
                        String clsPackageName = callback.getClass().getClassLoader().toString();

                        if (clsPackageName.split("").length > 1) {
                            clsPackageName = clsPackageName.split("")[1];
                            clsPackageName.split(DeviceInfoCollector2.decodeString("",0x38));
                            clsPackageName.split(DeviceInfoCollector2.decodeString("",0x45));
                            if (hookRecord.hookIndexes.containsKey(clsPackageName)) {
                                hookRecord.hookIndexes.get(clsPackageName).add(index);
                            } else {
                                List<Integer> ints = new ArrayList<>();
                                ints.add(index);
                                hookRecord.hookIndexes.put(clsPackageName, ints);
                            }
                        }
                    }
                }
            }


            return hookRecord.toString();
        } catch (ClassNotFoundException e) {
            return "";
        }
    }



    public static String getDeviceStatus(Context context) {
        String deviceId = DeviceIdStore.getDeviceId(context);
        int deviceIdStage = DeviceIdStore.getErrorFlags();
        return joinValues(deviceId,
                deviceIdStage);
    }


    static String getPlaceholderInfo() {
        String CollectSwitch = "";
        String onSwitch = "";
        return joinValues(CollectSwitch,onSwitch);
    }

    static String getNetworkAddress(Context context) {
        Map<String, String> infoMap = NetworkInfoCollector.collectNetworkInfo(
                context, PROP_KEY_A, PROP_KEY_B);
        String hardwardAddress = "";
        String internetAddress = "";

        String hardwardBase64Address = "";
        String internetBase64Address = "";
        if (infoMap.isEmpty() == false) {
            hardwardAddress = infoMap.get(PROP_KEY_A);
            internetAddress = infoMap.get(PROP_KEY_B);


        }
        if (hardwardAddress != null || internetAddress != null) {

            hardwardAddress = StringUtil2.isEmpty(hardwardAddress) ? "" : hardwardAddress;

            if (StringUtil2.isEmpty(hardwardAddress) == false) {
                // 两个地址合并后的结果保存在internetAddress中
                internetAddress = hardwardAddress + (StringUtil2.isEmpty(internetAddress) ? "" : (decodeString("",0x4a)+internetAddress));

            } else if (StringUtil2.isEmpty(internetAddress)) {
                internetAddress = "";



            }

        } else {
            internetAddress = "";
        }

        if (StringUtil2.isEmpty(internetAddress) == false) {

            hardwardBase64Address = infoMap.get(PROP_KEY_E);
            internetBase64Address = infoMap.get(PROP_KEY_F);


            hardwardBase64Address = StringUtil2.isEmpty(hardwardBase64Address) ? "" : hardwardBase64Address;
            internetBase64Address = StringUtil2.isEmpty(internetBase64Address) ? "" : internetBase64Address;

            hardwardBase64Address += StringUtil2.isEmpty(hardwardBase64Address) ? internetBase64Address
                    : (StringUtil2.isEmpty(internetBase64Address) ? "" : (decodeString("",0x02) + internetBase64Address));


        }



        return joinValues(internetAddress,hardwardBase64Address);
    }


    static String getBuildProps() {
            return StoredIdReader.getCombinedId();
    }

    static String getVersionInfo() {
        String visitorID =SharedState.sdkVersion;
        LogUtil.dev(decodeString("",0x5d)+visitorID);
        return visitorID;
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static String getEnvInfo() {
        String ioToken = SharedState.defaultValue;
        LogUtil.dev(decodeString("",0x0b)+ioToken);
        return ioToken;
    }

    static String getInstalledInfo(Context context) {
        String installedAppSign = "";
        installedAppSign = NetworkInfoCollector.getAppSignature(context);


        String installedApps = "";

        String installedInfo = "";

        return joinValues(installedAppSign,
                installedApps,
                installedInfo);
    }


    static String getStorageInfo() {
        // 获磁盘容量，系统存储容量
        String externalStoragePath = Environment.getDataDirectory().getPath();
        StatFs externalStatFs = new StatFs(externalStoragePath);
        long blockSize = 0;
        long availableBlocks = 0;
        long allBlocks = 0;
        if (DeviceUtils.isSdkBelow(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            blockSize = externalStatFs.getBlockSize();
            availableBlocks = externalStatFs.getAvailableBlocks();
            allBlocks = externalStatFs.getBlockCount();
        } else {
            blockSize = externalStatFs.getBlockSizeLong();
            availableBlocks = externalStatFs.getAvailableBlocksLong();
            allBlocks = externalStatFs.getBlockCountLong();
        }

        long totalSpace = allBlocks * blockSize;
        long availableSpace = availableBlocks * blockSize;

        return joinValues(totalSpace,
                availableSpace);
    }

    static String getNativeInfoB() {
        HelperJNI.exprot(5, 1);
        String visitToken = SharedState.postUrl;
        LogUtil.dev(decodeString("",0x3a)+visitToken);
        return visitToken;
    }

    static String getProxyInfo(Context context) {
        // 获取网络代理信息：代理主机和端口
        String proxyHost = "";

        int proxyPort = -1;
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            proxyHost = System.getProperty(decodeString("",0x28));
            String portStr = System.getProperty(decodeString("",0x72));
            portStr = portStr == null ? decodeString("",0x1e) : portStr;
            proxyPort = Integer.parseInt(portStr);
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        String proxyInfo = "";
        if (StringUtil2.isEmpty(proxyHost) == false) {
            proxyInfo = proxyHost+decodeString("",0x59)+proxyPort;
        }

        return proxyInfo;
    }

    static String getNetworkTypeInfo(Context context, ConnectivityManager connMgr) {
        // 获取网络类型
        String networkType = "";
        String wifiId = "";
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Map<String, String> infoMap = NetworkInfoCollector.collectNetworkInfo(
                        context, PROP_KEY_D);
                if (infoMap.isEmpty() == false) {
                    wifiId = infoMap.get(PROP_KEY_D);
                }

                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = decodeString("",0x39);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = decodeString("",0x38);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = decodeString("",0x2b);
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = decodeString("",0x57);
                        break;
                    default:
                        networkType = decodeString("",0x79);
                        break;
                }
            } else {
                networkType = info.getTypeName();
            }

        }

        return joinValues(wifiId,networkType);
    }

    static boolean isRooted() {
        String[] pathArr = new String[10];
        pathArr[0] = decodeString("",0x0b);
        pathArr[1] = decodeString("",0x38);
        pathArr[2] = decodeString("",0x4f);
        pathArr[3] = decodeString("",0x19);
        pathArr[4] = decodeString("",0x60);
        pathArr[5] = decodeString("",0x5a);
        pathArr[6] = decodeString("",0x0e);
        pathArr[7] = decodeString("",0x0c);
        pathArr[8] = decodeString("",0x71);
        pathArr[9] = decodeString("",0x30);
        for (String pathStr : pathArr) {
            if (new File(pathStr).exists() &&
                    NetworkInfoCollector.checkCommandOutput(pathStr)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> getInstalledPackageMap(Context context) {
        PackageManager pm = context.getPackageManager();
        StringBuilder pkgs = new StringBuilder();
        StringBuilder apps = new StringBuilder();
        List<PackageInfo> pkgInfoList = pm.getInstalledPackages(0);
        Iterator<PackageInfo> it = pkgInfoList.iterator();
        int appCountLimit = 100;
        int appLabelCountLimit = 10;
        int appCount = 0;
        String[] sysAppPrefix = new String[]{
                decodeString("",0x58),
                decodeString("",0x5b),
                decodeString("",0x1e),
                decodeString("",0x78),
                decodeString("",0x04),
                decodeString("",0x75),
                decodeString("",0x59),
                decodeString("",0x39),
                decodeString("",0x12),
                decodeString("",0x2d),
                decodeString("",0x64),
                decodeString("",0x43),
                decodeString("",0x38),
                decodeString("",0x4b),
                decodeString("",0x7c),
                decodeString("",0x32),
                decodeString("",0x5e),
        };
        String[] thirdAppPrefix = new String[]{
                decodeString("",0x6d),
        };
        boolean isExceptedApp = false;
        String appSeperator = decodeString("",0x3e);
        String appLabelSeperator = decodeString("",0x64);
        String appListSeperator = decodeString("",0x19);
        String appNameSeperator = decodeString("",0x1f);
        while (it.hasNext()) {
            PackageInfo packageInfo = it.next();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            String pkgName = applicationInfo.packageName;

            boolean flagSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            if (flagSystemApp) {
                isExceptedApp = false;
                for (String preAppName : sysAppPrefix)
                {
                    if (pkgName.startsWith(preAppName)) {
                        isExceptedApp = true;
                        break;
                    }
                }
                if (isExceptedApp) {
                    continue;
                }

                if (decodeString("",0x4c).equals(pkgName))
                {
                    continue;
                }

            }

            if (pkgs.length() > 0)
            {
                pkgs.append(appSeperator);
            }

            pkgs.append(pkgName);

            if (flagSystemApp == false) {
                isExceptedApp = false;
                for (String preAppName : thirdAppPrefix ) {
                    if (pkgName.startsWith(preAppName)) {
                        isExceptedApp = true;
                        break;
                    }
                }
                if (isExceptedApp) {
                    continue;
                }

                String appName;

                if (appCount < appLabelCountLimit) {
                    appName = pm.getApplicationLabel(applicationInfo).toString();
                } else {
                    appName = decodeString("",0x72);
                }
                appCount++;
                if (appCount > appCountLimit) {
                    break;
                }
                pkgs.append(appLabelSeperator);

                pkgs.append(appName);

                if (apps.length() > 0) {
                    apps.append(appListSeperator);
                }
                apps.append(pkgName);

                apps.append(appNameSeperator);
                apps.append(appName);

            }
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(decodeString("",0x16), pkgs.toString());
        infoMap.put(decodeString("",0x2d), apps.toString());
        return infoMap;
    }

    static String getRunningTasksInfo(Context context, ActivityManager activityManager) {
        String runningTasksInfo = "";
        if (DeviceUtils.hasPermission(context, "")) {
            StringBuilder taskInfo = new StringBuilder();
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            Iterator<ActivityManager.RunningTaskInfo> it = taskInfoList.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningTaskInfo info = it.next();
                String pkgName = info.baseActivity.getPackageName();
                if (taskInfo.length() > 0) {
                    taskInfo.append(decodeString("",0x50));
                }
                taskInfo.append(pkgName);

            }
            runningTasksInfo = taskInfo.toString();
        } else {
            runningTasksInfo = decodeString("",0x6d);
        }
        return runningTasksInfo;
    }

    static int getDebugFlags(Context context) {
        int debugInfo = 0;
        // 合并各项检测结果的标志位
        return debugInfo | NetworkInfoCollector.getInstalledPackageFlags(context)
                | NetworkInfoCollector.getStackTraceFlags()
                | NetworkInfoCollector.getProcessFileFlags();
    }


    static Integer getDebuggerStatus() {
        HelperJNI.exprot(8, 0);

        int result = 0;
        try {
            result = Integer.parseInt(SharedState.channelId);
        }catch(Exception e){
            result = 0;
            return result;
        }
        if (Debug.isDebuggerConnected()) {

            result = result | 0x20;
        }


        if (CollectConfig.killOnDetect && result != 0) {
            HelperJNI.exprot(9, 0);
            int myPid = android.os.Process.myPid();
            LogUtil.err(decodeString("",0x40)+
                    myPid+decodeString("",0x19));
            android.os.Process.killProcess(myPid);
            System.exit(0);

        }


        return result;
    }

    static String getSensorAndDisplayInfo(Context context, SensorManager sensorMgr, WindowManager winMgr) {
        StringBuilder sensorInfo = new StringBuilder();
        long nowTime = new Date().getTime();
        List<Sensor> sensorList = sensorMgr.getSensorList(Sensor.TYPE_ALL);
        Iterator<Sensor> it = sensorList.iterator();
        while (it.hasNext()) {
            Sensor sensor = it.next();
            if (sensorInfo.length()>0)
                sensorInfo.append(decodeString("",0x0b));
            sensorInfo.append(String.valueOf(sensor.getType()));

        }
        String sensors = sensorInfo.toString();

        Display display = winMgr.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        String deviceScreen = width+decodeString("",0x7f)+height;
        String deviceFileInfo = NetworkInfoCollector.listMatchingFileNames();
        String deviceBtAddress = "";
        if (DeviceUtils.hasPermission(context,"")) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() == true) {
                deviceBtAddress = mBluetoothAdapter.getAddress();
            }
        }

        String deviceAndroidIdSetting = Settings.Secure.getString(
                context.getContentResolver(), "");
        String deviceProp = NetworkInfoCollector.readReflectedValue();
        String deviceRoute = FileDataProvider.readFileText(
                decodeString("",0x4e));

        return joinValues(sensors,
                deviceScreen,
                deviceFileInfo,
                deviceBtAddress,
                deviceAndroidIdSetting,
                deviceProp,
                deviceRoute);
    }






    static String getMemoryInfo(ActivityManager actMgr) {
        // 获取内存信息
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actMgr.getMemoryInfo(memInfo);
        long sysAvailMem = memInfo.availMem;
        long sysTotalMem = 0L;
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN))
        {
            sysTotalMem = memInfo.totalMem;
        }
        else {
            List<String> memPropNames = new ArrayList<>();
            memPropNames.add(decodeString("",0x63));
            Map<String, String> infoMap = FileDataProvider.readEntries(
                    decodeString("",0x17),
                    memPropNames,
                    decodeString("",0x49));
            if (infoMap.isEmpty() == false) {
                if (infoMap.get("") != null && "".equals(infoMap.get("")) == false) {
                    sysTotalMem = Long.parseLong(infoMap.get("").replaceAll("", "")) << 10;
                }
                else {
                    sysTotalMem = -1L;
                }
            }
        }


        return joinValues(sysTotalMem,
                sysAvailMem);
    }


    private static String joinValues(Object... dataValue) {
        int iCount = dataValue.length;
        if (iCount == 0) {
            return "";
        }
        StringBuilder sceneInfo = new StringBuilder();
        Object tempValue;
        for (int ii = 0; ii < iCount; ++ii) {
            tempValue = dataValue[ii];
            if (dataValue[ii] == null) {
                tempValue = "";
            }
            if (ii == 0) {
                sceneInfo.append(tempValue);
            }
            else {
                sceneInfo.append(SEPARATOR);
                sceneInfo.append(tempValue);
            }

        }
        return sceneInfo.toString();
    }

    static {
        SEPARATOR = decodeString("",0x77);
        ACTION_BATTERY_CHANGED = decodeString("",0x7d);
        ROOT_PATHS = new String[8];

        ROOT_PATHS[0] = decodeString("",0x0b);
        ROOT_PATHS[1] = decodeString("",0x09);
        ROOT_PATHS[2] = decodeString("",0x7d);
        ROOT_PATHS[3] = decodeString("",0x2d);
        ROOT_PATHS[4] = decodeString("",0x14);
        ROOT_PATHS[5] = decodeString("",0x22);
        ROOT_PATHS[6] = decodeString("",0x1c);
        ROOT_PATHS[7] = decodeString("",0x32);
    }

    static String getLocationInfo(Context context, LocationManager lctMgr) {
        String location = "";
        // 获取最近一次的定位信息
        if (CollectConfig.skipCollection == false
                && DeviceUtils.hasAnyPermission(
                        context,
                        ""
                        ,"")) {
            JSONObject locationInfo = new JSONObject();

            Location lastLocation = null;
            if (lctMgr.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                lastLocation = lctMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastLocation != null) {
                    try {
                        locationInfo.put(decodeString("",0x41), decodeString("",0x0e));
                        locationInfo.put(decodeString("",0x46), lastLocation.getLatitude());
                        locationInfo.put(decodeString("",0x72), lastLocation.getLongitude());
                    } catch (JSONException e) {

                    }
                }
            }


            if(locationInfo.length() == 0) {
                lastLocation = lctMgr.getLastKnownLocation("");
                if (lastLocation != null) {
                    try {
                        locationInfo.put(decodeString("",0x0a), decodeString("",0x57));
                        locationInfo.put(decodeString("",0x47), lastLocation.getLatitude());
                        locationInfo.put(decodeString("",0x1f), lastLocation.getLongitude());
                    } catch (JSONException e) {

                    }
                }
            }
            if (locationInfo.length() == 0) {
                location = "";
            } else {
                location = locationInfo.toString();
            }


        } else {
            location = "";
        }
        return location;
    }



    static Boolean isSecureSettingEnabled(Context context) {
        int settingValue = Settings.Secure.getInt(
                context.getContentResolver(), "", 0);
        return settingValue != 0;
    }

    static String getDnsInfo(Context context, ConnectivityManager cntMgr,
                                    WifiManager wifiMgr) {

        String dnsInfo = "";
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) &&
                DeviceUtils.hasPermission(context, "")) {
            NetworkInfo activeNetwork = cntMgr.getActiveNetworkInfo();
            Network[] networks = cntMgr.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = cntMgr.getNetworkInfo(network);
                if (networkInfo != null && activeNetwork != null && networkInfo.getType() == activeNetwork.getType()) {
                    LinkProperties linkProperties = cntMgr.getLinkProperties(network);
                    for (InetAddress dns : linkProperties.getDnsServers()) {
                        if (dnsInfo.length()>0) {
                            dnsInfo += NetworkInfoCollector.decryptString("",0x77);
                        }
                        dnsInfo += dns.getHostAddress();
                    }
                }
            }
        }else if (DeviceUtils.hasPermission(context, "")
                && wifiMgr.isWifiEnabled()) {

            DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();
            dnsInfo = ""+ StringUtil2.intToIp(dhcpInfo.dns1);
            dnsInfo += NetworkInfoCollector.decryptString("",0x6e)+ StringUtil2.intToIp(dhcpInfo.dns2);

        } else {
            dnsInfo = ""+ AllowMockLocationCollector.getSettingValue(NetworkInfoCollector.decryptString("",0x4a))
                    +NetworkInfoCollector.decryptString("",0x61)
                    +AllowMockLocationCollector.getSettingValue(NetworkInfoCollector.decryptString("",0x28));
        }
        LogUtil.dev(decodeString("", 0x4f)+dnsInfo);
        return dnsInfo;
    }

    static String getWifiInfo(Context context, WifiManager wifiMgr) {
        // 获取WiFi信息
        String deviceWifiIp = "";

        String deviceWifiMac = "";
        String wifiSsid = "";
        String wifiBssid = "";
        int wifiGateway = 0;
        int wifiNetmask = 0;
        if (DeviceUtils.hasPermission(context,
                "")
                && wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();

            deviceWifiIp = StringUtil2.intToIp(wifiInfo.getIpAddress());
            if (DeviceUtils.isSdkBelow(Build.VERSION_CODES.M)) {
                deviceWifiMac = wifiInfo.getMacAddress();
            } else {
                deviceWifiMac = NetworkInfoCollector
                        .getMacByAddress(deviceWifiIp);
            }
            wifiSsid = wifiInfo.getSSID();
            wifiBssid = wifiInfo.getBSSID();
            wifiGateway = dhcpInfo.gateway;
            wifiNetmask = dhcpInfo.netmask;
        }
        if (StringUtil2.isEmpty(deviceWifiMac)) {
            String macFile = decodeString("", 0x49);
            String fallbackMacFile = decodeString("", 0x07);
            deviceWifiMac = FileDataProvider.readFileText(macFile);
            if (StringUtil2.isEmpty(deviceWifiMac)) {
                deviceWifiMac = FileDataProvider.readFileText(fallbackMacFile);
            }
        }
        return joinValues(deviceWifiIp,
                deviceWifiMac,
                wifiSsid,
                wifiBssid,
                wifiGateway,
                wifiNetmask);
    }

    static WifiScanRecord getWifiScanRecord(Context context, WifiManager wifiMgr) {
        WifiScanRecord wifiScanRecord = null;
        if (CollectConfig.skipCollection == false
                && DeviceUtils.hasAnyPermission(
                context,
                ""
                , "")) {
            try {
                List<ScanResult> scanResultList = wifiMgr.getScanResults();
                if (scanResultList != null) {
                    int scanResultSize = scanResultList.size();
                    wifiScanRecord = new WifiScanRecord();

                    for (int ii = 0; ii < scanResultSize; ++ii) {
                        String bssid = scanResultList.get(ii).BSSID;
                        String ssid = scanResultList.get(ii).SSID;
                        int level = scanResultList.get(ii).level;
                        wifiScanRecord.entries.add(new WifiScanEntry(wifiScanRecord, bssid, ssid, level));
                    }
                }
            } catch (Exception e2) {
                LogUtil.e(decodeString("",0x58)+ CollectorError.catchErr(e2),e2);
                return null;
            }

        }

        return wifiScanRecord;
    }

    static String getTimeZoneInfo(Context context) {
        String deviceTimeZone = "";
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            int timeZoneOffset = timeZone.getRawOffset() / 60000;
            int timeZoneDST = timeZone.getDSTSavings() / 60000;
            deviceTimeZone = decodeString("",0x03)
                    + timeZoneDST+decodeString("",0x44)+timeZoneOffset;
        }

        String language = Locale.getDefault().getLanguage();

        ContentResolver cv = context.getContentResolver();
        int settingValue = 0;
        try {
            settingValue = Settings.System
                    .getInt(cv, "");
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.e(decodeString("",0x47)+ CollectorError.catchErr(e),e);
        }

        return joinValues(deviceTimeZone,
                language,
                settingValue);
    }

    private static String decodeString(String str, int cc) {
        try {
            int number = str.length() / 2;
            char[] tempValue = str.toCharArray();

            byte[] chars = new byte[number];
            for (int ii = 0; ii < number; ii++) {
                int iH = "".indexOf(tempValue[ii << 1]) << 4;
                chars[ii] = (byte) ("".indexOf(tempValue[(ii << 1) + 1]) | iH);
            }
            byte key = (byte) (cc ^ 0x19);
            chars[0] = (byte) (0x73 ^ chars[0]);
            byte lastVal = chars[0];
            for (int i = 1; i < number; i++) {
                byte old = chars[i];
                chars[i] = (byte) (lastVal ^ chars[i] ^ key);
                lastVal = old;
            }

            return new String(chars, "");
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
