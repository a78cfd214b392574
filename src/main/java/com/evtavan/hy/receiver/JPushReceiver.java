/*
 * Broadcast receiver whose onReceive has an empty body, so any broadcast delivered to it is
 * ignored.
 */
package com.evtavan.hy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }


}
