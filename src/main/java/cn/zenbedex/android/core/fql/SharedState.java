package cn.zenbedex.android.core.fql;

public class SharedState {
    public static String sdkVersion;
    public static String sdkBuild;
    public static String defaultValue="";

    public static String postUrl;
    public static String appKey;
    public static String partnerCode;
    public static String channelId;
    public static String requestIdPrefix;
    public static String tokenCache;

    public static byte[] keyBytes;
    public static String sessionToken;
    public static String appName;
}
