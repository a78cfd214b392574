/*
 * Holds two shared fixed-size thread pools, created once when the class loads: one with as many
 * threads as there are processors for CPU work, and one with 64 threads for blocking I/O. Both use
 * unbounded queues, so the pools never grow past their core size and extra tasks wait in line
 * instead of being rejected.
 */
package com.evtavan.hy.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    private static String TAG = "ThreadPoolUtils";
    private static int CPUCOUNT = Runtime.getRuntime().availableProcessors();
    private static ThreadPoolExecutor cpuThreadPoolExecutor =
            new ThreadPoolExecutor(CPUCOUNT, CPUCOUNT, 30, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>());

    private static ThreadPoolExecutor ioThreadPoolExecutor =
            new ThreadPoolExecutor(64, 64, 30, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>());

    public static ExecutorService getCpuService() {

        Log.d(TAG, "cpu_count:" + CPUCOUNT);
        return cpuThreadPoolExecutor;
    }

    public static ExecutorService getIoService() {
        Log.d(TAG, "cpu_count:" + CPUCOUNT);
        return ioThreadPoolExecutor;
    }
}
