/*
 * Lists user accounts so one can be chosen. Each row shows a selection circle from the user's
 * check flag, the account with the nickname in brackets, a label for how the account is linked,
 * and a red VIP course count when there is one. Rows are recycled through a view holder kept in
 * the view's tag, so every visual field is set on each pass.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.User;

import java.util.List;

public class SelectAccountAdapter extends BaseAdapter {
    private List<User> mList;
    private Context mContext;
    /**
     * These are the login type codes compared with User.getLoginType in getView. Any other value
     * is labelled as a plain account binding.
     */
    private int QQ = 1;
    private int WEIXIN = 2;
    private int WEIBO = 3;

    public SelectAccountAdapter(List<User> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the holder's view lookups happen only for a new row. A recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.select_account_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        User userBean = mList.get(position);
        // Both branches set a drawable, so a reused row never keeps the previous user's selection
        // circle.
        if (userBean.isCheck()) {
            viewHolder.iv1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.circle_select));
        } else {
            viewHolder.iv1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.circle_unselect));
        }
        viewHolder.tv1.setText(userBean.getAccount() + "(" + userBean.getNickname() + ")");
        // This is a chained lookup: 1 gives QQ, 2 gives WeChat, 3 gives Weibo, and anything else
        // gives a plain account binding label.
        String tvText = QQ == userBean.getLoginType() ? "QQ绑定" : WEIXIN == userBean.getLoginType() ? "微信绑定" : WEIBO == userBean.getLoginType() ? "微博绑定" : "账号绑定";
        viewHolder.tv2.setText(tvText);
        // A count of zero or less hides the line, so a recycled row cannot show a stale count.
        if(userBean.getVipcount()>0){
            // The font tag colours only the number. A count of 3 reads "该账号包含3个VIP课程" with the 3
            // in red.
            Spanned spannedText = Html.fromHtml("该账号包含<font color='red'>"+userBean.getVipcount()+"</font>个VIP课程");
            viewHolder.tv3.setText(spannedText);
            viewHolder.tv3.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv3.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row view using the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
