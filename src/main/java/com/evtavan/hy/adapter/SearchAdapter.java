/*
 * Binds each SearchBean in the list to one row of the supplied layout, setting its icon, title,
 * content and comments through the chained setters of CommonAdapter's ViewHolder.
 */
package com.evtavan.hy.adapter;

import android.content.Context;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.SearchBean;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchBean> {

    /**
     * layoutId is the row layout and must contain the four view ids used in convert.
     */
    public SearchAdapter(Context context, List<SearchBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }
    //将搜索条目的信息绑定到一个ItemView上
    @Override
    public void convert(ViewHolder helper, int position)
    {
        helper.setImageResource(R.id.item_search_iv_icon,mData.get(position).iconId)
                .setText(R.id.item_search_tv_title,mData.get(position).title)
                .setText(R.id.item_search_tv_content,mData.get(position).content)
                .setText(R.id.item_search_tv_comments,mData.get(position).comments);
    }


}
