package com.evtavan.hy.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Looks an advanced team up by its id and opens its information page.
 */
public class AdvancedTeamSearchActivity extends UI {
    private EditText teamIdEdit;
    private TextView resultView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdvancedTeamSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        teamIdEdit = new EditText(this);
        teamIdEdit.setHint("请输入群号");
        root.addView(teamIdEdit);
        Button search = new Button(this);
        search.setText("搜索");
        root.addView(search);
        resultView = new TextView(this);
        root.addView(resultView);
        setContentView(root);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query(teamIdEdit.getText().toString().trim());
            }
        });
    }

    private void query(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            Toast.makeText(this, "请输入群号", Toast.LENGTH_SHORT).show();
            return;
        }
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(final Team team) {
                if (team == null) {
                    onFailed(0);
                    return;
                }
                resultView.setText(TextUtils.isEmpty(team.getName()) ? team.getId() : team.getName());
                resultView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NimUIKit.startTeamInfo(AdvancedTeamSearchActivity.this, team.getId());
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                resultView.setText("该群不存在");
                resultView.setOnClickListener(null);
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(0);
            }
        });
    }
}
