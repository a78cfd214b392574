/*
 * Feeds a grid of team members. Each cell shows a member's name and avatar, looked up by account
 * through the UI kit's user info provider, and an extra icon shown only when the member's type is
 * Owner. getView reuses recycled cells through a ViewHolder stored in the view's tag. setDatas
 * swaps the whole list and asks the grid to redraw.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.util.PicassoUtil;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class ImMembersAdapter extends BaseAdapter {
    private Activity context;
    private List<TeamMember> listItems;
    private LayoutInflater inflater;

    public ImMembersAdapter(Activity context, List<TeamMember> listItems) {
        this.context = context;
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes straight from the current list, so the list given to the constructor
        // must not be null.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        TeamMember item = listItems.get(position);

        // A new cell is inflated only when there is nothing to recycle. Its holder goes into the
        // tag, so later reuses skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.members_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name and avatar come from the provider, not from the TeamMember, keyed by the
        // member's account.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getAccount());
        holder.tvName.setText(userInfo.getName());
        PicassoUtil.initIconImageNew(context, userInfo.getAvatar(), holder.ivIcon);
        // This is set on every bind, not only on inflate, because a recycled cell may still show
        // the icon from an owner it held before.
        holder.ivQunzhu.setVisibility(item.getType() == TeamMemberType.Owner ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Holds a cell's child views, found once when the cell is inflated and reused on every later
     * bind.
     */
    private class ViewHolder {
        TextView tvName;
        ImageView ivIcon;
        View containner;
        ImageView ivQunzhu;

        public ViewHolder(View convertView) {

            tvName = (TextView) convertView.findViewById(R.id.mine_bottom_tv);
            ivIcon = (ImageView) convertView.findViewById(R.id.mine_bottom_iv);
            containner = convertView.findViewById(R.id.mine_bottom_item_inner);
            ivQunzhu = convertView.findViewById(R.id.iv_qunzhu);
        }
    }

    /**
     * A null argument leaves the current list in place. Otherwise the new list replaces it and the
     * grid redraws.
     */
    public void setDatas(List<TeamMember> datas) {
        if (datas != null) {
            this.listItems = datas;
            notifyDataSetChanged();
        }
    }

}
