package com.renlerio.common.utils;

import java.nio.charset.Charset;

/**
 * Upper-case first letter of a name: a Latin letter as is, a Chinese character by its pinyin
 * initial (from the GB2312 code order), "#" for anything else.
 */
public class PingYinUtil {
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCDDA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String getFirstChart(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length < 2) {
            return "#";
        }
        int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
        if (code < BOUNDS[0] || code > 0xD7F9) {
            return "#";
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BOUNDS[i] && BOUNDS[i] != (i + 1 < BOUNDS.length ? BOUNDS[i + 1] : -1)) {
                return String.valueOf(LETTERS[i]);
            }
        }
        return "#";
    }
}
