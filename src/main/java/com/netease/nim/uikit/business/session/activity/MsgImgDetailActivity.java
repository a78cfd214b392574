package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

public class MsgImgDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData, long time) {
        context.startActivity(intent(context, MsgImgDetailActivity.class, jsonData, time));
    }

    @Override
    protected void bind() {
        addImage(field("url", "path", "thumbUrl"));
    }
}
