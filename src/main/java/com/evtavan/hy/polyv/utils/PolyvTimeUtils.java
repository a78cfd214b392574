package com.evtavan.hy.polyv.utils;

import java.util.Locale;

public class PolyvTimeUtils {

    /**
     * Formats milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String generateTime(long position) {
        int totalSeconds = (int) (Math.max(position, 0) / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
