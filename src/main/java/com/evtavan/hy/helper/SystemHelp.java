/*
 * Handles signing the user out: it logs out of the NIM service, clears the app's shared
 * preferences, ends the analytics profile, and posts a sticky LOGOUT event before closing every
 * screen except MainActivity. logout keeps a static counter and timestamp so that a burst of calls
 * runs the cleanup each time but only runs the event, toast and navigation steps for the first
 * three. txLogout is the path for a login from another device: it uses no throttling and shows a
 * fixed message.
 */
package com.evtavan.hy.helper;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.ixlelor.core.FqlPaySDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SystemHelp {
    /**
     * Number of calls that landed inside the current 4-second window; reset to 0 when a call falls
     * outside it.
     */
    private static int shortTimeCallTimes = 0;
    /**
     * Start time of the current window; only moved when a call arrives 4 seconds or more after it.
     */
    private static long lastCallLogout = 0L;

    public static void logout(Context context) {
        UIUtils.destroyFloatWindow();
        NIMClient.getService(AuthService.class).logout();
        SPUtils.clear(UIUtils.getContext());
        MobclickAgent.onProfileSignOff();
        //记录调用时间
        long currentTime = System.currentTimeMillis();
        // Example: calls at t, t+1s, t+2s, t+3s give counts 0, 1, 2, 3, so the fourth skips the
        // block below; a call at t+4.5s resets the count to 0 and starts a new window.
        if (currentTime - lastCallLogout < 4000) {
            shortTimeCallTimes++;
        } else {
            shortTimeCallTimes = 0;
            lastCallLogout = currentTime;
        }
        // Steps 183 to 186 run on every call; only this block is suppressed during a burst.
        if (shortTimeCallTimes < 3) {
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
            MyToast.showLong(context, HintManager.LOSE_LOGIN);
            ActivityManager.getScreenManager()
                    .popAllActivityExceptOne(MainActivity.class);
            JPushInterface.deleteAlias(context,0);
            FqlPaySDK.clearUserData();
            LoginMainActivity.start(context);
        }
    }
    //账号在其他地方登录时退出
    public static void txLogout(Context context) {
        // Any exception thrown by a step ends the sequence at that step and is caught without
        // being reported.
        try {
            UIUtils.destroyFloatWindow();
            NIMClient.getService(AuthService.class).logout();
            SPUtils.clear(UIUtils.getContext());
            MobclickAgent.onProfileSignOff();
            FqlPaySDK.clearUserData();
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
            ActivityManager.getScreenManager()
                    .popAllActivityExceptOne(MainActivity.class);
            MyToast.show(LiveApplication.getApplication(), "你的账号在其他地方登录!");
        } catch (Exception e) {
        }
    }
}
