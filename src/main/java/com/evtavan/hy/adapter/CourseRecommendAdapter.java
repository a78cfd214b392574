/*
 * Shows recommended courses in the recommend_course_item layout through BaseQuickAdapter, using a
 * holder whose views ButterKnife binds. convert sets the cover, name and teacher. It then handles
 * three things in order: the teaching method (video icon, next live time), the type (price text
 * and color) and the live status (badge and time row). Because the last step reads the time text
 * written by the first, that order matters. An OnVideoClose listener can be stored by the owner.
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.RecommendCourseInfo;

import java.util.List;

public class CourseRecommendAdapter extends BaseQuickAdapter<RecommendCourseInfo, CourseRecommendAdapter.CourseViewHolder> {
    private OnVideoClose mOnVideoClose;
    public CourseRecommendAdapter(@Nullable List<RecommendCourseInfo> data) {
        super(R.layout.recommend_course_item, data);
    }
    public void setOnVideoClose(OnVideoClose onVideoClose){
        mOnVideoClose = onVideoClose;
    }
    /**
     * Listener contract: onClose receives an id, and isPlay receives a playing flag with an
     * adapter position.
     */
    public interface OnVideoClose{
        public void onClose(int id);
        public void isPlay(boolean isPlay,int adpPosition);
    }
    @Override
    protected void convert(CourseViewHolder helper, RecommendCourseInfo item) {
        ImageView m = helper.getView(R.id.iv_course_cover);
        PicassoHelp.initDefaultImage(item.getCover(),m);
        helper.tvCourseTitle.setText(item.getCourseName());
        // Cleared first so a recycled row keeps no old time text, since the live-status switch
        // below decides visibility from this text's length.
        helper.ivlive.setText("");
        // The teaching method is switched on as a string; a null object would become "null" and
        // take the default branch.
        switch (item.getTeachingMethod() + ""){
            // live course: show the next live session time if there is one
            case "8010":
                helper.ivVideoIcon.setVisibility(View.GONE);
                if(StringUtil.isEmpty(item.getNextStartTime())){
                    helper.rlNextChapterTime.setVisibility(View.GONE);
                }else{
                    helper.rlNextChapterTime.setVisibility(View.VISIBLE);
                    // The stamp is passed as a string and formatted as month-day hour:minute, then
                    // shown after the "下节直播: " prefix.
                    String nextTime =  DateUtils.stampToDate(""+item.getNextStartTime(),"MM-dd HH:mm");
                    helper.ivlive.setText("下节直播: " + nextTime);
                }
                break;
            case "8011":
                helper.ivVideoIcon.setVisibility(View.VISIBLE);
                break;
            default:
                helper.ivVideoIcon.setVisibility(View.VISIBLE);
                break;
        }
        helper.tv_chapter_total.setText("主讲老师: " + item.getTeacherName());
        // Only "5310" (red "¥" price) and "5311" (green "免费") change the price view; any other
        // type leaves its text and color as they were.
        switch (item.getType()){
            case "5310":
                helper.tv_history_watch.setText("¥" + item.getPrice());
                helper.tv_history_watch.setTextColor(Color.parseColor("#FFEB4B35"));
                break;
            case "5311":
                helper.tv_history_watch.setText("免费");
                helper.tv_history_watch.setTextColor(Color.parseColor("#FF35BF10"));
                break;
        }
        String liveStatus = item.getLiveStatus();
        // Null or empty status becomes "", so the switch below never receives null and falls to
        // default.
        if(TextUtils.isEmpty(liveStatus)) liveStatus = "";
        switch (liveStatus){
            // Live now: the time text is cleared and both the live badge and the time row are
            // shown.
            case "6101":
                helper.ivlive.setText("");
                helper.ll_live_status.setVisibility(View.VISIBLE);
                helper.rlNextChapterTime.setVisibility(View.VISIBLE);
                break;
            case "6102":
                helper.ll_live_status.setVisibility(View.GONE);
                // Under two characters means the 8010 branch wrote no time text, so only the empty
                // string from above remains and the row is hidden.
                if(helper.ivlive.getText().toString().length() < 2){
                    helper.rlNextChapterTime.setVisibility(View.GONE);
                }else{
                    helper.rlNextChapterTime.setVisibility(View.VISIBLE);
                }
                break;
            default:
                helper.rlNextChapterTime.setVisibility(View.GONE);
                helper.ll_live_status.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * An inner class, so each holder is tied to the adapter instance. All ten fields are optional
     * bindings set in the constructor before convert reads them.
     */
    class CourseViewHolder extends BaseViewHolder{
        @Nullable@BindView(R.id.iv_course_cover)
        public ImageView ivCourseCover;
        @Nullable@BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @Nullable@BindView(R.id.tv_chapter_total)
        public TextView tv_chapter_total;
        @Nullable@BindView(R.id.tv_history_watch)
        public TextView tv_history_watch;
        @Nullable@BindView(R.id.tv_next_chapter_time)
        public TextView ivlive;
        @Nullable@BindView(R.id.ll_live_status)
        public LinearLayout ll_live_status;
        @Nullable@BindView(R.id.rl_xiajia)
        RelativeLayout rl_xiajia;
        @Nullable@BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @Nullable@BindView(R.id.rl_next_chapter_time)
        RelativeLayout rlNextChapterTime;
        @Nullable@BindView(R.id.iv_video_icon)
        ImageView ivVideoIcon;
        public CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
