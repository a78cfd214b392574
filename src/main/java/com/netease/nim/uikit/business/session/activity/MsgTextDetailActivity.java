package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

public class MsgTextDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData, long time) {
        context.startActivity(intent(context, MsgTextDetailActivity.class, jsonData, time));
    }

    @Override
    protected void bind() {
        addText(field("content", "text", "msg"));
    }
}
