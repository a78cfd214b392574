/*
 * Fills one row of a course list from a CourseItem: title and cover, a course-type badge, a
 * teaching-method label, and then two status lines. The status lines follow the teachType given to
 * the constructor, which applies to every row, not the item's own teaching method. Rows use
 * course_list_item and a CourseViewHolder whose fields ButterKnife binds in its constructor. Codes
 * are turned into strings by adding "" before each switch, so a null getter result becomes "null"
 * and matches no case.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class RecyclerViewCourseAdapter extends BaseQuickAdapter<CourseItem,  RecyclerViewCourseAdapter.CourseViewHolder> {


    /**
     * Chooses the status branch for all rows: "8010" for live and "8011" for recorded. Any other
     * value leaves tv_first and tv_second as they were, and a null makes the switch throw, which
     * the catch below absorbs.
     */
    private String teachType = "";

    public RecyclerViewCourseAdapter(@Nullable List<CourseItem> data, String teachType) {
        super(R.layout.course_list_item, data);
        this.teachType = teachType;
    }

    /**
     * Runs on each bind. Views not set on a given path keep whatever the recycled holder showed
     * before.
     */
    @Override
    protected void convert(CourseViewHolder helper, CourseItem item) {


        helper.tvCourseTitle.setText(item.getTitle());
        PicassoHelp.initDefaultImage(item.getCover(), helper.ivCourseCover);
        // Only 5310 (VIP) and 5311 (public) set the two icons and the type text; any other code
        // leaves them unchanged.
        switch (item.getCourseType() + "") {
            case "5310":
                helper.ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_1));
                helper.ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_2));
                helper.tvType.setText("VIP课");
                break;
            case "5311":
                helper.ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_1));
                helper.ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_2));
                helper.tvType.setText("公开课");
                break;
        }


        // 8010 gives a red "直播课" label and 8011 a blue "视频课" label; other codes leave the label
        // unchanged.
        switch (item.getTeachingMethod() + "") {
            case "8010":
                helper.tv_type_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_red_bg));
                helper.tv_type_icon.setText("直播课");
                break;
            case "8011":
                helper.tv_type_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_blue_bg));
                helper.tv_type_icon.setText("视频课");
                break;
        }


        String chapterNum = item.getChapterNum();
        String period = item.getPeriod();
        String classStatus = item.getClassStatus();
        try {

            // Maps a null status to "" so the string switch below cannot throw; "" then falls to
            // the default branch and shows "待分班" and "时间待定".
            if (classStatus == null) {
                classStatus = "";
            }

            switch (teachType) {
                case "8010"://直播课
                    // 6101 shows the live marker, while 6102 or an empty string hides it. Any
                    // other value, including "null" from a null getter, leaves the visibility
                    // unchanged.
                    switch (item.getLiveStatus() + "") {
                        case "6101":
                            helper.ivlive.setVisibility(View.VISIBLE);
                            break;
                        case "6102":
                            helper.ivlive.setVisibility(View.GONE);
                            break;
                        case "":
                            helper.ivlive.setVisibility(View.GONE);
                            break;
                    }
                    switch (item.getCourseType() + "") {
                        case "5310":
                            switch (classStatus) {

                                case "0":
                                    // For example, period "3" and chapterNum "12" give "3期
                                    // 更新了12节".
                                    helper.tv_first.setText(period + "期" + "  更新了" + chapterNum + "节");
                                    if (StringUtil.isEmpty(item.getNextStartTime() + "")) {
                                        helper.tv_second.setText("时间待定");
                                    } else {
                                        // Formats the next start time from its string form with
                                        // DateUtils.stampToDate and adds "开课" after it.
                                        String time = DateUtils.stampToDate(item.getNextStartTime() + "");
                                        helper.tv_second.setText(time + "开课");
                                    }
                                    break;
                                case "3"://待分班
                                    helper.tv_first.setText("待分班");
                                    helper.tv_second.setText("时间待定");
                                    break;
                                case "4"://权限到期
                                    helper.tv_first.setText("权限到期");
                                    helper.tv_second.setText("时间待定");
                                    break;
                                default://没有处于分班或开班状态的课程
                                    helper.tv_first.setText("待分班");
                                    helper.tv_second.setText("时间待定");
                                    break;
                            }
                            break;
                        // Public live courses show the same lines as VIP status "0", except that
                        // the period prefix is left out.
                        case "5311":
                            helper.tv_first.setText("更新了" + chapterNum + "节");
                            if (StringUtil.isEmpty(item.getNextStartTime() + "")) {
                                helper.tv_second.setText("时间待定");
                            } else {
                                String time = DateUtils.stampToDate(item.getNextStartTime() + "");
                                helper.tv_second.setText(time + "开课");
                            }
                            break;
                    }
                    break;
                case "8011"://录播课
                    // Recorded rows always hide the live marker, whatever the item's liveStatus
                    // is.
                    helper.ivlive.setVisibility(View.GONE);
                    helper.tv_first.setText("更新了" + chapterNum + "节");
                    // When applyNumNewType is 1, the count gets " 人在学" appended, so "120" becomes
                    // "120 人在学"; any other type shows getApplyNumNew unchanged.
                    String join_number = item.getApplyNumNewType() == 1 ? item.getApplyNumNew() + " 人在学" : item.getApplyNumNew();
                    helper.tv_second.setText(join_number);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class CourseViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_course_cover)
        @Nullable
        public ImageView ivCourseCover;
        @BindView(R.id.tv_type)
        @Nullable
        public TextView tvType;
        @BindView(R.id.iv_icon1)
        @Nullable
        public ImageView ivIcon1;
        @BindView(R.id.iv_icon2)
        @Nullable
        public ImageView ivIcon2;
        @BindView(R.id.tv_course_title)
        @Nullable
        public TextView tvCourseTitle;
        @BindView(R.id.tv_first)
        @Nullable
        public TextView tv_first;
        @BindView(R.id.tv_second)
        @Nullable
        public TextView tv_second;
        @BindView(R.id.tv_type_icon)
        @Nullable
        public TextView tv_type_icon;
        @BindView(R.id.iv_live)
        @Nullable
        public ImageView ivlive;



        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
