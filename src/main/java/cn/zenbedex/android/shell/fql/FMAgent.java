package cn.zenbedex.android.shell.fql;

import android.content.Context;

import cn.zenbedex.android.core.fql.FMCore;
import cn.zenbedex.android.core.fql.config.CollectConfig;
import cn.zenbedex.android.shell.fql.inter.FMInter;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

/** Entry of the device-profile collector: init starts one local collection run, onEvent returns its blackbox. */
public final class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";
    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_COLLECTING = 1;
    public static final int STATUS_DONE = 2;
    public static volatile int mStatus = STATUS_UNINIT;
    public static volatile long mStartInitTime = 0;
    private static FMInter core;
    private static String env = ENV_PRODUCTION;

    private FMAgent() {
    }

    public static synchronized void init(Context context, String environment) {
        if (context == null || core != null) {
            return;
        }
        env = environment;
        mStartInitTime = System.currentTimeMillis();
        core = new FMCore();
        core.init(context.getApplicationContext(), CollectConfig.partnerCode, CollectConfig.channel, CollectConfig.collectOpen,
                CollectConfig.appId, CollectConfig.appName, CollectConfig.smartCollect, CollectConfig.socketCollect,
                new CountDownLatch(1), CollectConfig.sizeLimit);
    }

    public static void openLog() {
        LogUtil.enabled = true;
    }

    /** The encoded device profile, or "" before init. */
    public static String onEvent(Context context) {
        FMInter c = core;
        return c == null || context == null ? "" : c.onEvent(context);
    }
}
