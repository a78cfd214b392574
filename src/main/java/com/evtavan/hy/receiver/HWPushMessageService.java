/*
 * Relays every Huawei push-kit callback to two handlers in the same order each time. First the
 * NetEase mixpush parent class handles the event, and then a JPush Huawei plugin gets the same
 * arguments. This way both SDKs see every token, received message, deletion, send result and send
 * error.
 */
package com.evtavan.hy.receiver;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.mixpush.hw.HWPushService;

public class HWPushMessageService extends HWPushService {

    /**
     * Each service object owns one plugin instance, created when the object is built. The plugin
     * is only ever called after the super call has returned.
     */
    private PluginHuaweiPlatformsService pluginHuaweiPlatformsService = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        pluginHuaweiPlatformsService.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        pluginHuaweiPlatformsService.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        pluginHuaweiPlatformsService.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        pluginHuaweiPlatformsService.onNewToken(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        pluginHuaweiPlatformsService.onSendError(s, e);
    }

}
