package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

import com.netease.nim.uikit.common.util.file.FileUtil;

public class MsgFileDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData) {
        context.startActivity(intent(context, MsgFileDetailActivity.class, jsonData, 0));
    }

    @Override
    protected void bind() {
        addText(field("displayName", "fileName", "name"));
        long size = data.optLong("size", data.optLong("fileSize", 0));
        if (size > 0) {
            addText(FileUtil.formatFileSize(size));
        }
        addLink("打开文件", field("url", "path"));
    }
}
