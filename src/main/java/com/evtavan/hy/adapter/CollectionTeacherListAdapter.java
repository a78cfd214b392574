/*
 * Binds followed teachers into swipeable rows. Each row shows avatar, nickname and source course.
 * The revealed button, labelled "取消关注", reports the row's position and teacher id to the listener
 * set through setOnDelListener.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ListBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 收藏老师列表适配器
 */
public class CollectionTeacherListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {



    /**
     * May be null; taps on the button then do nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public CollectionTeacherListAdapter(Context mContext, List<ListBean> data) {
        super(R.layout.item_me_collection,data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListBean item) {
        ((SwipeMenuLayout) helper.itemView).setIos(false).setLeftSwipe(true);
        PicassoHelp.initDefaultImage(item.getHeadImg(), (ImageView) helper.getView(R.id.img_head));

        helper.setText(R.id.tv_nickname,item.getNick());
        // An empty or null course name is shown as "无".
        helper.setText(R.id.tv_message, "来源课程:" + (TextUtils.isEmpty(item.getCourseName()) ? "无" : item.getCourseName()));
        ((Button)helper.getView(R.id.btnDelete)).setText("取消关注");
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the list.
                    mOnSwipeListener.onDel(helper.getAdapterPosition(),item.getTeacherId());
                }
            }
        });


    }

    /**
     * onDel gets the adapter position and teacher id.
     */
    public interface onSwipeListener {

        void onDel(int pos,String teacherId);

        void onTop(int pos);
    }

}
