// Stand-in for the Polyv VOD SDK (its served download package needs a native library): downloads one video at one bitrate from the video
// service into the client's download folder ("vid_bitrate.mp4", written as ".part" until complete, so a stopped download resumes where it
// stopped), reporting progress, speed, stop, success and failure to its listeners on the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason.ErrorType;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.concurrent.Future;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderSpeedListener speedListener;
    private volatile IPolyvDownloaderStopListener stopListener;
    private Future<?> task;
    private volatile boolean running;
    private volatile boolean stopped;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        speedListener = listener;
    }

    public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener) {
        stopListener = listener;
    }

    public void start(Context context) {
        start();
    }

    /** Queues the download (the manager runs a few at a time); nothing happens while it is queued or running. */
    public synchronized void start() {
        if (task != null) return;
        stopped = false;
        task = PolyvDownloaderManager.queue().submit(this::download);
    }

    /**
     * Stops a running download after its current block (the stop listener hears of it then), or
     * takes a queued one off the queue; an idle one is already stopped.
     */
    public synchronized void stop() {
        stopped = true;
        if (running) return;
        if (task != null) task.cancel(false);
        task = null;
        tellStopped();
    }

    public boolean isDownloading() {
        return running;
    }

    synchronized boolean isWaiting() {
        return task != null && !running;
    }

    /** Stops the download and deletes its file, complete or not. */
    public boolean deleteVideo() {
        stop();
        File done = PolyvSDKClient.getInstance().videoFile(vid, bitrate);
        if (done == null) return false;
        boolean partDeleted = part(done).delete();
        return done.delete() || partDeleted;
    }

    private static File part(File done) {
        return new File(done.getPath() + ".part");
    }

    private void download() {
        synchronized (this) {
            if (stopped) return;
            running = true;
        }
        try {
            PolyvSDKClient client = PolyvSDKClient.getInstance();
            File dir = client.getDownloadDir();
            if (dir == null) {
                fail(ErrorType.NOT_CREATE_DIR);
                return;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                fail(ErrorType.CAN_NOT_MKDIR);
                return;
            }
            JSONArray sizes = client.videoInfo(vid).getJSONArray("filesize");
            long total = sizes.getLong(Math.max(1, Math.min(bitrate, sizes.length())) - 1);
            File done = client.videoFile(vid, bitrate), part = part(done);
            long have = part.length();
            if (!done.isFile()) {
                if (dir.getUsableSpace() < total - have) {
                    fail(ErrorType.DIR_SPACE_LACK);
                    return;
                }
                have = transfer(client, part, have, total);
                if (stopped) {
                    tellStopped();
                    return;
                }
                if (have < total || !part.renameTo(done)) {
                    fail(ErrorType.NETWORK_ERROR);
                    return;
                }
            }
            post(() -> {
                if (progressListener != null) {
                    progressListener.onDownload(total, total);
                    progressListener.onDownloadSuccess();
                }
            });
        } catch (PolyvSDKClient.VideoException | JSONException e) {
            fail(ErrorType.VID_ERROR);
        } catch (IOException e) {
            fail(ErrorType.NETWORK_ERROR);
        } finally {
            synchronized (this) {
                running = false;
                task = null;
            }
        }
    }

    /** Appends the rest of the file from the service to the part file; progress and speed go out every twentieth of the file. */
    private long transfer(PolyvSDKClient client, File part, long have, long total) throws IOException {
        String query = "file?vid=" + URLEncoder.encode(vid, "UTF-8") + "&bitrate=" + bitrate + "&offset=" + have;
        long step = Math.max(1, total / 20), reported = have, since = System.nanoTime();
        try (InputStream in = client.open(query); OutputStream out = new FileOutputStream(part, true)) {
            byte[] buffer = new byte[8192];
            for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                have += n;
                if (have - reported >= step && have < total) {
                    long now = System.nanoTime(), current = have;
                    int speed = (int) ((have - reported) * 1_000_000_000L / Math.max(1, now - since));
                    reported = have;
                    since = now;
                    post(() -> {
                        if (speedListener != null) speedListener.onSpeed(speed);
                        if (progressListener != null) progressListener.onDownload(current, total);
                    });
                }
            }
        }
        return have;
    }

    private void tellStopped() {
        post(() -> {
            if (stopListener != null) stopListener.onStop();
        });
    }

    private void fail(ErrorType type) {
        post(() -> {
            if (progressListener != null) progressListener.onDownloadFail(new PolyvDownloaderErrorReason(type));
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
