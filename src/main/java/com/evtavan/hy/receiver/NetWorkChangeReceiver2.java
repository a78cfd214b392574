/*
 * On every connectivity broadcast, queues a sticky NETWORK_UPDATE EventBus event on the main
 * thread. The queue holds at most one pending event per receiver instance, and that event is
 * delivered after one second. The receiver then scans all network entries. If none reports
 * CONNECTED, it shows a no-network toast, unless isMiUi() is true. This class keeps its own static
 * pre timestamp, so its 4-second toast spacing is tracked separately from NetWorkChangeReceiver's.
 */
package com.evtavan.hy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeReceiver2 extends BroadcastReceiver {
    private static long pre;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The flag is set when an event is queued and reset by the Runnable after posting. Broadcasts
     * that arrive in between do not schedule anything.
     */
    private boolean isSending = false;

    /*
     * 1s 钟内最多发送一条消息
     * */
    private synchronized void sendMessage() {
        if (isSending) return;
        isSending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NETWORK_UPDATE));
                isSending = false;
            }
        }, 1000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sendMessage();
        /*
        * 网络状态更新就发送消息
        * */

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取所有网络连接的信息
        if (manager != null) {
            NetworkInfo[] info = manager.getAllNetworkInfo();
            // getAllNetworkInfo returns one entry per network type. The loop stops at the first
            // connected entry.
            for (int i = 0; i < info.length; i++) {
                NetworkInfo.State state = info[i].getState();
                //判断当前网络状态是否为连接状态
                if (NetworkInfo.State.CONNECTED == state) {
                    return;
                }
            }
        }

        long current = System.currentTimeMillis();
        // For example, with pre at 10,000 ms, a broadcast at 13,500 ms gives a difference of
        // 3,500, which is below 4,000, so no toast is shown and pre stays the same.
        if (current - pre >= 4000) {
            if (!LiveApplication.isMiUi()) {
                UIUtils.showToast("当前没有网络可用，请检查网络");
            }
            pre = current;
        }
    }
}
