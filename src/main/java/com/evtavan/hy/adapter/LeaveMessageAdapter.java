/*
 * Binds each leave message row: the leave date, the message text and a five-column grid of its
 * images built by a new ShowPicAdapter on every bind. OnPicClose is a listener that callers can
 * store and read back through the getter and setter.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.util.DateUtils;
import com.renlerio.common.domain.LeaveMessagesBean;

import java.util.List;

public class LeaveMessageAdapter extends BaseQuickAdapter<LeaveMessagesBean.ListBean, BaseViewHolder> {

    /**
     * Set only through setOnPicClose, so it stays null until a caller provides one.
     */
    private OnPicClose mOnPicClose;

    public LeaveMessageAdapter(List<LeaveMessagesBean.ListBean> data) {
        super(R.layout.item_leave_message, data);
    }

    public OnPicClose getOnPicClose() {
        return mOnPicClose;
    }

    public void setOnPicClose(OnPicClose onPicClose) {
        mOnPicClose = onPicClose;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessagesBean.ListBean item) {
        // The cast means the rv_img view in the item layout must be a NoScrollRecyclerView.
        RecyclerView recyclerView = (NoScrollRecyclerView) helper.getView(R.id.rv_img);
        TextView time = helper.getView(R.id.tv_time);
        // The date shows as yyyy-MM-dd. An empty leave date clears the time view.
        if (!TextUtils.isEmpty(item.getLeaveDate())){
            time.setText(DateUtils.stampToDate(item.getLeaveDate(), "yyyy-MM-dd"));
        } else {
            time.setText("");
        }

        TextView content = helper.getView(R.id.tv_content);

        content.setText(item.getLeaveMsgContent());
        // A new adapter and grid layout manager are created on every bind, so the image grid
        // always reflects the current item's URL list.
        ShowPicAdapter adapter = new ShowPicAdapter(item.getLeaveMsgUrl());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Callback type for image-close and add actions, with an int type passed to onClose.
     */
    public interface OnPicClose{
        void onClose(int type);
        void onAdd();
    }
}
