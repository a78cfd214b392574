package com.ixlelor.tools;

import android.app.Activity;

public final class ActivityUtils2 {
    private ActivityUtils2() {
    }

    /** True when the activity is null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
