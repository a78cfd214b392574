package cn.zenbedex.android.core.fql.deviceinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import cn.zenbedex.android.core.fql.deviceinfo.supplier.DataSupplier;
import cn.zenbedex.android.core.fql.support.DeviceUtils;
import cn.zenbedex.android.core.fql.support.StringUtil2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetworkInfoCollector implements DataSupplier {

    private final Context mContext;

    public NetworkInfoCollector(Context context) {
        mContext = context;
    }

    static Map collectNetworkInfo(Context context, String... recordLabel) {
        Map infoMap = new HashMap();
        if (!DeviceUtils.hasPermission(context, "")) {
            return infoMap;
        }
        List interfaceNames = new ArrayList();
        String netInterfaceIPStr = "";
        try {
            Iterator interfaceIterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (interfaceIterator.hasNext()) {
                NetworkInterface _itrNetInterface = (NetworkInterface) interfaceIterator.next();
                String _netInterfaceName = _itrNetInterface.getName();
                interfaceNames.add(_netInterfaceName);
                String currentIPv4AddrStr = "";
                Iterator addressIterator = Collections.list(_itrNetInterface.getInetAddresses()).iterator();
                while (addressIterator.hasNext()) {
                    InetAddress _itrRELInetAddress = (InetAddress) addressIterator.next();
                    if (!_itrRELInetAddress.isLoopbackAddress()) {
                        String hostAddress = _itrRELInetAddress.getHostAddress();
                        if (StringUtil2.isValidIp(hostAddress)) {
                            currentIPv4AddrStr = hostAddress;
                            netInterfaceIPStr = netInterfaceIPStr + currentIPv4AddrStr + decryptString("", 95);
                        }
                    }
                }
                if (_netInterfaceName.equals(DeviceInfoCollector2.FIRST_INTERFACE)) {
                    infoMap.put(DeviceInfoCollector2.FIRST_INTERFACE_PREFIXES, getNetworkAddresses(_itrNetInterface));
                    infoMap.put(DeviceInfoCollector2.FIRST_INTERFACE, currentIPv4AddrStr);
                } else if (_netInterfaceName.equals(DeviceInfoCollector2.SECOND_INTERFACE)) {
                    infoMap.put(DeviceInfoCollector2.SECOND_INTERFACE_PREFIXES, getNetworkAddresses(_itrNetInterface));
                    infoMap.put(DeviceInfoCollector2.SECOND_INTERFACE, currentIPv4AddrStr);
                }
            }

            if (DeviceInfoCollector2.ALL_ADDRESSES.equals(recordLabel[0])) {
                if (!StringUtil2.isEmpty(netInterfaceIPStr)) {
                    netInterfaceIPStr = netInterfaceIPStr.substring(0, netInterfaceIPStr.length() - 1);
                } else {
                    netInterfaceIPStr = "";
                }
                infoMap.put(DeviceInfoCollector2.ALL_ADDRESSES, netInterfaceIPStr);
            } else if (DeviceInfoCollector2.INTERFACE_NAMES.equals(recordLabel[0])) {
                infoMap.put(DeviceInfoCollector2.INTERFACE_NAMES, interfaceNames.toString().substring(1, interfaceNames.toString().length() - 1));
            }
        } catch (SocketException e) {
            LogUtil.e(decryptString("", 112) + CollectorError.catchErr(e), e);
        }

        return infoMap;
    }

    static String readReflectedValue() {
        try {
            Class targetClass = Class.forName(decryptString("", 25));
            Object object = targetClass.newInstance();
            Method method = targetClass.getMethod(decryptString("", 121), String.class, String.class);
            Object outerClass = method.invoke(object, decryptString("", 110), decryptString("", 13));
            return String.valueOf(outerClass);
        } catch (Exception e) {
            LogUtil.e(decryptString("", 99) + CollectorError.catchErr(e), e);
            return null;
        }
    }

    static String listMatchingFileNames() {
        StringBuilder builder = new StringBuilder();
        File directory = new File(decryptString("", 81));
        String suffix = decryptString("", 109);
        String[] arrayToListName = directory.list();
        if (arrayToListName == null) {
            return builder.toString();
        }

        for (String fileNameVal : arrayToListName) {
            if (fileNameVal != null && fileNameVal.endsWith(suffix)) {
                String willBeAddedNameVal = new String(fileNameVal);
                if (builder.length() > 0) {
                    builder.append(decryptString("", 52));
                }
                builder.append(willBeAddedNameVal.substring(0, willBeAddedNameVal.length() - 4));
            }
        }
        return DeviceUtils.hashString(builder.toString());
    }

    //获取app的版本号
    public static String getAppVersion(Context mContext) {
        try {
            String pkName = mContext.getPackageName();
            String versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return pkName + decryptString("", 90) + versionName;
        } catch (Exception e) {
            LogUtil.e(decryptString("", 76) + CollectorError.catchErr(e), e);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    static String getMacByAddress(String linkAddress) {
        String addrStr = "";
        try {
            NetworkInterface netInf = NetworkInterface.getByInetAddress(InetAddress.getByName(linkAddress));
            if (netInf != null) {
                byte[] value = netInf.getHardwareAddress();
                addrStr = StringUtil2.formatMac(value);
            }
        } catch (Exception e) {
            LogUtil.e(decryptString("", 29) + CollectorError.catchErr(e), e);
        }

        return addrStr;
    }

    // Decodes a hex string, then undoes the chained XOR keyed by v
    public static String decryptString(String input, int v) {
        try {
            int L = input.length() / 2;
            char[] HEX_CHARS = input.toCharArray();
            byte[] result = new byte[L];
            for (int i = 0; i < L; i++) {
                result[i] = (byte) (("".indexOf(HEX_CHARS[i << 1]) << 4) | "".indexOf(HEX_CHARS[(i << 1) + 1]));
            }
            byte key = (byte) (v ^ 0x24);
            result[0] ^= 0x2e;
            byte previous = result[0];
            for (int i = 1; i < L; ++i) {
                byte current = result[i];
                result[i] = (byte) (previous ^ result[i] ^ key);
                previous = current;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static String getAppSignature(Context context) {
        String pkgName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            return DeviceUtils.hashBytes(signatures[0].toByteArray());
        } catch (Exception e) {
            LogUtil.e(decryptString("", 110) + CollectorError.catchErr(e), e);
            return "";
        }
    }

    static int getInstalledPackageFlags(Context context) {
        int installedFlag = 0;
        String firstPackageName = decryptString("", 57);
        String secondPackageName = decryptString("", 32);
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(firstPackageName, 0);
            if (pkgInfo.packageName.equals(firstPackageName)) {
                installedFlag |= 0x001;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed
        }

        try {
            PackageInfo pkgInfo = pm.getPackageInfo(secondPackageName, 0);
            if (pkgInfo.packageName.equals(secondPackageName)) {
                installedFlag |= 0x100;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed
        }
        return installedFlag;
    }

    static int getProcessFileFlags() {
        int processFileFlag = 0;
        try {
            Set reList = new HashSet();
            String fname = decryptString("", 114) + android.os.Process.myPid() + decryptString("", 104);
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fname), decryptString("", 115)));
            String str;
            while ((str = br.readLine()) != null) {
                if (str.endsWith(decryptString("", 103)) || str.endsWith(decryptString("", 31))) {
                    int index = str.lastIndexOf(decryptString("", 6)) + 1;
                    String result = str.substring(index);
                    reList.add(result);
                }
            }
            Iterator it = reList.iterator();
            while (it.hasNext()) {
                String tfile = it.next().toString();
                if (tfile.toLowerCase().contains(decryptString("", 75))) {
                    processFileFlag |= 0x008;
                }
                if (tfile.contains(decryptString("", 117))) {
                    processFileFlag |= 0x800;
                }
            }
            br.close();
            return processFileFlag;
        } catch (Exception e) {
            LogUtil.e(decryptString("", 28) + CollectorError.catchErr(e), e);
        }
        return processFileFlag;
    }

    @Override
    public final Object get() {

        return StoredIdReader.getStoredDeviceId(mContext);

    }

    // Inspects the current call stack for known class and method frames
    static int getStackTraceFlags() {
        int stackStackCrumbFlag = 0;
        try {
            throw new Exception(decryptString("", 28));
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            int errCNT = 0;
            for (StackTraceElement object : elements) {
                if (object.getClassName().equals(decryptString("", 59)) && object.getMethodName().equals(decryptString("", 62))) {
                    stackStackCrumbFlag |= 0x002;
                }

                if (object.getClassName().equals(decryptString("", 74)) && object.getMethodName().equals(decryptString("", 59))) {
                    stackStackCrumbFlag |= 0x004;
                }

                if (object.getClassName().equals(decryptString("", 50))) {
                    if (++errCNT == 2)
                        stackStackCrumbFlag |= 0x200;
                }

                if (object.getClassName().equals(decryptString("", 63)) && object.getMethodName().equals(decryptString("", 88))) {
                    stackStackCrumbFlag |= 0x400;
                }
            }
            return stackStackCrumbFlag;
        }
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getNetworkAddresses(NetworkInterface netList) {
        String address = "";
        for (InterfaceAddress interfaceAddress : netList.getInterfaceAddresses()) {
            InetAddress inetAddress = interfaceAddress.getAddress();
            if (StringUtil2.isValidIp(inetAddress.getHostAddress()))
                address += StringUtil2.toText(interfaceAddress.getNetworkPrefixLength()) + decryptString("", 12);
        }
        return address.length() > 1 ? address.substring(0, address.length() - 1) : address;
    }

    static boolean checkCommandOutput(String cmd) {
        boolean returnResult = false;
        InputStreamReader r = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(decryptString("", 121) + cmd);
            r = new InputStreamReader(p.getInputStream(), decryptString("", 27));
            BufferedReader bufferedReader = new BufferedReader(r);
            String line = bufferedReader.readLine();
            if (line != null && line.length() >= 4) {
                char ch = line.charAt(3);
                returnResult = (ch == 's' || ch == 'x');
            }
        } catch (Exception e) {
            LogUtil.e(decryptString("", 29) + CollectorError.catchErr(e), e);
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
                if (p != null) {
                    p.waitFor();
                }
            } catch (Exception e) {
                p.destroy();
                LogUtil.e(decryptString("", 109) + CollectorError.catchErr(e), e);
            }
        }
        return returnResult;
    }
}
