package com.netease.nim.uikit.business.session.activity;

import android.content.Context;

public class MsgLinkDetailActivity extends MsgCollectDetailActivity {

    public static void startActivity(Context context, String jsonData, long time) {
        context.startActivity(intent(context, MsgLinkDetailActivity.class, jsonData, time));
    }

    @Override
    protected void bind() {
        addText(field("title"));
        addLink(field("content", "desc"), field("url", "link"));
    }
}
