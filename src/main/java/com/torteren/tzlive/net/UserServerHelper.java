/*
 * Keeps the live-room endpoint URLs in mutable static fields that ApiHelper reads on each request.
 * They start on the host without a suffix; initParams rebuilds all three with an environment
 * suffix placed right after "open".
 */
package com.torteren.tzlive.net;

public class UserServerHelper {
    private static final String TAG = "UserServerHelper";

    public static String evn = "-test";

    public static String SERVER = "https://open" + evn + ".liveservice.example/";

    public static String LIVEROOMSIGN = "https://open.liveservice.example/live/liveroom/sign";
    public static String LIVESTATUS = "https://open.liveservice.example/live/liveroom/liveStatus";
    public static String PULLADDRESS = "https://open.liveservice.example/live/liveroom/pullAddress";

    /**
     * 按环境后缀切换接口地址
     */
    public static void initParams(String environment) {
        // Passing "-test" turns the host prefix open into open-test for all three URLs; the suffix
        // is not checked.
        LIVEROOMSIGN = "https://open" + environment + ".liveservice.example/live/liveroom/sign";
        LIVESTATUS = "https://open" + environment + ".liveservice.example/live/liveroom/liveStatus";
        PULLADDRESS = "https://open" + environment + ".liveservice.example/live/liveroom/pullAddress";
    }
}
