/*
 * Shows selectable title chips from the item_guid_before layout. Each bean's isSelected flag
 * controls the view's selected state, white bold text or gray normal text. A tap only reports the
 * row position to the listener; changing isSelected and refreshing the list are left to that
 * listener.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.UserInfoSelectResponse;

import java.util.List;

public class UserProfessionSelectAdapter extends BaseQuickAdapter<UserInfoSelectResponse.DataBean, BaseViewHolder> {
    public OnItemClickListenerClickListener onItemClickListenerClickListener;

    public UserProfessionSelectAdapter(@Nullable List<UserInfoSelectResponse.DataBean> data) {
        super(R.layout.item_guid_before, data);
    }

    public void setOnItemClickListenerClickListener(OnItemClickListenerClickListener onItemClickListenerClickListener) {
        this.onItemClickListenerClickListener = onItemClickListenerClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoSelectResponse.DataBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getTitle());
        // The view's selected state is set as well as the text color, so state-based backgrounds
        // follow the same flag.
        tvContent.setSelected(item.isSelected);
        // 判断是否被选中
        if (item.isSelected) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
        }
        // Fake bold is set on every bind, so a recycled chip loses it when its new item is not
        // selected.
        tvContent.getPaint().setFakeBoldText(item.isSelected);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenerClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    onItemClickListenerClickListener.onItemClick(helper.getPosition());
                }
            }
        });
    }

    public interface OnItemClickListenerClickListener {
        void onItemClick(int position);
    }
}
