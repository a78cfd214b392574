/*
 * Measures elapsed milliseconds through one shared static timestamp: startRecord sets it and
 * stopRecrd logs the difference.
 */
package com.evtavan.hy.util;

import android.util.Log;

public class LaunchTimer {
    private static long sTime;

    public static void startRecord(){
        sTime = System.currentTimeMillis();
    }

    public static void stopRecrd(){
        Log.e("LaunchTime","diff: " + (System.currentTimeMillis()-sTime) );
    }
}
