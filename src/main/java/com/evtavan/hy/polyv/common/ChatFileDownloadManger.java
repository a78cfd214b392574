/*
 * Starts an HTTP GET for a chat file through OkHttpUtils and passes the response to a
 * ChatFileDownloadListener, which is given the receiver event and a target location.
 */
package com.evtavan.hy.polyv.common;

import android.os.Environment;

import com.renlerio.common.eventBus.ChatFileDownloadReceiveEvent;
import com.renlerio.common.listener.ChatFileDownloadListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 类说明 文件下载管理类
 */

public class ChatFileDownloadManger {

    /**
     * 文件下载
     */

    public static void downChatFile(String url, final ChatFileDownloadReceiveEvent downloadReceiver) {

        // The target directory is the external storage root path and the file name comes from
        // downloadReceiver.fileName, so downloadReceiver must be non-null here.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new ChatFileDownloadListener(downloadReceiver, Environment.getExternalStorageDirectory().getAbsolutePath(), downloadReceiver.fileName));
    }
}
