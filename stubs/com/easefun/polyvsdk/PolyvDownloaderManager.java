// Stand-in for the Polyv VOD SDK (its served download package needs a native library): one downloader per vid and bitrate, run two at a
// time, the others waiting in the queue.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new LinkedHashMap<>();
    private static final ExecutorService QUEUE = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "polyv-download");
        t.setDaemon(true);
        return t;
    });

    static ExecutorService queue() {
        return QUEUE;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return DOWNLOADERS.computeIfAbsent(vid + "_" + bitrate, k -> new PolyvDownloader(vid, bitrate));
    }

    /** Takes the downloader off the manager (stopped), e.g. to delete its video. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = DOWNLOADERS.remove(vid + "_" + bitrate);
        if (downloader == null) downloader = new PolyvDownloader(vid, bitrate);
        downloader.stop();
        return downloader;
    }

    public static synchronized boolean isWaitingDownload(String vid, int bitrate) {
        PolyvDownloader downloader = DOWNLOADERS.get(vid + "_" + bitrate);
        return downloader != null && downloader.isWaiting();
    }

    public static synchronized void startAll(Context context) {
        for (PolyvDownloader downloader : new ArrayList<>(DOWNLOADERS.values())) downloader.start(context);
    }

    public static synchronized void stopAll() {
        for (PolyvDownloader downloader : new ArrayList<>(DOWNLOADERS.values())) downloader.stop();
    }
}
