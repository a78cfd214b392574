/*
 * Runs on every connectivity broadcast and does two things. First it schedules a throttled sticky
 * NETWORK_UPDATE event on EventBus from the main thread. Then it checks whether any network is
 * connected. If none is, it shows a "no network available, please check the network" toast. The
 * static pre field spaces those toasts at least 4 seconds apart across all instances of this
 * class, and the toast is not shown when LiveApplication.isMiUi() is true.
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

public class NetWorkChangeReceiver extends BroadcastReceiver {
    private static long pre;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This flag belongs to each receiver instance and is guarded by the synchronized sendMessage;
     * it is cleared only when the posted Runnable runs.
     */
    private boolean isSending = false;

    /*
     * 1s 钟内最多发送一条消息
     * */
    private synchronized void sendMessage() {
        if (isSending) return;
        isSending = true;
        // Broadcasts at 0 ms, 300 ms and 800 ms produce one event at 1000 ms. A broadcast at 1200
        // ms schedules another event for 2200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // postSticky keeps the last event, so subscribers that register later still
                // receive it.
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
            for (int i = 0; i < info.length; i++) {
                NetworkInfo.State state = info[i].getState();
                //判断当前网络状态是否为连接状态
                if (NetworkInfo.State.CONNECTED == state) {
                    // A single connected entry is enough to return early, which skips the toast
                    // and leaves pre unchanged.
                    return;
                }
            }
        }

        long current = System.currentTimeMillis();
        // pre starts at 0, so the first check passes at once. If a toast ran at time t, a
        // broadcast at t+3000 is suppressed and one at t+4000 shows it again.
        if (current - pre >= 4000) {
            if (!LiveApplication.isMiUi()) {
                UIUtils.showToast("当前没有网络可用，请检查网络");
            }
            // pre advances even when the toast is skipped on MiUi, so the 4-second window still
            // runs there.
            pre = current;
        }
    }
}
