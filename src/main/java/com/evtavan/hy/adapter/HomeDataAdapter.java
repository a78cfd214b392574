/*
 * Binds a home feed of several row types, each registered with its own layout and filled by
 * convert according to the holder's view type. The top banner row loads a cover image and then
 * sets up an appointment bar whose widgets depend on the banner's key type. When that bar's
 * countdown ends, the adapter calls the host's UpdateUiListener so the host can reload the list.
 * Taps on the banner cover and on the go-to-room area are not handled here; they are handed to the
 * adapter's child-click callback. Other rows start activities or post EventBus messages directly.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeAboutWeBeanItem;
import com.evtavan.hy.api.module.HomeFacultyTeamBeanItem;
import com.evtavan.hy.api.module.HomeRecentlyApplyBeanItem;
import com.evtavan.hy.api.module.HomeTeacherListResponse;
import com.evtavan.hy.api.module.HomeTopImageBeanItem;
import com.evtavan.hy.api.module.HomeTopImageResponse;
import com.evtavan.hy.customview.CourseCountdownView;
import com.evtavan.hy.domain.HomeMultipleItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.ToLivingUtils;
import com.netease.nim.uikit.util.MvpBookingCourseUtil;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeDataAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    /**
     * Set through setUpdateUiListener. It may stay null; the countdown callback checks for null,
     * so a null listener just means a finished countdown does nothing.
     */
    public UpdateUiListener updateUiListener;

    public void setUpdateUiListener(UpdateUiListener updateUiListener) {
        this.updateUiListener = updateUiListener;
    }

    /**
     * Each HomeMultipleItem type constant is paired with one layout. convert switches on the same
     * constants to decide which bean subclass to cast the item to and which views to fill.
     */
    public HomeDataAdapter(List<HomeMultipleItem> data) {
        super(data);
        addItemType(HomeMultipleItem.COURSE_IMAGE, R.layout.item_home_top_image);
        addItemType(HomeMultipleItem.COURSE_APPOINTMENT, R.layout.item_home_appointment);
        addItemType(HomeMultipleItem.RECENT_SIGN_UP, R.layout.item_recent_sign_up);
        addItemType(HomeMultipleItem.FACULTY_TEAM, R.layout.item_faculty_team);
        addItemType(HomeMultipleItem.ABOUT_WE, R.layout.item_about_we);
        addItemType(HomeMultipleItem.SCHOOL_COOPERATION, R.layout.item_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItem item) {
        // Each case casts item to the bean class it expects for that view type. An item of another
        // class carrying the same type would throw ClassCastException here.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case HomeMultipleItem.COURSE_IMAGE://顶部广告图
                HomeTopImageResponse homeTopImageResponse = ((HomeTopImageBeanItem) item).getHomeTopImageResponse();
                ImageView ivCourseCover = helper.getView(R.id.iv_course_cover);
                PicassoHelp.initIconImage(homeTopImageResponse.getCourseCover(), ivCourseCover, 0);
                initAppointmentItem(helper, homeTopImageResponse);
                // Cover taps are forwarded to the host's item-child click listener rather than
                // handled in the adapter.
                helper.addOnClickListener(R.id.iv_course_cover);
                break;

            // This row needs no binding; its layout is shown as inflated.
            case HomeMultipleItem.COURSE_APPOINTMENT://预约直播课程
                break;

            case HomeMultipleItem.RECENT_SIGN_UP://最近报名
                HomeRecentlyApplyBeanItem homeRecentlyApplyBeanItem = (HomeRecentlyApplyBeanItem) item;
                // Only the first entry of the data list is shown, so the list must hold at least
                // one entry or get(0) throws.
                final HomeRecentlyApplyBeanItem.DataBean dataBean = homeRecentlyApplyBeanItem.getData().get(0);
                TextView tvLookTimetable = helper.getView(R.id.tv_look_timetable);
                ImageView iv_Cover = helper.getView(R.id.iv_cover);
                PicassoHelp.initDefaultImage(dataBean.getCover(), iv_Cover);
                TextView tv_Title = helper.getView(R.id.tv_title);
                tv_Title.setText(dataBean.getTitle());
                TextView tv_Name = helper.getView(R.id.tv_name);
                tv_Name.setText(dataBean.getTeacherName());
                // A live step of "1" opens the live room for the course. Any other value, null
                // included, opens the course detail page.
                helper.getView(R.id.ll_course).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String courseId = dataBean.getCourseId();
                        if ("1".equals(dataBean.getLiveStep())) {
                            new ToLivingUtils(mContext).toLivingRoom(courseId, null);
                        } else {
                            CourseInfoActivity.start(mContext, courseId);
                        }
                    }
                });
                // The timetable link does not navigate by itself. It posts GO_TO_ALL_COURSE on the
                // default EventBus with no payload, and a subscriber elsewhere performs the
                // switch.
                helper.getView(R.id.tv_look_timetable).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(null, EventConstant.GO_TO_ALL_COURSE));
                    }
                });
                break;

            case HomeMultipleItem.FACULTY_TEAM://师资团队
                HomeTeacherListResponse homeTeacherListResponse = ((HomeFacultyTeamBeanItem) item).getHomeTeacherListResponse();
                // A new child adapter and a new horizontal layout manager are built on every bind,
                // so rebinding replaces the teacher list instead of updating it in place.
                HomeTeacherListAdapter homeTeacherListAdapter = new HomeTeacherListAdapter(homeTeacherListResponse.getDataBeanList());
                RecyclerView teacherRecyclerView = helper.getView(R.id.teacher_recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                teacherRecyclerView.setLayoutManager(linearLayoutManager);
                teacherRecyclerView.setAdapter(homeTeacherListAdapter);
                break;

            case HomeMultipleItem.ABOUT_WE://关于我们
                // If anything below throws, such as a cast or number-parse error, the stack trace
                // is printed. Any text not yet set before the failure keeps whatever the recycled
                // view showed before.
                try {
                    HomeAboutWeBeanItem homeAboutWeBeanItem = (HomeAboutWeBeanItem) item;
                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                    String yearNow = TimeUtils.getNowString(df);
                    // The year is formatted as four digits and parsed back to an int, and 2006 is
                    // subtracted to get the first figure.
                    helper.setText(R.id.tv1, String.valueOf(Integer.parseInt(yearNow) - 2006));
                    helper.setText(R.id.tv2, String.valueOf(homeAboutWeBeanItem.getRegisteredUserNum()));
                    helper.setText(R.id.tv3, String.valueOf(homeAboutWeBeanItem.getPayingUserNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // This row has nothing to bind.
            case HomeMultipleItem.SCHOOL_COOPERATION:

                break;
        }
    }

    /**
     * Fills the appointment bar on the banner row from the banner's key type. It shows at most one
     * of these: the action button, today's countdown or a later start time, or the enter-room
     * area. It also wires the action button's click.
     */
    private void initAppointmentItem(BaseViewHolder helper, HomeTopImageResponse homeTopImageResponse) {
        LinearLayout llAppointment = helper.getView(R.id.ll_top_appointment);
        TextView tvCourseTitle = helper.getView(R.id.tv_course_title);
        if (!TextUtils.isEmpty(homeTopImageResponse.getCourseTitle())) {
            tvCourseTitle.setText(homeTopImageResponse.getCourseTitle());
        }
        LinearLayout llGoToRoom = helper.getView(R.id.ll_go_to_room);
        LinearLayout llTodayCourseTime = helper.getView(R.id.ll_today_course_time);
        CourseCountdownView countDown = helper.getView(R.id.count_down);
        TextView tvTomorrowCourseTime = helper.getView(R.id.tv_tomorrow_course_time);
        TextView tvAppointNow = helper.getView(R.id.tv_appiont_now);
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottie_animation_view);
        // The enter-classroom Lottie asset is loaded and restarted on every bind.
        lottieAnimationView.setAnimation("enter_classroom.json");
        lottieAnimationView.playAnimation();
        // All optional parts are hidden and the bar shown before the switch because holders are
        // recycled. Without this reset, a row could keep widgets left visible by a previous
        // binding.
        llTodayCourseTime.setVisibility(View.GONE);
        tvTomorrowCourseTime.setVisibility(View.GONE);
        tvAppointNow.setVisibility(View.GONE);
        llGoToRoom.setVisibility(View.GONE);
        llAppointment.setVisibility(View.VISIBLE);
        // keyType must not be null, because a switch on a null String throws NullPointerException.
        // Any value other than "0" to "3" hides the whole bar in the default branch.
        final String keyType = homeTopImageResponse.getKeyType();
        switch (keyType) {
            case "0"://立即预约
                tvAppointNow.setText("立即预约");
                tvAppointNow.setVisibility(View.VISIBLE);
                break;
            case "1"://立即学习
                tvAppointNow.setText("立即学习");
                tvAppointNow.setVisibility(View.VISIBLE);
                break;
            case "2"://今日开播
                String click = homeTopImageResponse.getClick();
                String forwardTime = homeTopImageResponse.getForwardTime();
                // click is read as a number. A positive value starts the countdown and shows
                // today's time row. Empty or non-positive values fall back to forwardTime, and if
                // that is empty too, nothing extra shows. A non-numeric click would throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(click) && Long.parseLong(click) > 0) {
                    countDown.setCountdown(Long.parseLong(click));
                    llTodayCourseTime.setVisibility(View.VISIBLE);
                    //回调刷新列表接口
                    countDown.setCountDownFinishListener(new CourseCountdownView.countDownFinishListener() {
                        @Override
                        public void onFinish() {
                            if (updateUiListener != null) {
                                updateUiListener.updateUi();
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(forwardTime)) {
                    tvTomorrowCourseTime.setText(forwardTime);
                    tvTomorrowCourseTime.setVisibility(View.VISIBLE);
                }
                break;
            case "3"://直播中
                llGoToRoom.setVisibility(View.VISIBLE);
                break;

            default:
                llAppointment.setVisibility(View.GONE);
                break;
        }
        // The listener is set for every key type but only acts on "0" and "1". keyType is captured
        // when binding, so the click uses the state shown at that time.
        tvAppointNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(keyType)) {
                    MvpBookingCourseUtil.queryInviteUserRecord(mContext, "");
                } else if ("1".equals(keyType)) {
                    CourseInfoActivity.start(mContext, homeTopImageResponse.getCourseId());
                }
            }
        });
        // Taps on the enter-room area go to the host's item-child click listener.
        helper.addOnClickListener(R.id.ll_go_to_room);
    }

    /**
     * Implemented by the host to reload data when a course countdown on the banner finishes.
     */
    public interface UpdateUiListener {

        void updateUi();
    }
}
