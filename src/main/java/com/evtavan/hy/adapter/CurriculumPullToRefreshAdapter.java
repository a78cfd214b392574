/*
 * Binds Curriculum items to course_recyclerview_item rows through BaseQuickAdapter. convert leaves
 * each row as inflated. showLabel turns a flag from false to true.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Curriculum;

import java.util.List;

public class CurriculumPullToRefreshAdapter extends BaseQuickAdapter<Curriculum, BaseViewHolder> {
    private boolean isShowLabel = false;

    public CurriculumPullToRefreshAdapter(List<Curriculum> data) {
        super(R.layout.course_recyclerview_item, data);
    }

    /**
     * One-way: nothing in this class sets the flag back to false.
     */
    public void showLabel(){
        isShowLabel = true;
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, Curriculum courses) {

    }
}
