package com.evtavan.hy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebResourceRequest;

import com.renlerio.common.config.Constant;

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

    /**
     * Opens a main-frame link to a host other than the app's server and openedHost in the browser
     * and returns true; links to those two hosts stay in the web view.
     */
    public static boolean openOtherHostInBrowser(Context context, WebResourceRequest request, String openedHost) {
        String host = request.getUrl().getHost();
        if (!request.isForMainFrame() || host != null && (host.equalsIgnoreCase(Uri.parse(Constant.webUnbind).getHost())
                || host.equalsIgnoreCase(openedHost))) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
