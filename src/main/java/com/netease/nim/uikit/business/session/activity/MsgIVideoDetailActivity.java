package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

public class MsgIVideoDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData, long time) {
        context.startActivity(intent(context, MsgIVideoDetailActivity.class, jsonData, time));
    }

    @Override
    protected void bind() {
        addImage(field("thumbUrl", "cover"));
        addLink("播放", field("url", "path"));
    }
}
