/*
 * Shows a list of CourseItem records, one row per item built from the record_course_item2 layout.
 * BaseQuickAdapter creates a CourseViewHolder for each row, and its constructor binds the view
 * fields. convert then copies the item's title, rounded cover image and teacher name into those
 * fields.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class RecyclerRecordCourseAdapter extends BaseQuickAdapter<CourseItem, RecyclerRecordCourseAdapter.CourseViewHolder> {
    public RecyclerRecordCourseAdapter(@Nullable List<CourseItem> data) {
        super(R.layout.record_course_item2, data);
    }

    @Override
    protected void convert(CourseViewHolder helper, CourseItem item) {
        helper.tvCourseTitle.setText(item.getTitle());
        // The corner radius for the cover is the value 5 passed through DensityUtil.dip2px before
        // it reaches PicassoHelp.
        int angle = DensityUtil.dip2px(mContext, 5);

        PicassoHelp.loadRoundImg(item.getIcon(), helper.ivCourseCover, angle);
        helper.tv_chapter_total.setText("主讲老师: " + item.getTeacherName());
        // Rows are recycled, so the history text and the live marker are reset on every bind.
        // Without this a row could keep text or visibility left by an earlier item.
        helper.tv_history_watch.setText("");
        helper.ivlive.setVisibility(View.GONE);
    }

    class CourseViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_course_cover)
        public ImageView ivCourseCover;
        @Nullable
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;

        @Nullable
        @BindView(R.id.tv_chapter_total)
        public TextView tv_chapter_total;

        @Nullable
        @BindView(R.id.tv_history_watch)
        public TextView tv_history_watch;

        @Nullable
        @BindView(R.id.iv_live)
        public TextView ivlive;

        @Nullable
        @BindView(R.id.iv_live_bg)
        public TextView iv_live_bg;

        @Nullable
        @BindView(R.id.iv_live_icon)
        public TextView iv_live_icon;

        public CourseViewHolder(View view) {
            super(view);
            // Fills the annotated fields. An id missing from the layout leaves its field null, and
            // convert would then throw on it.
            ButterKnife.bind(this, view);
        }
    }
}
