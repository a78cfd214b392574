package com.evtavan.hy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a number of seconds into days, hours, minutes and seconds (as strings, in that order).
 */
public class CountDownUtils {

    public static List<String> initData(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        List<String> data = new ArrayList<>(4);
        data.add(String.valueOf(seconds / 86400));
        data.add(String.valueOf(seconds % 86400 / 3600));
        data.add(String.valueOf(seconds % 3600 / 60));
        data.add(String.valueOf(seconds % 60));
        return data;
    }
}
