package com.evtavan.hy.util;

import android.net.Uri;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Device identity and intranet address sent with account requests, and the origin check of web pages.
 */
public class NetUtil {

    public static String getAndroidId() {
        String id = Settings.Secure.getString(UIUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** First non-loopback IPv4 address of the device, or "" when there is none. */
    public static String getHostIp() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** True when page has the same scheme and host as opened, the url a web view was opened at. */
    public static boolean isSameOrigin(String opened, String page) {
        if (opened == null || page == null) {
            return false;
        }
        Uri start = Uri.parse(opened);
        Uri current = Uri.parse(page);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme());
    }
}
