package com.renlerio.common.listener;

import com.renlerio.common.eventBus.ChatFileDownloadReceiveEvent;
import com.renlerio.common.eventBus.ChatFileDownloadSendEvent;
import com.zhy.http.okhttp.callback.FileCallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.Call;

/**
 * Saves a chat file and posts its progress as ChatFileDownloadSendEvent: 0..100 while loading,
 * 100 when saved, -1 on failure.
 */
public class ChatFileDownloadListener extends FileCallBack {
    private final ChatFileDownloadReceiveEvent mReceiver;

    public ChatFileDownloadListener(ChatFileDownloadReceiveEvent receiver, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.mReceiver = receiver;
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        post((int) (progress * 100));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        post(-1);
    }

    @Override
    public void onResponse(File response, int id) {
        post(100);
    }

    private void post(int progress) {
        EventBus.getDefault().post(new ChatFileDownloadSendEvent(mReceiver.msgId, mReceiver.fileName, progress));
    }
}
