/*
 * Does the same name substitution as HomeBottomAdapter, but for interest-category beans and the
 * home_bottom_item layout. The name "全部" is shown as "更多", and any other name is shown as it is.
 */
package com.evtavan.hy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeInterentBean;

import java.util.List;

public class HomeBottomNewAdapter extends BaseQuickAdapter<HomeInterentBean.CategoryListBean, BaseViewHolder> {

    public HomeBottomNewAdapter(@Nullable List<HomeInterentBean.CategoryListBean> data) {
        super(R.layout.home_bottom_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInterentBean.CategoryListBean item) {
        helper.setText(R.id.tv_content, "全部".equals(item.getName())?"更多":item.getName());
    }

}
