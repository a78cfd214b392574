package com.evtavan.hy.util.analysis;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker of the analytics task queue: runs queued tracking tasks one at a time, in order.
 */
public class TrackTaskManagerThread implements Runnable {
    private static final LinkedBlockingQueue<Runnable> TASKS = new LinkedBlockingQueue<>();
    private volatile boolean mStop;

    public static void addTrackEventTask(Runnable task) {
        if (task != null) {
            TASKS.offer(task);
        }
    }

    public void stop() {
        mStop = true;
        TASKS.offer(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void run() {
        while (!mStop) {
            try {
                Runnable task = TASKS.take();
                task.run();
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                android.util.Log.e("TrackTaskManager", "task failed", e);
            }
        }
    }
}
