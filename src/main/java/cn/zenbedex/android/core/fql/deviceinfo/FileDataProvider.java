/*
 * Static helpers read text files for device data: readEntries picks selected key/value lines, and
 * readFileText returns a whole file with two patterns stripped. As a DataSupplier instance, it
 * keeps only a Context and returns the battery info from DeviceInfoCollector2. Each helper catches
 * its own exceptions, logs them and returns an empty or null result.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.fql.deviceinfo.supplier.DataSupplier;
import cn.zenbedex.android.core.fql.support.StringUtil2;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileDataProvider implements DataSupplier {
    private final Context mContext;

    public FileDataProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Returns an empty map when the path is null or the file is missing. With a delimiter, a line
     * counts only if its trimmed first token is one of keys and a second token exists; that second
     * token, trimmed, becomes the value. Without a delimiter, every key found anywhere in a line
     * maps to the whole line. In both modes a later matching line overwrites an earlier one, and
     * an exception keeps whatever was already stored.
     */
    public static Map readEntries(String filePath, List keys, String delimiter) {
        Map resultMap = new HashMap();
        if (filePath != null && new File(filePath).exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(filePath), decodeString("", 79)));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!StringUtil2.isEmpty(delimiter)) {
                        List tokens = StringUtil2.split(line, delimiter);
                        if (!tokens.isEmpty()) {
                            String key = ((String)tokens.get(0)).trim();
                            if (key.length() != 0 && keys.contains(key) && tokens.size() > 1) {
                                resultMap.put(key, ((String)tokens.get(1)).trim());
                            }
                        }
                    } else {
                        for (String key : (List<String>) keys) {
                            if (line.contains(key)) {
                                resultMap.put(key, line);
                            }
                        }
                    }
                }
                reader.close();
            } catch (Exception e) {
                LogUtil.e(decodeString("", 65) + CollectorError.catchErr(e), e);
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException exception) {
                    }
                }
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * Same scheme as DeviceInfoCollector.decodeString but with its own constants: byte 0 is XORed
     * with 0x3c and later bytes with b ^ 0x73, so b = 79 gives 0x4f ^ 0x73 = 0x3c.
     */
    private static String decodeString(String a, int b) {
        try {
            int len = a.length() / 2;
            char c[] = a.toCharArray();
            byte byteArray[] = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte)(("".indexOf(c[2 * i])) << 4 | 
                        "".indexOf(c[2 * i + 1]));
            };
            byte val = (byte)(b ^ 0x73);
            byteArray[0] = (byte) ((byteArray[0]) ^ 0x3c);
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

    /**
     * Reads the whole file in 1024-byte chunks ('Ѐ' is char 1024). Returns null when the file is
     * missing, unreadable or reading throws, and an empty string for a zero-length file.
     */
    public static String readFileText(String filePath) {
        File file = new File(filePath);
        byte[] data = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        if ((file.exists()) && (file.canRead())) {
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buf = new byte['Ѐ'];
                int n;
                while ((n = fis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                data = bos.toByteArray();
                fis.close();
                bos.close();
                if ((data == null) || (data.length == 0)) {
                    return new String("");
                }
                // replaceAll takes regular expressions, so both decoded patterns are matched as
                // regexes, and every match is removed.
                return new String(data, decodeString("", 87)).replaceAll(decodeString("", 33),
                        "").replaceAll(decodeString("", 31), "");
            } catch (Exception ex) {
                LogUtil.e(decodeString("", 94) + CollectorError.catchErr(ex), ex);
                return null;
            }
        }
        return null;
    }

    @Override
    public final Object get() {
        // Returns DeviceInfoCollector2.getBatteryInfo for the held context; no file is read here.
        return DeviceInfoCollector2.getBatteryInfo(mContext);
    }
}
