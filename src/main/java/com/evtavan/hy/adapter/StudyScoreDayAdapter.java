/*
 * Binds strings to item_study_score rows, and each row sets its progress view to a fixed 800
 * whatever its item is.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.MyProgressView;

import java.util.List;

public class StudyScoreDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StudyScoreDayAdapter(List<String> data) {
        super(R.layout.item_study_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        MyProgressView about_progressView = helper.getView(R.id.about_progressView);
        about_progressView.setProgress(800f);
    }

}
