package cn.zenbedex.android.core.fql;

import android.content.Context;

import cn.zenbedex.android.shell.fql.FMAgent;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

final class ProfileTask implements Runnable {
    private final FMCore core;
    private final CountDownLatch latch;
    private final Context context;

    ProfileTask(FMCore core, CountDownLatch latch, Context context) {
        this.core = core;
        this.latch = latch;
        this.context = context;
    }

    @Override
    public void run() {
        core.startPostTime = System.currentTimeMillis();
        try {
            FMCore.startCollectTime = core.startPostTime;
            String info = core.collectHandle.getInfoString(cn.zenbedex.android.core.fql.config.CollectConfig.sizeLimit);
            // No profile server is reachable: the collected data is kept local and no token is issued.
            core.isSuc = false;
            LogUtil.dev("profile collected " + (info == null ? 0 : info.length()));
        } catch (Throwable e) {
            LogUtil.e("profile " + CollectorError.catchErr(e), e);
        } finally {
            core.costPostTime = System.currentTimeMillis() - core.startPostTime;
            FMAgent.mStatus = FMAgent.STATUS_DONE;
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
