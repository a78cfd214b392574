package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import cn.zenbedex.android.core.fql.SharedState;
import cn.zenbedex.android.core.fql.crypto.CipherUtil;
import cn.zenbedex.android.core.fql.support.DeviceUtils;
import cn.zenbedex.android.core.fql.support.PrefsStore;
import cn.zenbedex.android.core.fql.support.StringUtil2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class DeviceIdStore {
    static Map idCounts;
    // Bit set: 1 << slot for a missing id, 16 << slot for a failed conversion, 256 << slot for a differing id.
    private static int errorFlags = 0;
    static final String settingKey = decodeString("", 94);
    static final String fileName = decodeString("", 60);

    // Decodes an obfuscated string constant.
    public static String decodeString(String encoded, int seed) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] charArray = encoded.toCharArray();
            for (int j = 0; j < bytes.length; j++) {
                bytes[j] = (byte) ("".indexOf(charArray[j << 1]) << 4 | "".indexOf(charArray[(j << 1) + 1]));
            }
            byte mask = (byte) (seed ^ 79);
            byte first = (byte) (bytes[0] ^ 42);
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

    private static String decryptId(int index, String id) {
        HelperJNI.exprot(3, index);
        if (SharedState.appKey == null) {
            HelperJNI.exprot(3, index);
        }
        if (SharedState.appKey == null) {
            return null;
        }
        if (id == null) {
            return null;
        }
        try {
            return new String(CipherUtil.decrypt(id.getBytes(decodeString("", 99)), SharedState.appKey.getBytes(decodeString("", 106))), decodeString("", 108));
        } catch (Exception e) {
            return null;
        }
    }

    private static String encryptId(int index, String id) {
        HelperJNI.exprot(3, index);
        if (SharedState.appKey == null) {
            HelperJNI.exprot(3, index);
        }
        if (SharedState.appKey == null) {
            return null;
        }
        if (id == null) {
            return null;
        }
        try {
            return new String(CipherUtil.encrypt(id.getBytes(decodeString("", 121)), SharedState.appKey.getBytes(decodeString("", 51))), decodeString("", 35));
        } catch (Exception e) {
            LogUtil.d(decodeString("", 115) + CollectorError.catchErr(e));
            errorFlags = (16 << index) | errorFlags;
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        errorFlags = 0;
        String[] idList = new String[4];
        String[] idListEncrypted = new String[4];
        idList[0] = DeviceUtils.hasPermission(context, "") ? Settings.System.getString(context.getContentResolver(), settingKey) : null;
        String androidIdFromPrefs = (String) PrefsStore.get(context, settingKey, (Object) "");
        idList[1] = androidIdFromPrefs.equals("") ? null : androidIdFromPrefs;
        idList[2] = readFileText(new File(context.getFilesDir().getAbsolutePath(), fileName));
        idList[3] = readSdCardId();
        for (int i = 0; i < 4; i++) {
            if (idList[i] == null || idList[i].length() == 0) {
                errorFlags |= 1 << i;
            }
        }
        idListEncrypted[0] = encryptId(0, idList[0]);
        idListEncrypted[1] = encryptId(1, idList[1]);
        idListEncrypted[2] = encryptId(2, idList[2]);
        idListEncrypted[3] = encryptId(3, idList[3]);
        if (StringUtil2.allEmpty(idListEncrypted)) {
            SharedState.sessionToken = UUID.randomUUID().toString();
            HelperJNI.exprot(2, 0);
            String prefix = SharedState.requestIdPrefix;
            new Thread(new CollectorTask(context, prefix)).start();
            return prefix;
        }
        idCounts = new HashMap();
        for (int i = 0; i < 4; i++) {
            String id = idListEncrypted[i];
            if (!StringUtil2.isEmpty(id) && !id.equals(decodeString("", 41))) {
                if (idCounts.containsKey(id)) {
                    idCounts.put(id, Integer.valueOf(((Integer) idCounts.get(id)).intValue() + 1));
                } else {
                    idCounts.put(id, 1);
                }
            }
        }
        TreeMap sortedMap = new TreeMap(new ValueComparator());
        sortedMap.putAll(idCounts);
        String resultId = (String) sortedMap.firstKey();
        new Thread(new CollectorTask(context, resultId)).start();
        int count = 0;
        for (int i = 0; i < 4; i++) {
            String id = idListEncrypted[i];
            if (id != null && id.length() != 0 && !id.equals(resultId) && (i != 3 || count < 2)) {
                errorFlags |= 256 << i;
            }
            count++;
        }
        return resultId;
    }

    // Returns the most frequent id found on external storage and its first-level directories.
    private static String readSdCardId() {
        Map countMap = new HashMap();
        String state = Environment.getExternalStorageState();
        String sdPath = decodeString("", 49);
        if ("".equals(state)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File sdDir = new File(sdPath);
        if (sdDir.canRead()) {
            countMap.put(readFileText(new File(sdDir, fileName)), 1);
        }
        int count = 0;
        try {
            if (sdDir.listFiles() != null) {
                for (File subDir : sdDir.listFiles()) {
                    if (subDir.isDirectory()) {
                        String text = readFileText(new File(subDir, fileName));
                        if (countMap.containsKey(text)) {
                            countMap.put(text, Integer.valueOf(((Integer) countMap.get(text)).intValue() + 1));
                        } else {
                            countMap.put(text, 1);
                        }
                        int nextCount = count + 1;
                        if (count + 1 >= 10) {
                            break;
                        }
                        count = nextCount;
                    }
                }
            }
        } catch (Exception e) {
            CollectorError.addError(CollectorError.TYPE.ERROR_SDCARD_FILE, decodeString("", 21));
        }
        String selected = null;
        int minCount = 1;
        for (Map.Entry entry : (Set<Map.Entry>) countMap.entrySet()) {
            if (((Integer) entry.getValue()).intValue() >= minCount) {
                selected = (String) entry.getKey();
                minCount = ((Integer) entry.getValue()).intValue();
            }
        }
        return selected;
    }

    private static String readFileText(File file) {
        try {
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int readLength = fis.read(buffer);
            fis.close();
            if (readLength == -1) {
                return null;
            }
            return new String(buffer, 0, readLength, decodeString("", 36));
        } catch (Exception e) {
            LogUtil.e(decodeString("", 47) + CollectorError.catchErr(e), e);
            return null;
        }
    }

    static int getErrorFlags() {
        return errorFlags;
    }

    private static boolean writeFile(File file, String text) {
        try {
            File f = new File(file.toString());
            if (!f.exists()) {
                f.createNewFile();
            }
            if (!file.canWrite()) {
                return false;
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(text.getBytes(decodeString("", 92)));
            fos.close();
            if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                if (!file.setReadable(true, false)) {
                    Runtime.getRuntime().exec(decodeString("", 51) + file.getAbsolutePath());
                }
            } else {
                file.getClass().getMethod(decodeString("", 56), Boolean.TYPE, Boolean.TYPE).invoke(file, true, false);
            }
            return true;
        } catch (Exception e) {
            LogUtil.d(decodeString("", 76) + CollectorError.catchErr(e));
            return false;
        }
    }

    // Writes the id to external storage and to up to ten of its writable first-level directories.
    static void writeIdToSdCard(Context context, String id) {
        String state = Environment.getExternalStorageState();
        String sdPath = decodeString("", 25);
        if ("".equals(state)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (DeviceUtils.hasPermission(context, "")) {
            File sdDir = new File(sdPath);
            if (sdDir.canWrite()) {
                writeFile(new File(sdPath, fileName), id);
            }
            try {
                if (sdDir.listFiles() != null) {
                    int written = 0;
                    for (File subDir : sdDir.listFiles()) {
                        if (subDir.isDirectory() && subDir.canWrite()) {
                            if (writeFile(new File(subDir, fileName), id)) {
                                written++;
                            }
                            if (written >= 10) {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CollectorError.addError(CollectorError.TYPE.ERROR_SDCARD_FILE, decodeString("", 95));
            }
        }
    }

    static String decryptSlotId(int index, String id) {
        return decryptId(index, id);
    }

    static void saveIdToPrefs(Context context, String id) {
        PrefsStore.put(context, settingKey, id);
    }

    static void saveIdToFile(Context context, String id) {
        writeFile(new File(context.getFilesDir().getAbsolutePath(), fileName), id);
    }

    static void saveIdToSettings(Context context, String id) {
        if (DeviceUtils.hasPermission(context, "")) {
            Settings.System.putString(context.getContentResolver(), settingKey, id);
        }
    }
}
