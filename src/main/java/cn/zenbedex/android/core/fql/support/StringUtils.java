package cn.zenbedex.android.core.fql.support;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0 || s.toString().trim().length() == 0;
    }
}
