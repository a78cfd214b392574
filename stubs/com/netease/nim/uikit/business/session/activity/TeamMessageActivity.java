// Stand-in for NetEase NIM UIKit (not served by any registry): the team session screen.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageActivity extends BaseMessageActivity {
    public static final String EXTRA_BACK_TO_CLASS = "backToClass";
    private Class<? extends Activity> backToClass;

    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, tid);
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        intent.putExtra(EXTRA_TITLE, team != null ? team.getName() : tid);
        if (customization != null) intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (backToClass != null) intent.putExtra(EXTRA_BACK_TO_CLASS, backToClass);
        if (anchor != null) intent.putExtra(EXTRA_ANCHOR, anchor);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra(EXTRA_BACK_TO_CLASS);
        titleView.setOnClickListener(v -> NimUIKit.startTeamInfo(this, sessionId));
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    public void onBackPressed() {
        if (backToClass != null) {
            Intent intent = new Intent(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
