/*
 * Binds teacher cards: the avatar comes from the int resource returned by getTeacherHeader,
 * followed by the name and description. Only the last item gets a dp15 right margin.
 */
package com.evtavan.hy.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeTeacherListResponse;

import java.util.List;

public class HomeTeacherListAdapter extends BaseQuickAdapter<HomeTeacherListResponse.DataBean, BaseViewHolder> {

    private List<HomeTeacherListResponse.DataBean> mData;

    public HomeTeacherListAdapter(@Nullable List<HomeTeacherListResponse.DataBean> data) {
        super(R.layout.item_faculty_team_teacher, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherListResponse.DataBean item) {
        helper.setImageResource(R.id.iv_icon, item.getTeacherHeader());
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        helper.setText(R.id.tv_des, item.getTeacherDes());
        View llContent = helper.getView(R.id.ll_content);
        try {
            // Any failure, such as params that are not RecyclerView params, is swallowed and
            // leaves the margin unchanged.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llContent.getLayoutParams();
            // The first bind of a view stores its layout right margin in a tag keyed by
            // ll_content. A recycled view that was once last can then restore that margin instead
            // of keeping dp15.
            if (llContent.getTag(R.id.ll_content) == null) {
                llContent.setTag(R.id.ll_content, layoutParams.rightMargin);
            }
            if (helper.getPosition() == mData.size() - 1) {
                layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp15);
            } else {
                layoutParams.rightMargin = (Integer) llContent.getTag(R.id.ll_content);
            }
            llContent.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

}
