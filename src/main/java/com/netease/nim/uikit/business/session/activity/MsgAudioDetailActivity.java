package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

public class MsgAudioDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData, long time) {
        context.startActivity(intent(context, MsgAudioDetailActivity.class, jsonData, time));
    }

    @Override
    protected void bind() {
        addText(field("displayName", "fileName", "name"));
        addLink("播放", field("url", "path"));
    }
}
