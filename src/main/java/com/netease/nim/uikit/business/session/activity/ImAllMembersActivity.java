/*
 * Shows every member of one team in a grid, with the team owner first and the member count in the
 * title. start passes the team id as the "teamId" extra; onCreate reads it, binds the views and
 * asks TeamService for the member list. The callback builds the ordered list, sets a new
 * ImMembersAdapter on the grid and writes the title. Only the back button gets a click listener.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.adapter.ImMembersAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.NoScrollGridView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class ImAllMembersActivity extends UI {
    private ImMembersAdapter mAdapter;
    public NoScrollGridView bottomGridView;
    public TextView tvTitle;
    /**
     * 基本数据
     */

    private String mTeamId = "";

    /**
     * Callers open the screen through this method so the team id lands under the "teamId" key that
     * onCreate reads.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, ImAllMembersActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_members);
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, which replaces the empty
            // default.
            mTeamId = getIntent().getStringExtra("teamId");
        }
        bottomGridView = (NoScrollGridView) findViewById(R.id.members_grid);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The query runs asynchronously; the grid stays empty and the title unset until onResult
        // arrives.
        NIMClient.getService(TeamService.class).queryMemberList(mTeamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                                                                                         @Override
                                                                                         public void onResult(int rescode, List<TeamMember> result, Throwable exception) {
                                                                                             final List<TeamMember> mlist = new ArrayList<>();
                                                                                             TeamMember targetMember = null;
                                                                                             // A failing code or an exception only shows a toast,
                                                                                             // leaving the grid and title as they were.
                                                                                             if (rescode != ResponseCode.RES_SUCCESS || exception != null) {
                                                                                                 Toast.makeText(ImAllMembersActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                                                                                                 return;
                                                                                             }
                                                                                             // A null or empty result from a successful query gives
                                                                                             // an empty grid and a count of 0.
                                                                                             if (result != null && result.size() > 0) {
                                                                                                 for (int i = 0; i < result.size(); i++) {
                                                                                                     TeamMember teamMember = result.get(i);
                                                                                                     // Owners are held back rather than added in order;
                                                                                                     // if several members are owners, only the last one
                                                                                                     // seen is kept.
                                                                                                     if (teamMember.getType() == TeamMemberType.Owner) {
                                                                                                         targetMember = teamMember;

                                                                                                     } else {
                                                                                                         mlist.add(teamMember);
                                                                                                     }
                                                                                                 }
                                                                                             }
                                                                                             if (targetMember != null) {
                                                                                                 // Putting the owner at index 0 keeps the rest in
                                                                                                 // query order, e.g. [A, B owner, C] becomes [B, A,
                                                                                                 // C].
                                                                                                 mlist.add(0, targetMember);

                                                                                             }

                                                                                             // A fresh adapter is built over the complete list,
                                                                                             // with no cap on how many members appear.
                                                                                             mAdapter = new ImMembersAdapter(ImAllMembersActivity.this, mlist);
                                                                                             bottomGridView.setAdapter(mAdapter);
                                                                                             // The count includes the owner, so the example above
                                                                                             // gives "群成员(3)".
                                                                                             tvTitle.setText("群成员(" + mlist.size() + ")");


                                                                                         }
                                                                                     }

                );

        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }
}
