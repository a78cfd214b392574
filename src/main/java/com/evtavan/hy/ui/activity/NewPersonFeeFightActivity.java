/*
 * Renders a new-user benefit screen whose layout and data depend on a user type (1 or 2) passed in
 * the launch intent. onCreate reads that type, picks the channel id and rule dialog, and shows the
 * matching top sections. Each onResume builds a presenter that fetches challenge progress and
 * reports to the anonymous NewPersonTiaoZhanView. That callback draws a seven-step progress strip,
 * applies status-specific text and buttons, and shows either the chapter catalog or a free-course
 * list fetched through ApiHelper. mUserType and mChannelId must be set before the first refresh,
 * because getCourseList sends both.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.NewPersonFreeCourseAdapter;
import com.evtavan.hy.adapter.NormalExpandableItemForNewPersonAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LimitedTimeFreeCourseListResponse;
import com.evtavan.hy.api.response.NewPersonTiaoZhanProgressResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.course.presenter.TiaoZhanProgressNewPersonPresenter;
import com.evtavan.hy.core.course.view.NewPersonTiaoZhanView;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.customview.dialog.NewPersonAGetDialog;
import com.evtavan.hy.customview.dialog.NewPersonAWillGetDialog;
import com.evtavan.hy.customview.dialog.NewPersonBRuleDialog;
import com.evtavan.hy.customview.dialog.NewPersonRuleDialog;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.ui.ActionCountdownView;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalNewPersonHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.netease.nim.uikit.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewPersonFeeFightActivity extends BaseActivity {
    @BindView(R.id.activity_title)
    ImageView activityTopTitle;
    @BindView(R.id.lv_chapter)
    RecyclerView mRecyclerView;
    @BindView(R.id.count_down)
    ActionCountdownView countDown;
    @BindView(R.id.allow_tuisong)
    LinearLayout allowTuiSong;
    @BindView(R.id.activity_desc)
    TextView activityDesc;
    @BindView(R.id.activity_bt)
    TextView activityBt;
    @BindView(R.id.activity_bt_layout)
    View activityBtLayout;
    @BindView(R.id.day1)
    TextView day1;
    @BindView(R.id.day3)
    TextView day3;
    @BindView(R.id.day5)
    TextView day5;
    @BindView(R.id.day7)
    TextView day7;
    @BindView(R.id.eight_item)
    ImageView ivEightDay;
    @BindView(R.id.iv_progress1)
    ImageView ivProgress1;
    @BindView(R.id.iv_progress2)
    ImageView ivProgress2;
    @BindView(R.id.iv_progress3)
    ImageView ivProgress3;
    @BindView(R.id.iv_progress4)
    ImageView ivProgress4;
    @BindView(R.id.iv_progress5)
    ImageView ivProgress5;
    @BindView(R.id.iv_progress6)
    ImageView ivProgress6;
    @BindView(R.id.iv_progress7)
    ImageView ivProgress7;
    @BindView(R.id.mian_scroll)
    ScrollView mScrollView;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.bottom_layout)
    View botomLayout;
    @BindView(R.id.activity_desc_bt)
    TextView activityDescBt;
    @BindView(R.id.activity_apply_count)
    TextView activityApplyCount;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.iv_a_top_view)
    View ivATopView;
    @BindView(R.id.tv_a_desc)
    TextView tvADesc;
    @BindView(R.id.ll_b_top_view)
    LinearLayout llBTopView;
    @BindView(R.id.ll_b_num_view)
    LinearLayout llBNumView;
    @BindView(R.id.iv_action_bg)
    ImageView ivActionBg;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.course_list)
    ViewGroupListView mCourseList;
    @BindView(R.id.ll_course_view)
    LinearLayout llCourseView;
    @BindView(R.id.ll_chapter_content)
    LinearLayout llChapterContent;

    private int mPageIndex = 1;
    private int mPageSize = 10;
    private String mChapterId;
    private String mVideoId;
    private int pageIndex;
    private String mCourseId;
    private String mLearnChangeId;
    private String mReceiveUrl;
    private String mNewPersonUrl;
    private TiaoZhanProgressNewPersonPresenter mProgressNewPersonPresenter;
    private NormalExpandableItemForNewPersonAdapter mExpandableItemVideoAdapter;
    private CourseCatalogListNormalNewPersonHelp catalogHelp;
    private int mUserType;
    private NewPersonRuleDialog aDescDialog;
    private NewPersonBRuleDialog bDescDialog;
    private NewPersonFreeCourseAdapter mCourseAdapter;
    private List<LimitedTimeFreeCourseListResponse.DataBean.ListBean> mFreeCourseList;

    /**
     * Callers pass 1 or 2. A missing extra reads back as 0 in onCreate, which shows neither layout
     * variant and creates no rule dialog.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, NewPersonFeeFightActivity.class);
        intent.putExtra("userType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initNotice touches ivNotice, so it has to run after the views are bound here.
        ButterKnife.bind(this);
        initNotice();
        mFreeCourseList = new ArrayList<>();
        if (getIntent() != null) {
            mUserType = getIntent().getIntExtra("userType", 0);
        }
        // Only types 1 and 2 set a channel id. Any other value keeps mChannelId as "" for course
        // requests, and the rules button then does nothing.
        if (1 == mUserType) {
            mChannelId = "149";
            aDescDialog = new NewPersonRuleDialog(this);
        } else if (2 == mUserType) {
            mChannelId = "150";
            bDescDialog = new NewPersonBRuleDialog(this);
        }
        initBottomView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_person_fee_days;
    }


    @Override
    public void init() {
        setTitle("新人福利");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with request code 0x10, notification state is read again so the
        // bell icon matches any change made while away.
        if (requestCode == 0x10) {
            initNotice();
        }
    }

    /**
     * The icon reflects notification state at call time. The click listener checks again on each
     * tap and opens the enable dialog only while notifications are off.
     */
    private void initNotice() {
        ivNotice.setImageDrawable(CommonUtil.isNotiEnabled(mContext) ?
                mContext.getResources().getDrawable(R.drawable.new_person_open) :
                mContext.getResources().getDrawable(R.drawable.new_person_close));
        ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNotiEnabled(mContext)) {
                    CommonUtil.showOpenDialog(mContext, NewPersonFeeFightActivity.this);
                }
            }
        });
    }

    /**
     * Called only for type 1 from onResume, so the banner is re-evaluated each time the user
     * returns, for example from system settings.
     */
    private void handleCheckPush() {
        if (Utils.isNotiEnabled(this)) {
            allowTuiSong.setVisibility(View.GONE);
        } else {
            allowTuiSong.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Declared with an initializer, so it is "" before onCreate runs. onCreate overwrites it only
     * for user types 1 and 2.
     */
    private String mChannelId = "";
    /**
     * Changes only when type is 1, the course id is non-empty and endTime is positive. Otherwise
     * the value from an earlier response, or false, stays and is passed to the catalog helper.
     */
    private boolean mIsActivityExpired = false;

    private NewPersonTiaoZhanView newPersonTiaoZhanView = new NewPersonTiaoZhanView() {
        @Override
        public void newPersonTiaoZhanFailed(String code, String error) {
        }

        @Override
        public void newPersonTiaoZhanSuccess(final NewPersonTiaoZhanProgressResponse.TiaoZhanBean progressBean) {
            Glide.with(NewPersonFeeFightActivity.this)
                    .load(R.mipmap.new_person_eight)
                    .into(ivEightDay);
            // Kept in fields because the catalog helper and the claim dialog need the ids from the
            // latest response.
            mLearnChangeId = progressBean.getLearnChangeId();
            mCourseId = progressBean.getCourseId();
            // The expiry test compares server-supplied times (endTime against nowTime), not the
            // device clock.
            if (1 == mUserType && !TextUtils.isEmpty(mCourseId) && progressBean.getEndTime() > 0) {
                //判断是否活动过期
                if (progressBean.getEndTime() < progressBean.getNowTime()) {
                    mIsActivityExpired = true;
                } else {
                    mIsActivityExpired = false;
                    if (progressBean.getStatus() == 1) {
                        try {
                            // The dialog of what finishing unlocks shows at most once per value of formatMounth: the
                            // current month is stored after every check, whether or not the dialog
                            // was shown. A failure while formatting or reading preferences skips
                            // the dialog without an error.
                            String currentMounth = DateUtils.formatMounth(System.currentTimeMillis());
                            String delMouth = SPUtils.getConfigString("pre_show_unlock_dialog", "");
                            if (TextUtils.isEmpty(delMouth) || !delMouth.equals(currentMounth)) {
                                new NewPersonAWillGetDialog(NewPersonFeeFightActivity.this).show();
                            }
                            SPUtils.saveConfigString("pre_show_unlock_dialog", currentMounth);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            // Type 1 with a started challenge gets a catalog helper, rebuilt on every successful
            // response. With status 0 the course list is shown instead, so no helper is made.
            if (1 == mUserType && progressBean.getStatus() != 0) {
                catalogHelp = new CourseCatalogListNormalNewPersonHelp(NewPersonFeeFightActivity.this,
                        mCourseId, mRecyclerView, 1, mLearnChangeId, mIsActivityExpired);
            }

            // Only days 1, 3, 5 and 7 have labels, keyed by one-based day. If today is index 2,
            // key 3 gets bold; if today is index 1, key 2 has no label and nothing is bolded.
            Map<Integer, TextView> mTvMap = new HashMap<>();
            mTvMap.put(1, day1);
            mTvMap.put(3, day3);
            mTvMap.put(5, day5);
            mTvMap.put(7, day7);

            List<ImageView> mIvList = new ArrayList<>();
            mIvList.add(ivProgress1);
            mIvList.add(ivProgress2);
            mIvList.add(ivProgress3);
            mIvList.add(ivProgress4);
            mIvList.add(ivProgress5);
            mIvList.add(ivProgress6);
            mIvList.add(ivProgress7);

            // The strip is drawn only when exactly eight entries arrive. Only the first seven map
            // to the seven progress images. Any other size falls back to marking day one as in
            // progress.
            if (progressBean.getList() != null && progressBean.getList().size() == 8) {
                for (int i = 0; i < 7; i++) {
                    NewPersonTiaoZhanProgressResponse.TiaoZhanBean.ListBean bean = progressBean.getList().get(i);
                    boolean isToday = bean.getIsToday() == 1;
                    if (bean.getCompleteStatus() == 1) {
                        mIvList.get(i).setImageResource(R.mipmap.new_progress_done);
                    } else {
                        if (isToday) {
                            mIvList.get(i).setImageResource(R.mipmap.new_progress_ing);
                        } else {
                            mIvList.get(i).setImageResource(R.mipmap.new_progress_undone);
                        }
                    }
                    if (isToday) {
                        if(mTvMap.get(i + 1) != null){
                            mTvMap.get(i + 1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }

                    }
                }
            } else {
                mIvList.get(0).setImageResource(R.mipmap.new_progress_ing);
                mTvMap.get(1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            mReceiveUrl = progressBean.getReceiveUrl();
            mNewPersonUrl = progressBean.getUrl();
            activityApplyCount.setText("参与人数: " + progressBean.getApplyNum());
            tvJoinNum.setText("参与人数: " + progressBean.getApplyNum());

            // These four settings undo changes made by the status branches below, because the same
            // views are reused on every refresh triggered by onResume.
            countDown.setVisibility(View.GONE);
            activityBtLayout.setVisibility(View.VISIBLE);
            activityDesc.setBackgroundResource(R.drawable.fff0d3_13dp_bg_border);
            activityDesc.setTextColor(getResources().getColor(R.color.red_c90000));
            switch (progressBean.getStatus()) {
                case 0://未开始
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_progress);
                    activityDesc.setText("（挑战尚未开启！选择一个课程" +
                            "开始学习吧！");
                    activityBt.setText("我也要挑战!");
                    llCourseView.setVisibility(View.VISIBLE);
                    llChapterContent.setVisibility(View.GONE);
                    getCourseList();
                    break;
                case 1://进行中
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_progress);
                    activityDesc.setVisibility(View.GONE);
                    countDown.setVisibility(View.VISIBLE);
                    activityBtLayout.setVisibility(View.GONE);
                    rlProgress.setBackgroundResource(R.mipmap.new_person_center_no_bt_bg);
                    // Both times come from the response. The countdown starts only when more than
                    // five seconds remain: end 10000 and now 3000 give 7000 and start it, while
                    // 4000 leaves the view visible but unset.
                    long countDownTime = progressBean.getEndTime() - progressBean.getNowTime();
                    if (countDownTime > 5000) {
                        countDown.setCountdown(countDownTime);
                    }
                    nextRequest();
                    break;
                // Depending on receiveFlag, the button reads "view reward" and opens the reward
                // page, or reads "claim reward" and opens the claim dialog.
                case 2://成功完成获奖
                    activityDesc.setVisibility(View.VISIBLE);
                    activityDesc.setText("(恭喜获得800元奖学金！)");
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_sucess);
                    activityApplyCount.setText("获奖人数: " + progressBean.getReceiveNum());
                    if (progressBean.isReceiveFlag()) {
                        activityBt.setText("查看奖励");
                        activityBt.setTextColor(getResources().getColor(R.color.red_total));
                        activityBtLayout.setBackgroundResource(R.mipmap.new_person_yellow_bg);
                    } else {
                        activityBt.setText("领取奖励");
                    }
                    nextRequest();
                    break;
                case 3://未成功完成
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_fail);
                    rlProgress.setBackgroundResource(R.mipmap.new_person_center_no_bt_bg);
                    activityDesc.setVisibility(View.VISIBLE);
                    activityDesc.setText("（好可惜，未在指定时间内学完，再接再厉~）");
                    activityDesc.setTextColor(getResources().getColor(R.color.gray_545c6a));
                    activityDesc.setBackgroundResource(R.drawable.f3f5f7_13dp_bg_border);
                    activityBtLayout.setVisibility(View.GONE);
                    nextRequest();
                    break;
            }
            // The listener captures this response's progressBean and is replaced on each refresh,
            // so taps act on the latest status. Statuses 1 and 3 hide the button, so only 0 and 2
            // have a branch.
            activityBtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressBean.getStatus() == 0) {
                        // Scrolls 1000 px down toward the course list, which status 0 has just
                        // made visible.
                        mScrollView.scrollBy(0, 1000);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0005");
                    } else if (progressBean.getStatus() == 2) {

                        if (progressBean.isReceiveFlag()) {
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0009", null, "H003" , true);
                            WebViewActivity.start(mContext, mReceiveUrl, "");
                        } else {
                            NewPersonAGetDialog dialog = new NewPersonAGetDialog(NewPersonFeeFightActivity.this, progressBean.getCourseId(), mReceiveUrl, null);
                            dialog.show();
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.FLOATING, "ReceiveRewardsDialog", true);
                        }
                    }
                }
            });

            // Runs on every successful load, so the claim dialog reappears on each resume until
            // the server reports the reward as received.
            if (progressBean.getStatus() == 2 && !progressBean.isReceiveFlag()) {
                NewPersonAGetDialog dialog = new NewPersonAGetDialog(NewPersonFeeFightActivity.this, progressBean.getCourseId(), mReceiveUrl, null);
                dialog.show();
            }
        }
    };

    /**
     * After the user visits settings, the banner refreshes only on the next onResume, through
     * handleCheckPush.
     */
    private void showOpenDialog() {
        SelectBlueDialog dialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        dialog.setTitleGone();
        dialog.setSureText("去开启", ContextCompat.getColor(this, R.color.blue_3073f4));
        dialog.setContent("打开推送消息开关,及时了解最新动态");
        dialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoNotificationSetting(NewPersonFeeFightActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * mPageIndex and mPageSize are never changed here, so this always asks for the first page of
     * ten. Failure callbacks are empty, so the list on screen keeps its previous contents.
     */
    private void getCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + mPageIndex);
        map.put("pageSize", "" + mPageSize);
        map.put("channelId", mChannelId);
        map.put("type", mUserType + "");
        ApiHelper.getLimitedTimeFreeCourseList(map, new EntityCallBack<LimitedTimeFreeCourseListResponse>(LimitedTimeFreeCourseListResponse.class) {
            @Override
            public void onSuccess(LimitedTimeFreeCourseListResponse result) {
                // Clearing and refilling the same list, then building a new adapter, means the
                // last response to arrive wins. This matters for type 2, where refreshPage and
                // nextRequest can both request the list during one refresh.
                mFreeCourseList.clear();
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null) {
                        mFreeCourseList.addAll(result.getData().getList());
                    }
                }

                mCourseAdapter = new NewPersonFreeCourseAdapter(NewPersonFeeFightActivity.this, mFreeCourseList, mUserType);
                mCourseList.setAdapter(mCourseAdapter);
                if (mFreeCourseList.size() > 0) {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.FLOATING, "FreeCourseView", true);
                }
            }

            @Override
            public void onOtherStatus(String code, LimitedTimeFreeCourseListResponse result) {

            }

            @Override
            public void onError(Call call, Exception e, LimitedTimeFreeCourseListResponse result) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @OnClick({R.id.allow_tuisong, R.id.iv_action_bg, R.id.activity_desc_bt})
    public void onClick(View view) {
        // Taps on iv_action_bg before the first progress response pass a null mNewPersonUrl to the
        // web view.
        switch (view.getId()) {
            case R.id.allow_tuisong://跳转设置页面
                showOpenDialog();
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0001");
                break;
            case R.id.iv_action_bg:
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0003");
                WebViewActivity.start(mContext, mNewPersonUrl, "");
                break;
            case R.id.activity_desc_bt://规则
                // onCreate creates at most one of the two dialogs, so this shows the type-1 or the
                // type-2 rules, or nothing for other types.
                if (aDescDialog != null) {
                    aDescDialog.show();
                } else if (bDescDialog != null) {
                    bDescDialog.show();
                }
                break;

        }
    }


    /**
     * Picks the bottom section after a started challenge: type 1 shows chapter content, which the
     * catalog helper fills, and type 2 shows and reloads the free course list.
     */
    private void nextRequest() {
        if (1 == mUserType) {
            llCourseView.setVisibility(View.GONE);
            llChapterContent.setVisibility(View.VISIBLE);
        } else if (2 == mUserType) {
            llCourseView.setVisibility(View.VISIBLE);
            llChapterContent.setVisibility(View.GONE);
            getCourseList();
        }

    }

    /**
     * Runs on every onResume, building and attaching a new presenter each time so the page
     * reflects progress made elsewhere. Type 2 loads the course list right away, without waiting
     * for progress status.
     */
    private void refreshPage() {
        mProgressNewPersonPresenter = new TiaoZhanProgressNewPersonPresenter(this);
        mProgressNewPersonPresenter.attachView(newPersonTiaoZhanView);
        mProgressNewPersonPresenter.getNewPersonTiaoZhanProgress(mUserType);
        if (mUserType == 2) {
            getCourseList();
        }
    }

    private void initBottomView() {
        if (1 == mUserType) {
            ivATopView.setVisibility(View.VISIBLE);
            rlProgress.setVisibility(View.VISIBLE);
            llBTopView.setVisibility(View.GONE);
            llBNumView.setVisibility(View.GONE);
        } else if (2 == mUserType) {
            ivATopView.setVisibility(View.GONE);
            rlProgress.setVisibility(View.GONE);
            tvADesc.setText("以下课程任意3门领取，每门课可免费学习8天");
            llBTopView.setVisibility(View.VISIBLE);
            llBNumView.setVisibility(View.VISIBLE);
        }
        // The cast assumes ivActionBg sits inside a LinearLayout; any other parent type fails at
        // runtime.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivActionBg.getLayoutParams();
        // Keeps the banner at a 345:78 aspect ratio after subtracting 15dp margins on both sides.
        // On a 1080 px screen with dp15 at 45 px: (1080 - 90) * 78 / 345 = 223.8, truncated to 223
        // px.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp15) * 2) * 78 / 345);
        ivActionBg.setLayoutParams(layoutParams);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress is fetched here rather than in onCreate, so claiming a reward or studying in
        // another screen shows up when the user returns.
        refreshPage();

        // Only type 1 shows the push banner logic; type 2 leaves allowTuiSong in its layout
        // default state.
        if (mUserType == 1) {
            handleCheckPush();
        }
    }
}
