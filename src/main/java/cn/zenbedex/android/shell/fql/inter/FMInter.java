package cn.zenbedex.android.shell.fql.inter;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public interface FMInter {
    void init(Context context, String partnerCode, String channel, boolean collectOpen, String appId, String appName,
              boolean smartCollect, boolean socketCollect, CountDownLatch latch, int sizeLimit);

    String onEvent(Context context);
}
