package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import cn.zenbedex.android.core.fql.crypto.CipherUtil;
import cn.zenbedex.android.core.fql.support.DeviceUtils;
import cn.zenbedex.android.core.fql.support.PrefsStore;
import cn.zenbedex.android.core.fql.support.StringUtil2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class StoredIdReader {
    private static final String fileName = decodeString("", 58);
    private static final String fallbackKey = decodeString("", 42);
    private static final String settingKey = decodeString("", 15);
    private static final String prefKey = decodeString("", 16);
    private static final String prefix0 = decodeString("", 57);
    private static final String prefix1 = decodeString("", 83);
    private static final String prefix2 = decodeString("", 50);
    private static final String prefix3 = decodeString("", 82);

    // Drops the 8-character prefix of the given slot; returns "" if it is absent.
    private static String stripPrefix(String s, int version) {
        if (s != null) {
            if (version == 0) {
                if (s.startsWith(prefix0)) {
                    s = s.substring(8);
                } else {
                    s = "";
                }
            } else if (version == 1) {
                if (s.startsWith(prefix1)) {
                    s = s.substring(8);
                } else {
                    s = "";
                }
            } else if (version == 2) {
                if (s.startsWith(prefix2)) {
                    s = s.substring(8);
                } else {
                    s = "";
                }
            } else if (version == 3) {
                if (s.startsWith(prefix3)) {
                    s = s.substring(8);
                } else {
                    s = "";
                }
            } else {
                s = "";
            }
        }
        return s;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String encoded, int seed) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] charArray = encoded.toCharArray();
            for (int j = 0; j < bytes.length; j++) {
                bytes[j] = (byte) ("".indexOf(charArray[j << 1]) << 4 | "".indexOf(charArray[(j << 1) + 1]));
            }
            byte mask = (byte) (seed ^ 68);
            byte first = (byte) (bytes[0] ^ 24);
            bytes[0] = first;
            int previous = first;
            for (int k = 1; k < bytes.length; k++) {
                byte current = bytes[k];
                previous ^= bytes[k];
                bytes[k] = (byte) (previous ^ mask);
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCombinedId() {
        String deviceId = findStoredId(decodeString("", 63));
        return deviceId + (deviceId.length() == 0 ? "" : decodeString("", 92)) + readSdCardFile(decodeString("", 73));
    }

    private static String readSdCardFile(String name) {
        String state = Environment.getExternalStorageState();
        if ("".equals(state)) {
            return readFileText(new File(Environment.getExternalStorageDirectory(), name));
        }
        return "";
    }

    private static String findStoredId(String name) {
        String deviceId = "";
        File rootDir = new File(decodeString("", 110));
        if (rootDir.canWrite()) {
            deviceId = readFileText(new File(rootDir, name));
            if (!StringUtil2.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        File appDir = new File(decodeString("", 39));
        File[] files = appDir.listFiles();
        if (files == null) {
            return "";
        }
        for (File child : files) {
            File[] subDirs = null;
            if (child.isDirectory() && !decodeString("", 104).equals(child.getAbsolutePath())) {
                if (child.canWrite()) {
                    deviceId = readFileText(new File(child, name));
                    if (!StringUtil2.isEmpty(deviceId)) {
                        return deviceId;
                    }
                }
                if (child.listFiles() != null) {
                    subDirs = child.listFiles();
                    for (File subDir : subDirs) {
                        if (subDir.isDirectory() && subDir.canWrite()) {
                            deviceId = readFileText(new File(subDir, name));
                            if (!StringUtil2.isEmpty(deviceId)) {
                                return deviceId;
                            }
                        }
                    }
                }
            }
        }
        return deviceId;
    }

    private static String getSlotId(String rawId, int slot) {
        if (StringUtil2.isEmpty(rawId)) {
            return "";
        }
        String decrypted = "";
        switch (slot) {
            case 0:
                return CipherUtil.decryptString(rawId, prefix0);
            case 1:
                return CipherUtil.decryptString(rawId, prefix1);
            case 2:
                return CipherUtil.decryptString(rawId, prefix2);
            case 3:
                return CipherUtil.decryptString(rawId, prefix3);
            default:
                return decrypted;
        }
    }

    private static String readFileText(File file) {
        String result = "";
        try {
            if (file.exists() && file.canRead()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = fis.read(buffer);
                fis.close();
                if (len > 0) {
                    result = new String(buffer, 0, len, decodeString("", 6));
                    return result;
                }
                return result;
            }
            return "";
        } catch (IOException e) {
            LogUtil.e(decodeString("", 15) + CollectorError.catchErr(e), e);
            return "";
        }
    }

    public static String getStoredDeviceId(Context context) {
        String settingValue = "";
        if (DeviceUtils.hasPermission(context, "")) {
            settingValue = Settings.System.getString(context.getContentResolver(), settingKey);
        }
        if (settingValue == null) {
            settingValue = "";
        }
        String[] candidates = {stripPrefix(getSlotId(settingValue, 0), 0), stripPrefix(getSlotId((String) PrefsStore.get(context, settingKey, (Object) ""), 1), 1), stripPrefix(getSlotId(findStoredId(fileName), 2), 2), stripPrefix(getSlotId(readSdCardFile(fileName), 3), 3)};
        String chosen = "";
        int i = 0;
        while (true) {
            if (i < 4) {
                String candidate = candidates[i];
                if (StringUtil2.isEmpty(candidate)) {
                    i++;
                } else {
                    chosen = candidate;
                    break;
                }
            } else {
                break;
            }
        }
        if (StringUtil2.isEmpty(chosen)) {
            return (String) PrefsStore.get(context, fallbackKey, prefKey, "");
        }
        return chosen;
    }
}
