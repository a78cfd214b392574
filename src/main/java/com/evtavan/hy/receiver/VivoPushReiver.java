/*
 * Vivo push receiver that handles each callback twice. The NetEase mixpush superclass handles it
 * first, and then a JPush Vivo plugin handles it. The forwarded callbacks are notification clicks,
 * raw broadcasts and new registration IDs, so both SDKs see the same events.
 */
package com.evtavan.hy.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushReiver extends VivoPushMessageReceiver {

    /**
     * One plugin instance belongs to each receiver object and receives the same Context and
     * arguments passed to the super call.
     */
    private PluginVivoMessageReceiver mPluginVivoMessageReceiver = new PluginVivoMessageReceiver();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        mPluginVivoMessageReceiver.onNotificationMessageClicked(context, msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        mPluginVivoMessageReceiver.onReceive(context, intent);
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        mPluginVivoMessageReceiver.onReceiveRegId(context, s);
    }
}
