/*
 * Binds one countdown header and course list to a HomeMiaoCourseListBean. setListDatas places the
 * bean's local time against the activity start and end times to get status 2, 1 or 0, then either
 * redraws through updateViews or posts a sticky REFRESH_HOME_MIAOSHA event. updateViews restyles
 * the header, starts a CountDownTimernNormalView that reports to onTick each 1000 ms and to
 * onFinish at zero, and gives the course list and status to the adapter. onFinish reads
 * mShownStatus to tell a finished pre-start countdown from a finished in-progress one.
 */
package com.evtavan.hy.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MiaoShaListAdapter;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.customview.BrandTextView;
import com.evtavan.hy.customview.CountDownTimernNormalView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MiaoShaIemViewUtil implements CountDownTimernNormalView.FinishCallBack, ViewGroupListView.OnItemClickListener {

    private View contentView;
    private TextView title;
    private BrandTextView tvHour;
    private BrandTextView tvMinute;
    private BrandTextView tvSecond;
    private TextView gap1;
    private TextView gap2;
    private LinearLayout hourLayout;
    private LinearLayout timeLayout;
    private ViewGroupListView listView;
    private StatusLayout statusLayout;
    private CountDownTimernNormalView mCountDownTimerView;
    private MiaoShaListAdapter adapter;
    private Context mContext;
    private int position;
    /**
     * Stays -1 until the first setmTopTimeStatus call. A value of 3 makes status 2 show a fixed
     * text with the hour block hidden and no timer. A value of 1 makes a non-forced setListDatas
     * post a refresh instead of redrawing once the computed status is no longer 1.
     */
    private int mTopTimeStatus = -1;
    /** Status last passed to updateViews; -1 means none yet. */
    private int mShownStatus = -1;

    /**
     * init runs at once, so the given view must already contain every id that init looks up.
     */
    public MiaoShaIemViewUtil(Context context, View view, int position) {
        contentView = view;
        this.position = position;
        this.mContext = context;
        init();
    }

    private void init() {
        title = (TextView) contentView.findViewById(R.id.main_tv_title);
        tvHour = (BrandTextView) contentView.findViewById(R.id.hour_time);
        tvMinute = (BrandTextView) contentView.findViewById(R.id.minute_time);
        tvSecond = (BrandTextView) contentView.findViewById(R.id.second_time);
        tvHour.setTextStyle(2);
        tvMinute.setTextStyle(2);
        tvSecond.setTextStyle(2);
        gap1 = (TextView) contentView.findViewById(R.id.gap_1);
        gap2 = (TextView) contentView.findViewById(R.id.gap_2);
        listView = (ViewGroupListView) contentView.findViewById(R.id.miaosha_course_list);
        listView.setOnItemClickListener(this);
        statusLayout = (StatusLayout) contentView.findViewById(R.id.view_item_layout);
        timeLayout = (LinearLayout) contentView.findViewById(R.id.time_layout);
        hourLayout = (LinearLayout) contentView.findViewById(R.id.hour_layout);
        // The adapter starts with an empty list; course data reaches it only through setDatas in
        // updateViews.
        List<HomeMiaoCourseListBean.ListBean> mList = new ArrayList<>();
        adapter = new MiaoShaListAdapter(mContext, mList);
        listView.setAdapter(adapter);
        // The loading view stays up until updateViews or setNetError hides it.
        statusLayout.showStatusView(LoadEnum.LOADING);
    }


    /**
     * Expects status 0, 1 or 2 and a non-null bean; any other status only hides the loading view
     * and passes the list on.
     */
    private void updateViews(int status, HomeMiaoCourseListBean bean) {
        mShownStatus = status;
        title.setVisibility(View.VISIBLE);
        // Cancelling first keeps an earlier timer from also writing to the digit fields and
        // calling onFinish.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        if (status == 1) {
            title.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            timeLayout.setBackgroundResource(R.drawable.red_miaosha_time_5dp_bg);
            gap1.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            gap2.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            tvHour.setBackgroundResource((R.drawable.bg_eb4b35_coner_2));
            tvMinute.setBackgroundResource((R.drawable.bg_eb4b35_coner_2));
            tvSecond.setBackgroundResource((R.drawable.bg_eb4b35_coner_2));
            title.setText("本场距离结束:");
            // The countdown length comes from the bean's own local time, e.g. end 10,000,000 ms
            // and local 9,000,000 ms give 1,000,000 ms, shown as 16 minutes 40 seconds.
            long millis = bean.getActivityEndTime() - bean.getLocalDateTime();
            mCountDownTimerView = new CountDownTimernNormalView(1, title, millis, 1000, this);
            mCountDownTimerView.start();
        } else if (status == 2) {
            title.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            timeLayout.setBackgroundResource(R.drawable.gray_5dp_bg);
            gap1.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            gap2.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            tvHour.setBackgroundResource((R.drawable.bg_a1a1a3_coner_2));
            tvMinute.setBackgroundResource((R.drawable.bg_a1a1a3_coner_2));
            tvSecond.setBackgroundResource((R.drawable.bg_a1a1a3_coner_2));
            if (mTopTimeStatus == 3) {
                title.setText("活动未开始");
                hourLayout.setVisibility(View.GONE);
            } else {
                title.setText("距离活动开始:");
                hourLayout.setVisibility(View.VISIBLE);
                long millis = bean.getActivityStartTime() - bean.getLocalDateTime();
                mCountDownTimerView = new CountDownTimernNormalView(1, title, millis, 1000, this);
                mCountDownTimerView.start();
            }
        } else if (status == 0) {
            timeLayout.setBackgroundResource(R.drawable.gray_5dp_bg);
            title.setText("活动已结束");
            title.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
        }
        statusLayout.hideStatusView();
        if (adapter != null) {
            // The status is passed along so the adapter can draw rows for the current phase.
            adapter.setDatas(bean.getCourseList(), status);
        }
    }

    /**
     * Called when either countdown reaches zero, including the pre-start one. When the pre-start
     * countdown ends, a refresh event is posted; otherwise the header switches to the ended text
     * and the adapter is marked not in progress.
     */
    @Override
    public void onFinish() {
        // A finished pre-start countdown asks the page to reload, so fresh data can move the view
        // to status 1; returning early keeps the ended text from showing.
        if (mShownStatus == 2) {
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.REFRESH_HOME_MIAOSHA));
            return;
        }
        title.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
        timeLayout.setBackgroundResource(R.drawable.gray_5dp_bg);
        title.setText("活动已结束");
        if (adapter != null) {
            // Tells the adapter the activity is no longer running without replacing its course
            // list.
            adapter.setIng(0);
        }

    }

    @Override
    public void onItemClick(View parent, View v, int position) {
        // The bounds check skips clicks on positions the adapter has no data for.
        if (adapter != null && adapter.getDatas() != null && position < adapter.getDatas().size()) {
            SystemUtil.selectCourse(mContext, adapter.getDatas().get(position).getTeachingMethod(), adapter.getDatas().get(position).getCourseId());
            Map<String, Object> map = new HashMap<>();
            map.put(EventParameter.COURSE_ID, adapter.getDatas().get(position).getCourseId());
            map.put(EventParameter.COURSEPRICE, adapter.getDatas().get(position).getCoursePrice());
            // Records a screen event with the clicked course's id and price after opening that
            // course.
            TanZhouAppDataAPI.sharedInstance(mContext)
                    .trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                            map, "7",false
                    );
        }
    }

    @Override
    public void onTick(long millis, String tag) {
        String result = Utils.formatTime(millis);
        // Ticks whose formatted time is empty or does not split into exactly three colon-separated
        // parts, such as 01:02:03, are dropped and the digits keep their last values.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String[] arr = result.split(":");
        if (arr == null || arr.length != 3) {
            return;
        }
        tvHour.setText(arr[0]);
        tvMinute.setText(arr[1]);
        tvSecond.setText(arr[2]);
    }

    public void setListDatas(HomeMiaoCourseListBean bean, boolean flag) {
        if (bean != null) {
            // 2: not started, 1: in progress, 0: ended
            int topTimeStatus = 2;
            // With start 100 and end 200, local 150 gives 1, local 250 gives 0 and local 50 stays
            // 2; local equal to start or end counts as in progress.
            if (bean.getLocalDateTime() >= bean.getActivityStartTime() && bean.getLocalDateTime() <= bean.getActivityEndTime()) {
                topTimeStatus = 1;
            } else if (bean.getLocalDateTime() >= bean.getActivityStartTime() && bean.getLocalDateTime() > bean.getActivityEndTime()) {
                topTimeStatus = 0;
            }
            // flag forces a redraw; otherwise an ended activity, or a change away from in
            // progress, is handed to a refresh event instead of being drawn.
            if (flag) {
                updateViews(topTimeStatus, bean);
            } else if (topTimeStatus == 0 || (mTopTimeStatus == 1 && topTimeStatus != 1)) {
                System.out.println("xxxxxxx setListDatas update!!!");
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.REFRESH_HOME_MIAOSHA));
            } else {
                updateViews(topTimeStatus, bean);
            }
        }
    }

    public void setNetError() {
        if (statusLayout != null) {
            // Hides the loading view and makes the title invisible while keeping its space; the
            // list keeps whatever it showed before.
            statusLayout.hideStatusView();
            title.setVisibility(View.INVISIBLE);
        }
    }

    public void setmTopTimeStatus(int mTopTimeStatus) {
        // Only the first call takes effect; later calls are ignored.
        if (this.mTopTimeStatus == -1) {
            this.mTopTimeStatus = mTopTimeStatus;
        }
    }

    public void startLoading() {
        if (statusLayout != null) {
            statusLayout.showStatusView(LoadEnum.LOADING);
        }
    }

    public void stopTimer() {
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
            // Clearing the field lets a later updateViews or stopTimer skip the cancel.
            mCountDownTimerView = null;
        }
    }
}
