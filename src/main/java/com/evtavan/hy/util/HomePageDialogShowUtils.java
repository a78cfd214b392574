package com.evtavan.hy.util;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of the dialogs of the start and home screens: one shows at a time, lower priority numbers
 * first; onDisMiss() shows the next one.
 */
public class HomePageDialogShowUtils {
    private static HomePageDialogShowUtils sInstance;
    private final List<Item> mQueue = new ArrayList<>();
    private Dialog mShowing;

    private static class Item {
        final int priority;
        final Dialog dialog;

        Item(int priority, Dialog dialog) {
            this.priority = priority;
            this.dialog = dialog;
        }
    }

    public static synchronized HomePageDialogShowUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HomePageDialogShowUtils();
        }
        return sInstance;
    }

    /** Queues the dialog; it shows at once when nothing is showing (or when showNow is set). */
    public void addDialog(int priority, Dialog dialog, boolean showNow) {
        if (dialog == null) {
            return;
        }
        if (showNow) {
            dialog.show();
            return;
        }
        int i = 0;
        while (i < mQueue.size() && mQueue.get(i).priority <= priority) {
            i++;
        }
        mQueue.add(i, new Item(priority, dialog));
        if (mShowing == null || !mShowing.isShowing()) {
            showNext();
        }
    }

    public void onDisMiss() {
        mShowing = null;
        showNext();
    }

    private void showNext() {
        while (!mQueue.isEmpty()) {
            Dialog next = mQueue.remove(0).dialog;
            try {
                next.show();
                mShowing = next;
                return;
            } catch (RuntimeException e) {
                mShowing = null;
            }
        }
    }

    public void clear() {
        mQueue.clear();
        mShowing = null;
    }
}
