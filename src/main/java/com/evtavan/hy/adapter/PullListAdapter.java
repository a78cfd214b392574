package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.PullListBean;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

/**
 * 消息列表
 */

public class PullListAdapter extends BaseQuickAdapter<PullListBean, BaseViewHolder> {
    private List<PullListBean> mDataList;

    public boolean isAddTopMargiin = false;
    public int topHight = 0;

    public int getTopHight() {
        return topHight;
    }

    public boolean isAddTopMargiin() {
        return isAddTopMargiin;
    }

    public void setAddTopMargiin(boolean addTopMargiin) {
        isAddTopMargiin = addTopMargiin;
    }

    public void setTopHight(int topHight) {
        this.topHight = topHight;
    }

    public PullListAdapter(@Nullable List<PullListBean> data) {
        super(R.layout.item_pull_list_new, data);
        mDataList = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, PullListBean item) {
        // Types "1", "2" and "0" choose their icons. Any other value, or an empty type, falls back
        // to the same icon as "2".
        if (!TextUtils.isEmpty(item.getStrategyType())) {
            switch (item.getStrategyType()) {
                case "1":
                    helper.setImageResource(R.id.iv_pull_style, R.mipmap.icon_pull_homework);
                    break;
                case "2":
                    helper.setImageResource(R.id.iv_pull_style, R.mipmap.icon_pull_classtip);
                    break;
                case "0":
                    helper.setImageResource(R.id.iv_pull_style, R.mipmap.icon_pull_normal_tip);
                    break;
                default:
                    helper.setImageResource(R.id.iv_pull_style, R.mipmap.icon_pull_classtip);
                    break;
            }
        } else {
            helper.setImageResource(R.id.iv_pull_style, R.mipmap.icon_pull_classtip);
        }

        helper.setText(R.id.tv_message_title, item.getTitle());
        TextView contentView = (TextView) helper.getView(R.id.tv_message_content);
        String content = item.getContent();
        if (!StringUtil.isEmpty(content)) {
            // Content longer than 28 characters is cut to its first 27 plus "...". A 40-character
            // text shows 27 characters and "...", while exactly 28 characters are shown whole.
            // Empty content leaves the view untouched.
            if (content.length() > 28) {
                contentView.setText(content.substring(0, 27) + "...");
            } else {
                contentView.setText(content);
            }
        }
        if (item.getSendDateTime() != null) {
            helper.setText(R.id.tv_message_time, DateUtils.stampToDate(String.valueOf(item.getSendDateTime()), "MM-dd HH:mm"));
        }

        // "Look more" shows for every type except "0", including a null type.
        if (!"0".equals(item.getType())) {
            helper.getView(R.id.tv_look_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_look_more).setVisibility(View.GONE);
        }
        // The dot is visible only when getRead() returns "1".
        helper.setVisible(R.id.v_unread_tip, "1".equals(item.getRead()));

        // Taps are routed through the child click listener. The delete view's tag carries the
        // message id so the handler can tell which message to remove.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.ll_content);
        helper.setTag(R.id.iv_delete, item.getMessageId());
        // Any failure here, such as non-LinearLayout params, is swallowed and the row keeps its
        // current margins.
        try {
            View view = helper.getView(R.id.ll_item);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

            // The last-row check runs first, so a single-item list gets the 15dp bottom margin and
            // a zero top margin. Middle rows reset only the bottom margin.
            if (helper.getPosition() == mDataList.size() - 1) {
                params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dp15);
                params.topMargin = 0;
            } else if (helper.getPosition() == 0) {
                params.topMargin = isAddTopMargiin ? topHight : 0;
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = 0;
            }
            view.setLayoutParams(params);
        } catch (Exception e) {

        }
    }
}
