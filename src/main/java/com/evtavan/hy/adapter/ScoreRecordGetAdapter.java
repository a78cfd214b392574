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
 * 获取记录
 */
public class ScoreRecordGetAdapter extends BaseQuickAdapter<IntegralUserDetailList.ListBean,BaseViewHolder> {

    public ScoreRecordGetAdapter(List<IntegralUserDetailList.ListBean> data) {
        super(R.layout.item_score_get, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUserDetailList.ListBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        // An empty or null createTime skips setText, so the date view keeps whatever text it
        // already holds.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            tvDate.setText(DateUtils.stampToDate(item.getCreateTime()));
        }

        BrandMiddleTextView tvScoreCount = helper.getView(R.id.tv_score_count);
        // Earned records get a "+" prefix. The spent-records adapter shows the integral with no
        // sign.
        tvScoreCount.setText("+"+item.getIntegral());
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A missing task name returns early and leaves the title view unchanged. No later field
        // depends on this return.
        if (TextUtils.isEmpty(item.getTaskName())){
            return;
        }
        tvTitle.setText(item.getTaskName());

    }
}
