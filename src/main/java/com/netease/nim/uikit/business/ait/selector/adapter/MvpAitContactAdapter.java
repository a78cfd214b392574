/*
 * Feeds AitContactBean rows to a RecyclerView under two layouts: a bean whose getType() is 1 gets
 * the label layout bound by SimpleMvpLabelViewHolder, and a bean of type 2 gets the team member
 * layout bound by TeamMvpMemberViewHolder. Only these two view types are registered, so each
 * bean's type must be 1 or 2.
 */
package com.netease.nim.uikit.business.ait.selector.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.holder.SimpleMvpLabelViewHolder;
import com.netease.nim.uikit.business.ait.selector.holder.TeamMvpMemberViewHolder;
import com.netease.nim.uikit.common.bean.AitContactBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MvpAitContactAdapter extends BaseMultiItemQuickAdapter<AitContactBean, BaseViewHolder> {

    private static int LABEL = 1;

    private static int CONTENT = 2;

    public MvpAitContactAdapter(RecyclerView recyclerView, List<AitContactBean> data) {
        super(recyclerView, data);
        addItemType(LABEL, R.layout.nim_mvp_ait_contact_label_item, SimpleMvpLabelViewHolder.class);
        addItemType(CONTENT, R.layout.nim_mvp_ait_contact_team_member_item, TeamMvpMemberViewHolder.class);
    }

    @Override
    protected int getViewType(AitContactBean item) {
        return item.getType();
    }

    @Override
    protected String getItemKey(AitContactBean item) {
        // Joins type and hash code as text, e.g. type 2 with hash 12345 gives "212345".
        return item.getType() + "" + item.hashCode();
    }

}
