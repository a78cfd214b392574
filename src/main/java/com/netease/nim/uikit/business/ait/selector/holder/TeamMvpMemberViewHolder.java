/*
 * Binds a team member row: convert looks up the avatar, name, badge and bottom-line views, then
 * refresh fills them from the bean's TeamMember, user type and item type. The name comes from
 * TeamHelper using the member's team id and account, and the avatar is loaded by account. inflate
 * must run before refresh on each bind.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.bean.AitContactBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamMvpMemberViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactBean> {
    private HeadImageView headImageView;
    private TextView nameTextView;
    private ImageView ivUserType;
    private View ivBottomLine;

    public TeamMvpMemberViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder holder) {
        headImageView = holder.getView(R.id.imageViewHeader);
        nameTextView = holder.getView(R.id.textViewName);
        ivUserType = holder.getView(R.id.iv_user_type);
        ivBottomLine = holder.getView(R.id.iv_bottom_line);

    }

    public void refresh(AitContactBean data) {

        // The bean must carry a non-null TeamMember, since getTid() and getAccount() are called on
        // it without a check.
        TeamMember teamMember = data.getTeamMember();
        int userType = data.getUserType();
        int itemType = data.getType();
        // Resetting first clears whatever avatar a reused row still shows before the new one
        // loads.
        headImageView.resetImageView();
        nameTextView.setText(TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount()));
        headImageView.loadBuddyAvatar(teamMember.getAccount());
        // User types 1, 2 and 3 each show their own badge drawable; any other value hides the
        // badge and frees its space.
        if (userType == 1) {
            ivUserType.setImageResource(R.drawable.team_manager_bg);
            ivUserType.setVisibility(View.VISIBLE);
        } else if (userType == 2) {
            ivUserType.setImageResource(R.drawable.team_teacher_bg);
            ivUserType.setVisibility(View.VISIBLE);
        } else if (userType == 3) {
            ivUserType.setImageResource(R.drawable.team_assistant_bg);
            ivUserType.setVisibility(View.VISIBLE);

        } else {
            ivUserType.setVisibility(View.GONE);
        }

        // The line hides only for item type 1; rows bound through MvpAitContactAdapter have type
        // 2, so there it shows.
        ivBottomLine.setVisibility(itemType == 1 ? View.GONE :View.VISIBLE);

    }


    @Override
    public void convert(BaseViewHolder holder, AitContactBean data, int position, boolean isScrolling) {
        inflate(holder);
        refresh(data);
    }
}
