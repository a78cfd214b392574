package com.renlerio.common.config;

/**
 * Environment and the base URL of every service the app calls. All bases hang off one server
 * host, read from the system property "app.server" (default http://127.0.0.1:8080), each under its
 * own path prefix, so one setting points the whole app at another server.
 */
public class AppConfig {
    /** 0 DEV, 1 TEST, 2 PRE, 3 RELEASE, 4 FAT. */
    public static int isDebug = 3;
    /** Host suffix of the environment: "-dev", "-test", or "" for release. */
    public static String evn = envSuffix(isDebug);

    public static final String server = host();

    public static final String rootUrl = server + "/root/api/";
    public static final String xiaowei = server + "/xiaowei/api/app/";
    public static final String xiaowei2 = server + "/open/";
    public static final String selfUrl = server + "/self/";
    public static final String examUrl = server + "/exam/";
    public static final String authUrl = server + "/auth/";
    public static final String serviceUrl = server + "/service/";
    public static final String webUnbind = server + "/web/";
    public static final String liveReport = server + "/report/";
    public static final String attendUrl = server + "/attend/";
    public static final String collectUrl = server + "/collect/";
    public static final String crmServer = server + "/crm/";
    public static final String marketing = server + "/marketing/";
    public static final String wwww = server + "/www/";

    private static String host() {
        String h = System.getProperty("app.server", "http://127.0.0.1:8080");
        while (h.endsWith("/")) {
            h = h.substring(0, h.length() - 1);
        }
        return h;
    }

    static String envSuffix(int debug) {
        switch (debug) {
            case 0:
                return "-dev";
            case 1:
                return "-test";
            case 2:
                return "-pre";
            case 4:
                return "-fat";
            default:
                return "";
        }
    }
}
