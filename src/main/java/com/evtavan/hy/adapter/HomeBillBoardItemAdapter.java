/*
 * Lists a billboard's courses, with each row showing its rank and the course name.
 */
package com.evtavan.hy.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeBillBoardListBean;

import java.util.List;

public class HomeBillBoardItemAdapter extends BaseQuickAdapter<HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean, BaseViewHolder> {
    List<HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean> data;
    String channelId="";
    public HomeBillBoardItemAdapter(Context mContext, @Nullable List<HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean> data,String channelId) {
        super(R.layout.item_billboard_course, data);
        this.mContext = mContext;
        this.data = data;
        this.channelId=channelId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean item) {
        if (item!=null){
            // The rank is the holder position plus one, so the first row shows "1". Concatenating
            // with "" turns the int into text for setText. A null item leaves the row unbound.
            holder.setText(R.id.tv_position,""+(holder.getPosition()+1));
            holder.setText(R.id.tv_title,item.getCourseName());
        }
    }
}
