package cn.zenbedex.android.core.fql.deviceinfo;

final class AllowMockLocationCollector {
    private AllowMockLocationCollector() {
    }

    /** Reads a system property through android.os.SystemProperties; "" when absent. */
    static String getSettingValue(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
