package cn.zenbedex.android.core.fql.config;

public final class CollectConfig {
    public static String partnerCode = "";
    public static String channel = "";
    public static String appId = "";
    public static String appName = "";
    public static boolean collectOpen = true;
    public static boolean smartCollect = false;
    public static boolean socketCollect = false;
    public static boolean cellInfoDisabled = false;
    public static boolean skipCollection = false;
    public static boolean killOnDetect = false;
    public static int sizeLimit = 30 * 1024;

    private CollectConfig() {
    }
}
