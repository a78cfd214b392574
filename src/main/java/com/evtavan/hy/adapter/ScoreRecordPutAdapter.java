/*
 * Fills the rows of the spent-points record list from IntegralUserDetailList.ListBean items, using
 * the item_score_put layout. Each row shows the formatted creation time, the points value and the
 * task name, and it blanks the date or the title when that field is empty.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.IntegralUserDetailList;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.util.DateUtils;

import java.util.List;

/**
 * 使用 记录
 */
public class ScoreRecordPutAdapter extends BaseQuickAdapter<IntegralUserDetailList.ListBean,BaseViewHolder> {

    public ScoreRecordPutAdapter(List<IntegralUserDetailList.ListBean> data) {
        super(R.layout.item_score_put, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUserDetailList.ListBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        // An empty or null createTime clears the date view instead of formatting a timestamp.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            tvDate.setText(DateUtils.stampToDate(item.getCreateTime()));
        } else {
            tvDate.setText("");
        }

        BrandMiddleTextView tvScoreCount = helper.getView(R.id.tv_score_count);
        // The integral is passed as is, with no sign added, unlike the earned-record rows, which
        // prefix "+".
        tvScoreCount.setText(item.getIntegral());
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A missing task name clears the title view and returns early.
        if (TextUtils.isEmpty(item.getTaskName())){
            tvTitle.setText("");
            return;
        }
        // Reached only when the task name is non-empty.
        tvTitle.setText(item.getTaskName());

    }
}
