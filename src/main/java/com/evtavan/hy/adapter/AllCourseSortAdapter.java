package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlerio.common.domain.AllCourseSort;

import java.util.List;

/**
 * Horizontal chips choosing the course kind (all / live / video); the clicked one is highlighted.
 */
public class AllCourseSortAdapter extends BaseQuickAdapter<AllCourseSort, BaseViewHolder> {
    public AllCourseSortAdapter(Context context, List<AllCourseSort> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float d = parent.getContext().getResources().getDisplayMetrics().density;
        TextView tv = new TextView(parent.getContext());
        tv.setId(android.R.id.text1);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setPadding((int) (12 * d), (int) (5 * d), (int) (12 * d), (int) (5 * d));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (6 * d), (int) (8 * d), (int) (6 * d), (int) (8 * d));
        tv.setLayoutParams(lp);
        return createBaseViewHolder(tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourseSort item) {
        TextView tv = helper.getView(android.R.id.text1);
        tv.setText(item.getTitle());
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(100);
        bg.setColor(item.isClick() ? 0xFF558FFF : 0xFFF5F6F8);
        tv.setBackground(bg);
        tv.setTextColor(item.isClick() ? 0xFFFFFFFF : 0xFF5A5E66);
    }
}
