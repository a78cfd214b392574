package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Interest selection as a step of the new-user guide (or from a points task): the interest
 * selector, followed by the main screen when it was the last screen left.
 */
public class InterestGuideSelectActivity extends InterestSelectActivity {
    public static void start(Context context) {
        start(context, "0");
    }

    public static void start(Context context, String type) {
        context.startActivity(new Intent(context, InterestGuideSelectActivity.class).putExtra("TYPE", type));
    }

    @Override
    public void finish() {
        if (isTaskRoot()) MainActivity.start(this);
        super.finish();
    }
}
