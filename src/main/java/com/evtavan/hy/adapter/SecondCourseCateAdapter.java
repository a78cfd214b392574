/*
 * Binds category names into a list of text cells through BaseQuickAdapter, highlighting each entry
 * whose click flag is set.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

//分类adapter
public class SecondCourseCateAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public SecondCourseCateAdapter(Context mContext, List<Category> data) {
        super(R.layout.all_cate_tv, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, Category category) {
        TextView tv_cate=helper.getView(R.id.tv_cate);
        // Both branches set the typeface and the selected state, so a recycled cell never keeps
        // the bold look of another category.
        if(category.isClick()){
            tv_cate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_cate.setSelected(true);
        }else{
            tv_cate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_cate.setSelected(false);
        }
        helper.setText(R.id.tv_cate,category.getName());
    }
}
