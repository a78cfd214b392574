package cn.zenbedex.android.core.fql.support;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtil2 {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");

    private StringUtil2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean allEmpty(String[] values) {
        if (values != null) {
            for (String v : values) {
                if (!isEmpty(v)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidIp(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /** Little-endian int (as in DhcpInfo / WifiInfo) to dotted IPv4 text. */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    public static String formatMac(byte[] mac) {
        if (mac == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Splits on a literal delimiter, keeping empty parts. */
    public static List<String> split(String text, String delimiter) {
        List<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        if (isEmpty(delimiter)) {
            parts.add(text);
            return parts;
        }
        int start = 0;
        int idx;
        while ((idx = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, idx));
            start = idx + delimiter.length();
        }
        parts.add(text.substring(start));
        return parts;
    }
}
