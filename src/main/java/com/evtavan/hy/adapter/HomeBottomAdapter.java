/*
 * Binds each category's name into a text row. A category named with the literal "全部" is shown as
 * "更多" instead. A null name raises no exception from the comparison, because the literal sits on
 * the left of equals.
 */
package com.evtavan.hy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeHeadDataResponse;

import java.util.List;

public class HomeBottomAdapter extends BaseQuickAdapter<HomeHeadDataResponse.Categorys, BaseViewHolder> {

    public HomeBottomAdapter(@Nullable List<HomeHeadDataResponse.Categorys> data) {
        super(R.layout.home_bottom_item_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadDataResponse.Categorys item) {
        helper.setText(R.id.tv_content, "全部".equals(item.getCateName())?"更多":item.getCateName());
    }

}
