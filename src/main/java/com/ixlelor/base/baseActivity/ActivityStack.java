package com.ixlelor.base.baseActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The SDK's open activities, so a finished payment can close them all. */
public final class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized boolean isEmpty() {
        return activities.isEmpty();
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
