/*
 * Binds each course record into one row of record_course_item. The row shows the cover, the
 * chapter count, a progress bar, the status text, the title style, the live start-time views and a
 * swipe delete button. convert drives each row: it resets the title color and progress drawable,
 * then branches on teaching method (8011 or 8010) and on course type, calling initVipData and
 * initLiveData for 8010. After that, the unshelve and class-status checks, and finally
 * isCanCancel, override what the branches set. Row clicks log analytics events and open
 * CourseInfoActivity; delete clicks go to the listener given to setOnDelListener.
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AllCourseModel;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAllCourseAdapter extends BaseQuickAdapter<AllCourseModel.CoursesBean, BaseViewHolder> {

    /**
     * Receives delete clicks with the row's adapter position; while it is null, delete clicks do
     * nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public RecyclerAllCourseAdapter(@Nullable List<AllCourseModel.CoursesBean> data) {
        // Every row uses the record_course_item layout.
        super(R.layout.record_course_item, data);
    }

    /**
     *初始化直播课数据
     */

    private void initLiveData(AllCourseModel.CoursesBean item, LinearLayout llStartTime, TextView tvStartTime, LinearLayout llLiveTag) {
        // Shows either the live tag or the start-time block, never both. A null status is handled
        // exactly like 6100, and any status other than 6100 to 6102 hides both.
        String status = item.getLiveStatus();

        if (status == null) {
            llLiveTag.setVisibility(View.GONE);
            llStartTime.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getNextStartTime())) {
                // The next start time is made a string, formatted as month.day hour:minute and
                // followed by the live suffix; an empty time shows the pending text instead.
                tvStartTime.setText(DateUtils.stampToDate(item.getNextStartTime() + "", "MM.dd HH:mm") + " 直播");
            } else {
                tvStartTime.setText("待更新");
            }
            return;
        }

        switch (status) {
            case "6100":
                llLiveTag.setVisibility(View.GONE);
                llStartTime.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getNextStartTime())) {
                    tvStartTime.setText(DateUtils.stampToDate(item.getNextStartTime() + "", "MM.dd HH:mm") + " 直播");
                } else {
                    tvStartTime.setText("待更新");
                }
                break;
            case "6101":
                llLiveTag.setVisibility(View.VISIBLE);
                llStartTime.setVisibility(View.GONE);
                break;
            case "6102":
                llLiveTag.setVisibility(View.GONE);
                llStartTime.setVisibility(View.VISIBLE);

                tvStartTime.setText("待更新");
                break;
            default:
                llLiveTag.setVisibility(View.GONE);
                llStartTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化Vip数据
     */
    private void initVipData(BaseViewHolder helper, AllCourseModel.CoursesBean item, TextView tvSchedule, TextView tvCoverTip) {

        // Views change only when the status is 6510, 6511 or 6512; a null or other status keeps
        // the look convert already set.
        if (item.getStatus() == null) {
            return;
        }
        switch (item.getStatus()) {
            case "6510":
                // Under status 6510, a null class access status is shown like access status 6511:
                // the waiting-for-class text with the normal progress drawable.
                if (item.getClassAccessStatus() == null) {
                    tvSchedule.setText("待分班");
                    tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                    Drawable normalDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg);
                    ProgressBar progressBarH = helper.getView(R.id.progress_bar_h);
                    progressBarH.setProgressDrawable(normalDrawable);
                    return;
                }

                switch (item.getClassAccessStatus()) {
                    case "6510":
                        // Access status 6510, or any unlisted access status, leaves the row as
                        // convert set it.
                        break;
                    case "6511":

                        tvSchedule.setText("待分班");
                        tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                        Drawable normalDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg);
                        ProgressBar progressBarH2 = helper.getView(R.id.progress_bar_h);
                        progressBarH2.setProgressDrawable(normalDrawable);
                        break;
                    case "6512":
                        // Access status 6512 gives the expired text, a translucent grey title and
                        // the grey bar, the same look as status 6512 below.
                        tvSchedule.setText("权限已到期");
                        tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));


                        helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));
                        helper.setText(R.id.tv_course_title, item.getTitle());

                        Drawable greyDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);
                        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
                        progressBar.setProgressDrawable(greyDrawable);

                        break;
                }


                break;
            // Status 6511 greys the title and bar like 6512 does, but shows the closed text.
            case "6511":
                tvSchedule.setText("权限已关闭");
                tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                helper.setText(R.id.tv_course_title, item.getTitle());
                helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));


                Drawable greyDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);
                ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
                progressBar.setProgressDrawable(greyDrawable);

                break;
            case "6512":

                tvSchedule.setText("权限已到期");
                tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));


                helper.setText(R.id.tv_course_title, item.getTitle());
                helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));


                Drawable greyDrawable1;
                greyDrawable1 = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);
                ProgressBar progressBar1 = helper.getView(R.id.progress_bar_h);
                progressBar1.setProgressDrawable(greyDrawable1);

                break;
        }

    }

    public onSwipeListener getOnDelListener() {
        // Returns the listener last set, possibly null.
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourseModel.CoursesBean item) {
        final ProgressBar progressBarH = helper.getView(R.id.progress_bar_h);
        final TextView tvCoverTip = helper.getView(R.id.tv_cover_tip);
        final TextView tvSchedule = helper.getView(R.id.tv_history_position);
        final TextView tvApertureTime = helper.getView(R.id.tv_history_watch);
        RelativeLayout rlXiajia = helper.getView(R.id.rl_xiajia);
        LinearLayout llStartTime = helper.getView(R.id.ll_start_time);
        TextView tvStartTime = helper.getView(R.id.tv_start_time);
        LinearLayout llLiveTag = helper.getView(R.id.ll_live_tag);

        ImageView ivCourseCover = helper.getView(R.id.iv_course_cover);
        // The cover image is loaded through PicassoHelp into the cover view.
        PicassoHelp.initDefaultImage(item.getCover(), ivCourseCover);
        // The watched/total label, for example 3/12, appears only when both counts are non-empty;
        // otherwise it is hidden so a reused row does not keep an old label.
        if (!TextUtils.isEmpty(item.getEndChapterNum()) && !TextUtils.isEmpty(item.getChapterNum())) {
            tvApertureTime.setText(item.getEndChapterNum() + "/" + item.getChapterNum());
            tvApertureTime.setVisibility(View.VISIBLE);
        } else {
            tvApertureTime.setVisibility(View.GONE);
        }

        // Schedule is read as a fraction and scaled to a percent. The int cast truncates, so 0.999
        // gives 99, and only a schedule of 1 reaches 100.
        int progress = (int) (Double.valueOf(item.getSchedule()) * 100);

        // Title color and progress drawable are reset on every bind because holders are reused;
        // later branches may switch both to grey.
        helper.setTextColor(R.id.tv_course_title, ContextCompat.getColor(mContext, R.color.black_30));
        progressBarH.setProgress(progress);
        // Both drawables are loaded up front so each branch below can pick one.
        Drawable normalDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg);
        Drawable greyDrawable;
        greyDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);

        progressBarH.setProgressDrawable(normalDrawable);

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.SwipeMenuLayout);
        // A null teaching method becomes "null". Values other than 8011 and 8010 set neither the
        // title nor the live views.
        switch (item.getTeachingMethod() + "") {
            case "8011":
                // At 100 percent the percent text is replaced by the finished text and the bar
                // turns grey; below that the normal bar is used.
                tvSchedule.setText("已学" + progress + "%");
                if (progress == 100) {
                    tvSchedule.setTextColor(Color.parseColor("#919191"));
                    tvSchedule.setText("已学完");
                    progressBarH.setProgressDrawable(greyDrawable);
                } else {
                    tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                    progressBarH.setProgressDrawable(normalDrawable);
                }
                // Course type 5310 hides delete and disables swipe, and 5311 shows both; the
                // isCanCancel check at the end overrides this for every row.
                switch (item.getCourseType()) {
                    case "5310":

                        helper.getView(R.id.btnDelete).setVisibility(View.GONE);
                        swipeMenuLayout.setSwipeEnable(false);

                        // without a status the look set above is kept
                        if (item.getStatus() == null) {
                            break;
                        }
                        // Status 6511 or 6512 replaces the progress text with the closed or
                        // expired text and greys the title and bar; any other status keeps the
                        // progress look.
                        switch (item.getStatus()) {
                            case "6511":
                                tvSchedule.setText("权限已关闭");
                                tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                                helper.setText(R.id.tv_course_title, item.getTitle());
                                helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));

                                Drawable closedDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);
                                ProgressBar closedProgressBar = helper.getView(R.id.progress_bar_h);
                                closedProgressBar.setProgressDrawable(closedDrawable);
                                break;
                            case "6512":
                                tvSchedule.setText("权限已到期");
                                tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                                helper.setText(R.id.tv_course_title, item.getTitle());
                                helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));

                                Drawable expiredDrawable = mContext.getResources().getDrawable(R.drawable.progressbar_bg_grey);
                                ProgressBar expiredProgressBar = helper.getView(R.id.progress_bar_h);
                                expiredProgressBar.setProgressDrawable(expiredDrawable);
                                break;
                        }
                        break;
                    case "5311":

                        helper.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                        swipeMenuLayout.setSwipeEnable(true);
                        break;
                }
                // The title is set for every 8011 row, and the live views are hidden because only
                // 8010 rows use them.
                helper.setText(R.id.tv_course_title, item.getTitle());
                llLiveTag.setVisibility(View.GONE);
                llStartTime.setVisibility(View.GONE);
                break;

            case "8010":
                //直播课

                tvSchedule.setText("课程进度" + progress + "%");
                // For 8010 the text stays a percent even at 100; only the bar turns grey.
                if (progress == 100) {
                    tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                    progressBarH.setProgressDrawable(greyDrawable);
                } else {
                    tvSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.gray_919191));

                    progressBarH.setProgressDrawable(normalDrawable);
                }

                switch (item.getCourseType()) {
                    case "5310":
                        helper.getView(R.id.btnDelete).setVisibility(View.GONE);
                        swipeMenuLayout.setSwipeEnable(false);

                        // A non-empty period is shown through StringUtil.setLineText as a period
                        // label before the title; otherwise the plain title is used.
                        if (!TextUtils.isEmpty(item.getPeriod())) {
                            helper.setText(R.id.tv_course_title, StringUtil.setLineText(mContext, "第" + item.getPeriod() + "期", item.getTitle()));
                        } else {
                            helper.setText(R.id.tv_course_title, item.getTitle());
                        }
                        // Called after the title is set, so its grey title color for 6511 and 6512
                        // replaces the default color.
                        initVipData(helper, item, tvSchedule, tvCoverTip);

                        break;
                    case "5311":
                        helper.setText(R.id.tv_course_title, item.getTitle());
                        helper.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                        swipeMenuLayout.setSwipeEnable(true);
                        break;
                }
                // Live views are set for every 8010 row; the unshelve and class-status checks
                // below may still hide them.
                initLiveData(item, llStartTime, tvStartTime, llLiveTag);
                break;
        }


        // Unshelve value 1411 is checked before class status 1. Either one shows the cover overlay
        // with its tip, hides the live views and greys the bar and title, overriding the branches
        // above. The else hides the overlay on reused rows.
        if ("1411".equals(item.getUnShelve())) {
            //下架
            helper.getView(R.id.rl_xiajia).setVisibility(View.VISIBLE);
            tvCoverTip.setText("课程已下架");
            llLiveTag.setVisibility(View.GONE);
            llStartTime.setVisibility(View.GONE);

            progressBarH.setProgressDrawable(greyDrawable);

            helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));
        } else if ("1".equals(item.getClassStatus())) {
            //结课
            helper.getView(R.id.rl_xiajia).setVisibility(View.VISIBLE);
            tvCoverTip.setText("已结课");
            llLiveTag.setVisibility(View.GONE);
            llStartTime.setVisibility(View.GONE);

            progressBarH.setProgressDrawable(greyDrawable);

            helper.setTextColor(R.id.tv_course_title, Color.parseColor("#DDA1A1A3"));
        } else {
            helper.getView(R.id.rl_xiajia).setVisibility(View.GONE);
        }

        // The listener is attached again on each bind. getAdapterPosition is read at click time,
        // so the position reflects any moves since binding.
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnSwipeListener != null)
                    mOnSwipeListener.onDel(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllCourseModel.CoursesBean bean = item;
                // Only a 1411 course that also has pay type 0 and course type 5311 is blocked with
                // a toast; other unshelved courses still open their detail page.
                if ("1411".equals(bean.getUnShelve()) && item.getPayType() == 0 &&"5311".equals(item.getCourseType()) ) {
                    ToastUtils.showShort("课程已下架");
                    return;
                }
                bean.getTeachingMethod();

                // Logs a click with the course id, then ends the list screen and starts the detail
                // screen, in that order.
                Map<String, Object> map = new HashMap<>();
                map.put(EventParameter.COURSE_ID, bean.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "UserStudyFragment", "A-2-E0005", map, "", true);

                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
                // The list position is passed one-based, so the first row reports 1.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                        AopUtils.sendSpcecialMap(helper.getPosition() + 1, "学习", "2", "全部课程", "2", bean.getCourseId(), "0.00"), true);

                //课程点击
                CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "全部课程");

                // The detail page opens only after the analytics calls.
                CourseInfoActivity.start(mContext, bean.getCourseId());
            }
        });
        // Runs last, so isCanCancel alone decides delete visibility and swipe for every row,
        // whatever the course type.
        if (item.isCanCancel()) {
            helper.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
            swipeMenuLayout.setSwipeEnable(true);
        } else {
            helper.getView(R.id.btnDelete).setVisibility(View.GONE);
            swipeMenuLayout.setSwipeEnable(false);
        }
    }


    /**
     * Callback for swipe-menu actions, given the row position.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }


}
