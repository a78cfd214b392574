/*
 * Binds selectable courses with cover, name and a selection icon. The adapter keeps its own list
 * reference alongside the base adapter's data. setDatas keeps both in step; setList changes only
 * the reference.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.QryApplyForCourseResponse;
import com.evtavan.hy.helper.PicassoHelp;

import java.util.List;

public class ContainCourseAdapter extends BaseQuickAdapter<QryApplyForCourseResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * Returned by getList; it holds whatever list was last passed to the constructor, setDatas or
     * setList.
     */
    List<QryApplyForCourseResponse.DataBean.ListBean> list;
    Context context;

    public ContainCourseAdapter(List<QryApplyForCourseResponse.DataBean.ListBean> data, Context context) {
        super(R.layout.item_contain_course, data);
        this.list = data;
        this.context = context;
    }

    public List<QryApplyForCourseResponse.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference and the bound data, and redraws. setList below replaces only the
     * reference, without notifying.
     */
    public void setDatas(List<QryApplyForCourseResponse.DataBean.ListBean> data) {
        this.list = data;
        setNewData(data);
    }


    public void setList(List<QryApplyForCourseResponse.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, QryApplyForCourseResponse.DataBean.ListBean item) {
        ImageView ivSelect = holder.getView(R.id.iv_select);
        holder.getView(R.id.click_layout);
        ImageView pic = holder.getView(R.id.iv_cover);

        holder.setText(R.id.tv_desc, item.getCourseName());
        // The cover is loaded with a value of 5 for the banner-style image.
        PicassoHelp.initBannerImage(item.getCourseCover(), pic, 5);

        // Type "1" makes the icon INVISIBLE, so it keeps its space and rows stay aligned.
        if ("1".equals(item.getType())) {
            ivSelect.setVisibility(View.INVISIBLE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
        }

        // The icon image follows isSelected even when the icon is hidden.
        ivSelect.setImageResource(item.isSelected() ? R.mipmap.popu_sale_selected : R.mipmap.popu_pay_unselect);

    }

}
