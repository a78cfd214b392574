/*
 * Shows the detail page of a recorded-video course and lets the user buy it, enrol in it, play it,
 * share it or contact the course team. init queries the course, queryCourseBaseInfoSuccess stores
 * mCourseInfo and requests an access check, and checkAuthSuccess turns that answer into
 * mIsBuyCourse, buttonNext, the bottom button's look and a two-tab pager. The bottom button, the
 * play icon, the download icon and catalog clicks all dispatch on buttonNext: ordering goes
 * commitOrder, netNewOrder, doOrderInfo; enrolling goes through applyPresenter; playing goes into
 * a VideoPlayerFragment embedded in the page. On leaving, a playing video can move into an
 * application-wide floating window tagged "video", and otherwise its position is saved as JSON in
 * shared preferences. EventBus events bring login refreshes and play requests from other screens.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ItemAdapter;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.ApplyPresenter;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.ApplyView;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.BoldFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.player.PolyvPopPlayerMediaController;
import com.evtavan.hy.ui.fragment.item.VideoCourseCatalogFragment;
import com.evtavan.hy.ui.fragment.item.VideoCourseInfoFragment;
import com.evtavan.hy.util.CountDownUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.DialogUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ViewPager.OnPageChangeListener only so that onPageSelected can show the bottom action
 * bar on the intro tab and hide it on the catalog tab.
 */
public class VideoCourseInfoActivity extends BaseStatus2Activity implements ViewPager.OnPageChangeListener {


    private static final String PLAYVIDEOINFO = "PlayVideoInfo";
    /**
     * activity对应的函数之间互传数据
     */
    public static final String COURSESID = "coursesId";
    private static final String TAG = "VideoCourseInfoActivity";
    /**
     * Minimum time in milliseconds that the order progress dialog stays up; netNewOrder delays
     * handling of a fast response until this much time has passed since mTimeMillis.
     */
    private static final int DIALOG_TIME = 500;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tl_cate)
    MagicIndicator tlCate;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @BindView(R.id.tv_video_message)
    TextView tvVideoMessage;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_old_price)
    TextView tvActivityOldPrice;
    @BindView(R.id.tv_activity_apply)
    TextView tvActivityApply;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    private int mWindowHeight;
    /**
     * Filled from the COURSESID extra in init; used as the id for the course query, the access
     * checks, enrolment and the floating window's reopen intent, and as the key for restoring
     * saved progress.
     */
    public String coursesId;
    /**
     * The video to play or resume. It comes from the intent, from saved progress restored after
     * the course loads, or from a CATEPLAY event. When it is non-null, setGreenButton shows "继续学习"
     * and isShowFloatWindow may keep playing in a floating window.
     */
    public PlayVideoInfo mPlayMessage;


    /**
     * Set to true each time initRecord runs, which happens only inside initVideoPlayerFragment; it
     * is one of the three conditions isShowFloatWindow checks before creating a floating window.
     */
    public boolean mIsStart;
    /**
     * Its length, 2, sets the page count of both MyPagerAdapter and the tab indicator; getItem
     * only has cases 0 and 1, so adding a title also needs a new case there.
     */
    private String[] titles = {"课程介绍", "课程目录"};
    private GetCourseInfoPresenter getCourseInfoPresenter;
    private VideoCourseInfoFragment mVideoCourseInfoFragment;
    private VideoCourseCatalogFragment mVideoCourseCatalogFragment;
    private MyPagerAdapter mMyPagerAdapter;
    private CourseBean mCourseInfo;
    private CheckAuthPresenter checkAuthPresenter;
    private ApplyPresenter applyPresenter;
    /**
     * Set to true only when the course type equals "5310" and never reset to false. When true,
     * users who have not bought the course get the buy path (buttonNext 1), and studentApply does
     * nothing.
     */
    private boolean isVipCourses = false;
    /**
     * The player fragment. It is created by the first initVideoPlayerFragment call and reused by
     * later calls through play(); onDestroy nulls it, and every reader here checks it for null
     * except initFloatWindow.
     */
    private VideoPlayerFragment mFragment;
    /**
     * Catalog item remembered by clickItemVod; after a successful enrolment with autoApplyPlay
     * set, applySuccess plays it and clears it.
     */
    private CourseDirectoryItemInfo mInfo;

    /**
     * Timestamp in milliseconds that the discount countdown counts toward: the discount start if
     * it has not begun yet, otherwise the discount end. parseDay reads it on every tick.
     */
    private long discountTime;

    /**
     * Read from the "video_play" preference with a default of true; when false, leaving the page
     * never creates a floating window and always saves and destroys the player.
     */
    private boolean mVideoPlay;
    /**
     * The three raw access strings from the last checkAuthSuccess call; the decisions in that
     * callback read its parameters, not these fields.
     */
    String placementStatus_ac;
    String sign_ac;
    String status_ac;

    /**
     * autoPlay is set by the bottom button and by the play icon's fallback, and makes a successful
     * enrolment switch to the catalog and play the first video; autoApplyPlay is set from
     * clickItemVod's isApply and makes a successful enrolment play the remembered catalog item.
     */
    boolean autoPlay = false;
    boolean autoApplyPlay = false;

    @Override
    public void init() {
        // onReloadData calls init again. coursesId is only empty on the first run, before it is
        // read from the intent, so the activity registers with EventBus once and a reload does not
        // register it a second time, which EventBus would reject.
        if (TextUtils.isEmpty(coursesId)) {
            EventBus.getDefault().register(this);
        }
        coursesId = getIntent().getStringExtra(COURSESID);

        // The key must match the one the three-argument start puts into the bundle; launches
        // through the other start methods leave this null.
        mPlayMessage = (PlayVideoInfo) getIntent().getSerializableExtra("PLAYVIDEOINFO");
        getCourseInfoPresenter = new GetCourseInfoPresenter(this);
        getCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(this);
        // The loading view stays up until mQueryCourseBaseInfoView either hides it on success or
        // swaps in an error view on failure.
        showStatusView(LoadEnum.LOADING);
        getCourseInfoPresenter.queryCourseInfo(coursesId);


        checkAuthPresenter = new CheckAuthPresenter(this);
        checkAuthPresenter.attachView(checkAuthView);
        applyPresenter = new ApplyPresenter(this);
        applyPresenter.attachView(applyView);

        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);
        vp.addOnPageChangeListener(this);
        // Sizes the player area to 60% of the screen width, e.g. 648 px on a 1080 px wide screen;
        // onConfigurationChanged uses the same formula when the screen returns to portrait.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playContent.getLayoutParams();
        layoutParams.height = (int) (0.6 * ScreenUtils.getScreenWidth());
        playContent.setLayoutParams(layoutParams);
        // Only a launch with play info starts playback right away. With such info,
        // UIUtils.destroyFloatWindow runs only when no window tagged "video" is found; without it,
        // that call always runs before the course loads.
        if (mPlayMessage != null) {
            IFloatWindowImpl iFloatWindow = FloatWindow.get("video");
            if (iFloatWindow == null) {
                UIUtils.destroyFloatWindow();
            }
            initVideoPlayerFragment(mPlayMessage);
        } else {
            UIUtils.destroyFloatWindow();
        }

    }

    private UserStudyRecordPresenter mUserStudyRecordPresenter;

    /**
     * 添加播放记录
     *
     * @param info
     */
    private void initRecord(PlayVideoInfo info) {
        // mIsStart is set on every call, but mIsFirstPlay latches after the first one, so each
        // activity instance adds one study record and shows the mobile-data warning at most once.
        // The warning only appears when Wi-Fi is off but some network is available.
        mIsStart = true;
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(info.getCourseId(),
                    info.getClassId());
            mIsFirstPlay = true;
            if (!UIUtils.isWifiConnected(UIUtils.getContext())) {
                if (Utils.isNetworkAvailable(UIUtils.getContext())) {
                    ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
                }
            }
        }
    }

    /**
     * Requires mCourseInfo to be loaded. The progress dialog opens here and is dismissed by
     * netNewOrder's error path or by doOrderInfo. mTimeMillis records the start time for the
     * minimum-display check.
     */
    private void commitOrder() {
        progressDialog.show();
        mTimeMillis = System.currentTimeMillis();//访问开始时间
        Map<String, String> orderInfoMap = new HashMap<String, String>();
        orderInfoMap.put("courseId", mCourseInfo.getCourseId());
        orderInfoMap.put("courseType", "6810");
        orderInfoMap.put("orgType", "5220");
        orderInfoMap.put("channel", SPUtils.getChannel());
        // Activity fields are sent only when the intro fragment exists and getTextCount() is
        // false. In that case orderType is "3" when the activity id is non-empty and "1"
        // otherwise; every other case sends "1" with no activity fields.
        if (mVideoCourseInfoFragment != null && !mVideoCourseInfoFragment.getTextCount()) {
            orderInfoMap.put("activityId", mVideoCourseInfoFragment.getActivityId());
            orderInfoMap.put("activityRulesId", mVideoCourseInfoFragment.getActivityRulesId());
            orderInfoMap.put("orderType", !TextUtils.isEmpty(mVideoCourseInfoFragment.getActivityId()) ? "3" : "1");
        } else {
            orderInfoMap.put("orderType", "1");
        }
        JSONObject jsonObject = new JSONObject(orderInfoMap);
        netNewOrder(orderInfoMap, jsonObject);
    }

    /**
     * Posts the order body as JSON with the user's token and a terminalType header of "2". The
     * same map is handed to LogManager on every failure so that reports include what was sent.
     */
    private void netNewOrder(final Map<String, String> orderInfoMap, final JSONObject jsonObject) {
        OkHttpUtils
                .postString()
                .url(Constant.subOrder)
                .addHeader("token", SPUtils.getToken())
                .addHeader("terminalType", "2") // 终端类型
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the dialog. An unknown-host error gets a
                        // network toast, and any other error is reported without a message to the
                        // user.
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            LogManager.reportSystemError(orderInfoMap, e, Constant.subOrder);
                        }
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            // Handling of the response is delayed so that the dialog has been
                            // visible for at least DIALOG_TIME. For example, a reply after 180 ms
                            // is handled 320 ms later, while a reply after 700 ms is handled at
                            // once.
                            long timeDifferent = System.currentTimeMillis() - mTimeMillis;
                            if (timeDifferent < DIALOG_TIME) {
                                // The delayed path runs outside this try, so failures there are
                                // caught and sent through LogManager inside the runnable.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            doOrderInfo(response, orderInfoMap);
                                        } catch (Exception e) {
                                            UIUtils.showSystemErorrToast();
                                            LogManager.reportExceptionError(orderInfoMap, response, e, Constant.subOrder);
                                        }
                                    }
                                }, DIALOG_TIME - timeDifferent);
                            } else {
                                doOrderInfo(response, orderInfoMap);
                            }
                        } catch (Exception e) {
                            //上传错误信息
                            LogManager.reportExceptionError(orderInfoMap, response, e, Constant.subOrder);
                        }
                    }
                });
    }

    private long mTimeMillis;

    /**
     * The dialog is dismissed first, so every status branch closes it. A missing "data" or "order"
     * object, or a missing "oldOrder" key, makes this method throw, and the catch blocks in
     * netNewOrder report the error.
     */
    private void doOrderInfo(String response, Map<String, String> orderInfoMap) throws JSONException {
        progressDialog.dismiss();
        JSONObject jObj = new JSONObject(response);
        String status = jObj.optString("status");
        if ("0".equals(status)) {
            // For status "0", an order whose oldOrder is "true" opens the existing-order dialog,
            // and any other order opens SubmitOrderActivity with its id and number; in both cases
            // the success count event is recorded.
            JSONObject orderJObj = jObj.optJSONObject("data").optJSONObject("order");
            if ("true".equals(orderJObj.getString("oldOrder"))) {
                showOrderTipDialog(orderJObj);
            } else {
                SubmitOrderActivity.start(mContext, orderJObj.optString("id"),
                        orderJObj.optString("orderNo"), mCourseInfo.getTeachingMethod());
            }
            CountUtils.addAppCount(mContext, AppCountEnum.C10035);
        } else if ("6101".equals(status)) {
            SystemHelp.logout(mContext);
        } else if ("1510".equals(status)) {//秒杀名额已售罄
            ToastUtils.showShort("秒杀名额已售罄");
            if (mVideoCourseInfoFragment != null) {
                mVideoCourseInfoFragment.setTextCount();
            }
        } else if ("1511".equals(status)) {//活动不在进行中
            ToastUtils.showShort("活动不在进行中");
            if (mVideoCourseInfoFragment != null) {
                mVideoCourseInfoFragment.initTimeFinish();
            }
        } else {
            UIUtils.showToast(jObj.optString("msg"));
            LogManager.reportDataError(orderInfoMap, response, Constant.subOrder);
        }
    }

    /**
     * Forwards evaluation data to the player; does nothing before the player fragment exists.
     */
    public void updateVideoEvalution(String videoId, VideoEvalutionResponse.DataBean dataBean) {
        if (mFragment == null) {
            return;
        }
        mFragment.setEvalutionProp(videoId, dataBean);
    }

    /**
     * Needs both the player and the course info. isClose records whether the player screen was
     * already closed, so that onCompleted reopens it only when this method closed it; onCancelled
     * always reopens it and cancels the evaluation. The evaluation UI is told whether the device
     * is in landscape.
     */
    public void showVideoEvalution(final String videoId, final VideoEvalutionResponse.DataBean dataBean) {
        if (mFragment == null || mCourseInfo == null) {
            return;
        }

        final boolean isClose = mFragment.isCloseScreen();
        if (!isClose) {
            mFragment.closeScreen();
        }
        UserEvalutionUtils.showEvaluation(this, false, videoId, mCourseInfo.getCourseId(), mCourseInfo.getClassId(), dataBean,
                this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE,
                new UserEvalutionUtils.UserEvalutionCallback() {

                    @Override
                    public void onCompleted() {
                        if (!isClose) {
                            if (mFragment != null) {
                                mFragment.openScreen();
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (mFragment != null) {
                            mFragment.openScreen();
                            mFragment.cancelEvalution();
                        }
                    }
                });

    }

    /**
     * Set by checkAuditionAfterAuth when the course has a positive audition count. Together with
     * mAuditionEnd it lets the play icon start the first video without going through buttonNext.
     */
    public boolean mCanAuditions;
    private boolean mIsFirstPlay;
    /**
     * Null until the first access answer. Every path through checkAuthSuccess assigns it, but
     * logged-out users never get that answer, so readers check for null first or fall back to
     * false or to mPlayMessage.isBuy().
     */
    public Boolean mIsBuyCourse = null;

    /**
     * Set by endGoBuy once the trial ends; from then on the play icon no longer plays the first
     * video directly and falls back to clickStartLive.
     */
    public boolean mAuditionEnd = false;
    CheckAuthView checkAuthView = new CheckAuthView() {
        @Override
        public void checkAuthFailed(ViewType type) {
            // A failed access check replaces the whole page with the system error view, with a
            // toast.
            showStatusView(LoadEnum.SYSTEM);
            MyToast.show(mContext, "查询权限失败");
        }

        @Override
        public void checkAuthSuccess(String placementStatus_ac, String sign_ac, String status_ac,
                                     boolean canAuditions, String auditionsNum, boolean isNeedCheck,
                                     boolean validateClass, boolean isOpenClass) {
            // The decision tree: when sign_ac is "1", the page jumps to the catalog tab and
            // status_ac "-1", "1", "2" and "3" each leave buttonNext at 0 with a toast, and any
            // other status enables learning (buttonNext 2). When sign_ac is anything else, the
            // course counts as not bought and becomes buy (1) or enrol (3) depending on
            // isVipCourses.
            VideoCourseInfoActivity.this.placementStatus_ac = placementStatus_ac;
            VideoCourseInfoActivity.this.sign_ac = sign_ac;
            VideoCourseInfoActivity.this.status_ac = status_ac;
            if ("1".equals(sign_ac) && !"1".equals(status_ac)) {
                mIsBuyCourse = true;
            }
            // The pager is created once, from whichever answer arrives first. Later answers, such
            // as the one after a LOGIN event, reach existing pages only through the setters below,
            // because the pages keep the values they were built with.
            if (mMyPagerAdapter == null) {
                mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                vp.setAdapter(mMyPagerAdapter);
                initMagicIndicator(vp);
            }
            if ("1".equals(sign_ac)) {
                // Jumps to the catalog without animation; onPageSelected then hides the bottom
                // bar.
                vp.setCurrentItem(1, false);
                mIsBuyCourse = true;
                if ("-1".equals(status_ac)) {
                    buttonHint = "课程已下架";
                    buttonNext = 0;
                    MyToast.show(mContext, "课程已下架");
                } else if ("1".equals(status_ac)) {
                    MyToast.show(mContext, "您还未购买课程");
                    buttonHint = "您还未购买课程";
                    buttonNext = 0;
                    mIsBuyCourse = false;
                    setRedButton("购买课程");
                } else if ("2".equals(status_ac)) {
                    buttonHint = "您的权限已到期，请联系课程老师";
                    buttonNext = 0;
                    MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                    setGrayButton("权限已到期");
                } else if ("3".equals(status_ac)) {
                    buttonHint = "未分班，请联系老师分班";
                    buttonNext = 0;
                    setGrayButton("待分班");
                    MyToast.show(mContext, "未分班，请联系老师分班");
                } else {//已购买
                    setGreenButton("开始学习");
                    buttonNext = 2;
                }
            } else {

                mIsBuyCourse = false;
                // Unbought courses of the "5310" type show the discount panel through initActivity
                // before the button turns red and buying is enabled.
                if (isVipCourses) {
                    initActivity();
                    buttonNext = 1;
                    //购买课程
                    setRedButton("购买课程");
                } else {
                    buttonNext = 3;
                    setGreenButton("开始学习");
                }
            }

            // Pushes the purchase flag to every consumer that already exists: the pending play
            // info, the catalog page and the player.
            if (mPlayMessage != null) {
                mPlayMessage.setBuy(mIsBuyCourse);
            }
            if (mVideoCourseCatalogFragment != null) {
                mVideoCourseCatalogFragment.setBuyCourse(mIsBuyCourse);
            }
            if (mFragment != null) {
                mFragment.setIsBuyCourse(mIsBuyCourse);
            }
            // Checks the label, not buttonNext. "购买课程" is set both for status "1" and for the
            // unsigned path, so auditions can be enabled in both cases.
            if (isVipCourses) {
                if ("购买课程".equals(tvBottomButton.getText().toString())) {
                    checkAuditionAfterAuth();
                }
            }

        }
    };

    private void checkAuditionAfterAuth() {
        // Expects auditionsNum to be a decimal integer string; when it is empty or not above zero,
        // nothing changes. For example, "3" shows "当前课程可试学3节" and enables auditions in the player.
        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getAuditionsNum())
                && Integer.parseInt(mCourseInfo.getAuditionsNum()) > 0) {
            tvVideoMessage.setText(String.format("当前课程可试学%s节", mCourseInfo.getAuditionsNum()));
            tvVideoMessage.setVisibility(View.VISIBLE);
            mCanAuditions = true;
            if (mFragment != null) {
                mFragment.setmCanAuditions(true);
            }
        }
    }

    /**
     * Public entry point to the share dialog; showShareDialog records the count event and does
     * nothing while course info is missing.
     */
    public void share() {
        showShareDialog();
    }

    ApplyView applyView = new ApplyView() {
        @Override
        public void applyFailed(ViewType type) {

        }

        @Override
        public void applySuccess(JSONObject jsonObject) {
            try {
                // On status "0", buttonNext is set to 2 right away so that taps before the
                // refreshed course info arrives already start learning. Re-querying the course
                // runs the access check again and refreshes the labels. autoPlay wins over
                // autoApplyPlay, and mInfo is cleared after use so that a later success cannot
                // replay the same item.
                if ("0".equals(jsonObject.optString("status"))) {
                    buttonNext = 2;
                    getCourseInfoPresenter.queryCourseInfo(coursesId);
                    MyToast.show(mContext, "报名成功");
                    if (autoPlay) {
                        if (vp != null) {
                            if (mVideoCourseCatalogFragment != null) {
                                vp.setCurrentItem(1);
                                mVideoCourseCatalogFragment.startPlayOneVideo();
                            }
                        }
                    } else if (autoApplyPlay) {
                        if (mVideoCourseCatalogFragment != null && mInfo != null) {
                            mVideoCourseCatalogFragment.startPlayFixedVideo(mInfo);
                            mInfo = null;
                        }
                    }
                    DialogUtil.checkNotice(VideoCourseInfoActivity.this);
                }
            } catch (Exception e) {
                UIUtils.showSystemErorrToast();

            }
        }

    };

    // 上一次单击事件的时间
    private long lastOneTime = 0;

    /**
     * 开始直播
     */
    private void clickStartLive() {
        // Logged-out users are sent to login whatever buttonNext is. Case 0 does nothing, case 1
        // orders, case 2 plays and case 3 enrols.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            switch (buttonNext) {
                case 0:

                    break;
                case 1:
                    //购买课程
                    goSubmintOrder();
                    break;
                case 2:
                    //继续学习跳转第二页目录
                    if (vp != null) {
                        if (mVideoCourseCatalogFragment != null) {
                            vp.setCurrentItem(1);
                            if (mPlayMessage != null) {
                                if (!mIsFirstPlay) {
                                    initVideoPlayerFragment(mPlayMessage);
                                    mVideoCourseCatalogFragment.initFirstShow();
                                }
                            } else {
                                //开始播放
                                mVideoCourseCatalogFragment.startPlayOneVideo();
                            }
                        }

                    }
                    break;
                case 3:
                    //报名课程
                    studentApply();
                    break;
            }
        }
    }

    /**
     * 初始化播放fragment
     *
     * @param infoVoucher 获取当前播放要播放的课程对象
     */

    private void initVideoPlayerFragment(PlayVideoInfo infoVoucher) {

        // initRecord runs before the player is built, so the study record and mIsStart are set
        // first. infoVoucher replaces mPlayMessage and gets the purchase flag when one is known.
        initRecord(infoVoucher);
        mPlayMessage = infoVoucher;
        if (mIsBuyCourse != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first call creates and adds the player with the start position and mCourseInfo.
        // mCourseInfo can still be null here when play info came in through the intent, because
        // init starts playback before the course query returns. Later calls reuse the same
        // fragment through play() and update its download info, title and purchase flag.
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(infoVoucher, false, 4,
                    infoVoucher.getCurrentPosition(), mCourseInfo);
            // The audition flag is copied into a new player only when the course info shows a
            // positive audition count.
            if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getAuditionsNum())
                    && Integer.parseInt(mCourseInfo.getAuditionsNum()) > 0) {
                if (mFragment != null) {
                    mFragment.setmCanAuditions(mCanAuditions);
                }
            }
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        } else {
            mFragment.play(infoVoucher.getCurrentPosition(), infoVoucher.getVid(),
                    infoVoucher.getBitrate(), false, infoVoucher.getClassId(),
                    infoVoucher.getChapterId(), infoVoucher.getVideoId(),
                    infoVoucher.getTitle());
            mFragment.setPolyvDownloadInfo(infoVoucher.getVideoId());
            mFragment.setTitle(infoVoucher.getTitle());
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
        }
        // The cover image and its title overlay are hidden once the player takes the area.
        ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);

    }

    //购买课程
    public void goSubmintOrder() {
        // 提交订单
        commitOrder();
    }

    /**
     * 点击目录跳转指定视频
     *
     * @param info
     */
    public void clickItemVod(CourseDirectoryItemInfo info, boolean isApply) {
        // Both values are stored before the login check, so an enrolment triggered here (case 3)
        // can later play this exact item through applySuccess. Case 2 plays it right away.
        autoApplyPlay = isApply;
        mInfo = info;
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            switch (buttonNext) {
                case 0:
                    break;
                case 1:
                    //购买课程
                    goSubmintOrder();
                    break;
                case 2:
                    //点击跳转播放页
                    if (mVideoCourseCatalogFragment != null) {
                        mVideoCourseCatalogFragment.startPlayFixedVideo(info);
                    }
                    break;
                case 3:
                    //报名课程
                    studentApply();
                    break;
            }
        }
    }

    private String buttonHint;
    //0.没有按钮
    //1.购买课程
    //2.开始学习
    //3.报名课程
    private int buttonNext;


    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseInfo) {
            // The loading view is hidden first; the access check and the button state follow from
            // this callback.
            hideStatusView();
            if (SPUtils.getIsLogin()) {
                // For logged-in users who arrived without play info, saved progress is restored
                // from preferences. A missing entry parses to null and leaves the "上次观看到" hint
                // hidden.
                if (mPlayMessage == null) {
                    String videoInfo = SPUtils.getVideoInfo(coursesId);
                    Gson gson = new Gson();
                    mPlayMessage = gson.fromJson(videoInfo, PlayVideoInfo.class);
                    if (mPlayMessage != null) {
                        String title = mPlayMessage.getTitle();
                        // Titles longer than 9 characters are cut to their first 8 characters plus
                        // "..." for the hint; a 12-character title becomes 11 characters, and a
                        // 9-character one is shown whole.
                        if (title.length() > 9) {
                            title = title.substring(0, 8) + "...";
                        }
                        tvVideoMessage.setText("上次观看到\"" + title + "\"");
                        tvVideoMessage.setVisibility(View.VISIBLE);
                    }
                }
            }
            checkAuthPresenter.checkAuth(coursesId, courseInfo.getClassId(), true, false, true);
            mCourseInfo = courseInfo;

            // The cover is loaded by appending the course's cover path to a fixed base address.
            PicassoHelp.initDefaultImage("https://res.courses.example/" + mCourseInfo.getCover(), ivCover);

            if ("5310".equals(courseInfo.getCourseType())) {
                isVipCourses = true;
            }

            // Logged-out users never get an access answer, so the button look depends only on the
            // course type and the pager is created here. buttonNext stays 0, but every tap goes to
            // login first anyway.
            if (!SPUtils.getIsLogin()) {
                if (isVipCourses) {
                    setRedButton("立即购买");
                } else {
                    setGreenButton("开始学习");
                }
                if (mMyPagerAdapter == null) {
                    mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    vp.setAdapter(mMyPagerAdapter);
                    initMagicIndicator(vp);
                }

            } else {
                checkAuthPresenter.checkAuth(coursesId, courseInfo.getClassId(), true, false, true);
            }
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType type) {
            // Only system and network errors swap the status view; any other type leaves the
            // loading view in place.
            switch (type) {
                case SYSTEM_ERROR:
                    showStatusView(LoadEnum.SYSTEM);
                    break;
                case NETWORK_ERROR:
                    showStatusView(LoadEnum.NET);
                    break;
            }
        }

        @Override
        public void otherMessage(String msg) {
            // A server message ends the page after a toast, for example when the course cannot be
            // shown.
            ToastUtils.showShort(msg);
            finish();
        }

    };

    private void setRedButton(String text) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText(text);
    }

    /**
     * Any caller asking for a green button gets "继续学习" instead of its text while mPlayMessage is
     * non-null, so "开始学习" changes whenever saved or passed-in progress exists.
     */
    private void setGreenButton(String text) {
        //已经播放过，需要显示继续学习
        String button = text;
        if (mPlayMessage != null) {
            button = "继续学习";
        }
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_green));
        tvBottomButton.setText(button);
    }

    private void setGrayButton(String text) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(text);
    }

    //初始化顶部标签
    private void initMagicIndicator(final ViewPager vp) {
        // Each tab title is a bold title view with a grey normal colour and a dark selected
        // colour; tapping it selects its page, and ViewPagerHelper.bind keeps the indicator in
        // step with swipes. The page count comes from titles, like the adapter's.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.tl_cate);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setLineWidth(DensityUtil.dip2px(context, 27));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView titleView = new BoldFlipPagerTitleView(context);
                titleView.setColor(Color.parseColor("#FFA1A1A3"));
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                titleView.setSelectedColor(Color.parseColor("#FF303943"));
                // The sp16 dimension comes back in pixels and is converted to dip before being
                // passed as the title text size.
                titleView.setTextSize(UIUtils.px2dip(getResources().getDimension(R.dimen.sp16)));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With only two pages, the bottom bar is visible on the intro tab and hidden on the
        // catalog tab.
        switch (position) {
            case 0:
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers of this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_bottom_button,
            R.id.ll_call,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_button:
                // autoPlay is set before dispatching, so that if this tap leads to an enrolment, a
                // successful apply switches to the catalog and plays the first video.
                autoPlay = true;
                clickStartLive();
                break;
            case R.id.ll_call:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    showContactPopup();
                }
                break;
        }
    }

    private CustomPopWindow mitemPopWindow;

    /**
     * Wires the contact popup: the back text closes it, and the rows show and use the course's
     * phone number and chat number.
     */
    private void handleContactPopupView(View mCustomPopView) {
        TextView back = (TextView) mCustomPopView.findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mitemPopWindow.dissmiss();
            }
        });
        TextView callIphone = mCustomPopView.findViewById(R.id.tv_call_iphone);
        TextView callQq = mCustomPopView.findViewById(R.id.tv_call_qq);
        if (mCourseInfo != null) {
            callIphone.setText("拨打电话 : " + mCourseInfo.getPhone());
            callQq.setText("QQ咨询 : " + mCourseInfo.getQq());
        }
        LinearLayout qun = mCustomPopView.findViewById(R.id.tv_addqun);
        RelativeLayout qq = mCustomPopView.findViewById(R.id.rl_qq_next);
        RelativeLayout call = mCustomPopView.findViewById(R.id.rl_call_next);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The chat row opens a chat URI built from the course's chat number. If no app
                    // handles it, startActivity throws and the catch shows a toast asking whether
                    // the app is installed.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mCourseInfo.getQq();

                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    CountUtils.addAppCount(mContext, AppCountEnum.C10032, "type", "QQ");
                } catch (Exception e) {
                    Toast.makeText(mContext, "你是否安装了QQ?", Toast.LENGTH_SHORT).show();
                }
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling also records a count event, with the same event id the download icon
                // uses.
                if (mCourseInfo != null) {
                    SystemUtil.call(mCourseInfo.getPhone(), mContext);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                }

            }
        });

        RecyclerView mRecyclerView = mCustomPopView.findViewById(R.id.rv_qun);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Only reached through showContactPopup, which returns when course info is missing; with
        // no groups the group section is hidden.
        List<CourseBean.QqGroups> qqGroups = mCourseInfo.getQqGroups();
        if (qqGroups != null && qqGroups.size() > 0) {
            ItemAdapter itemAdapter = new ItemAdapter(qqGroups, this);
            mRecyclerView.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        } else {
            qun.setVisibility(View.GONE);
        }

    }

    private void showContactPopup() {
        // The count event is recorded even when course info is missing and the popup does not
        // open.
        CountUtils.addAppCount(mContext, AppCountEnum.C10031);
        if (mCourseInfo == null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_item, null);
        handleContactPopupView(contentView);
        // The popup is full width, dims the background, closes on outside touches and is anchored
        // to the bottom centre of the screen.
        mitemPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)//设置外部是否可点击
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        mitemPopWindow.showAtLocation(llBottomButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //分享
    private void showShareDialog() {
        // Records the share count before the null check; with no course info, no dialog appears.
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        if (mCourseInfo == null) {
            return;
        }
        View viewRoot = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialogShare = new Dialog(this, R.style.common_dialog);
        dialogShare.setContentView(viewRoot);
        dialogShare.show();
        // The shared link is the share base address plus the course id; the title, the cover
        // thumbnail and the description all come from mCourseInfo.
        final UMWeb web = new UMWeb(Constant.shareCourse + mCourseInfo.getCourseId());
        //标题
        web.setTitle("畅快说-" + mCourseInfo.getTitle());
        //网络图片
        String coverImg = Utils.getImgUrl(mCourseInfo.getCover());
        web.setThumb(new UMImage(mContext, coverImg));
        //描述
        String content;
        // The description switches to the flash-sale wording when the intro fragment exists and
        // reports a non-empty activity id.
        if (mVideoCourseInfoFragment != null && !TextUtils.isEmpty(mVideoCourseInfoFragment.getActivityId())) {
            content = "\"" + mCourseInfo.getTitle() + "\"" + "正在限时秒杀大特惠,还不来抢购";
        } else {
            content = "精品录播好课，随时随地都能学习";
        }
        web.setDescription(content);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share view starts a share to its platform. The cancel button matches no
                // case, so it only reaches the dismiss below, which closes the dialog for every
                // tap.
                switch (v.getId()) {
                    case R.id.view_share_weixin: {
                        new ShareAction(VideoCourseInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    }
                    case R.id.view_share_weixinfriend: {

                        new ShareAction(VideoCourseInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    }
                    case R.id.view_share_qq: {
                        new ShareAction(VideoCourseInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    }
                    case R.id.view_share_xl: {
                        new ShareAction(VideoCourseInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    }
                    case R.id.share_qqzone: {
                        new ShareAction(VideoCourseInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    }

                }
                dialogShare.dismiss();
            }
        };
        ViewGroup weixin = viewRoot.findViewById(R.id.view_share_weixin);
        ViewGroup weixinfriend = viewRoot.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qq = viewRoot.findViewById(R.id.view_share_qq);
        ViewGroup xl = viewRoot.findViewById(R.id.view_share_xl);
        ViewGroup qqz = viewRoot.findViewById(R.id.share_qqzone);
        View cancel = viewRoot.findViewById(R.id.share_cancel_btn);
        weixin.setOnClickListener(clickListener);
        weixinfriend.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        qqz.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        xl.setOnClickListener(clickListener);

        // Removes the decor padding and pins the dialog full width to the bottom of the screen.
        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.iv_back, R.id.iv_down, R.id.iv_share, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon behaves like the back key outside full screen.
                isShowFloatWindow();
                break;
            case R.id.iv_down:
                toDowmManage();
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_play:
                // The play icon resumes saved progress when there is any and tells an attached
                // catalog. Otherwise it plays the first video directly while a trial is available
                // and not yet ended, and in every other case it falls back to the bottom-button
                // path and records a count event.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(this);
                } else {
                    if (mPlayMessage != null) {
                        initVideoPlayerFragment(mPlayMessage);
                        if (mVideoCourseCatalogFragment!=null &&mVideoCourseCatalogFragment.isAdded()) {
                            mVideoCourseCatalogFragment.initFirstShow();
                        }
                    } else {
                        if (!mAuditionEnd && mCanAuditions) {
                            mVideoCourseCatalogFragment.startPlayOneVideo();
                        } else {
                            autoPlay = true;
                            clickStartLive();
                            CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "录播课程");
                        }
                    }
                }
                break;

        }

    }

    /**
     * True when the discount start time is still in the future; it chooses the countdown label and
     * its target.
     */
    boolean isActivityStart = false;

    void initActivity() {
        // Does nothing unless the course's discount flag is the string "true". The start and end
        // times are parsed as millisecond timestamps, because they are compared with
        // System.currentTimeMillis().
        if (!"true".equals(mCourseInfo.getDiscount())) {
            return;
        }
        long timeMillis = System.currentTimeMillis();
        HomeHeadDataResponse.DiscountInfo discountInfo = mCourseInfo.getDiscountInfo();

        long startTime = Long.parseLong(discountInfo.getDiscountStartTime());
        long endTime = Long.parseLong(discountInfo.getDiscountEndTime());
        // For example, a start time 2 hours ahead shows "距活动开始" with a distance of 7,200,000 ms. A
        // start time already passed counts down to the end time instead, which can be negative if
        // the sale is over.
        if (startTime > timeMillis) {
            isActivityStart = true;
        } else {
            isActivityStart = false;
        }
        llActivity.setVisibility(View.VISIBLE);
        tvActivityTitle.setText(discountInfo.getDiscountTitle());
        //设置标题.字体
        String price = "¥" + discountInfo.getDiscount();
        SpannableStringBuilder ss = new SpannableStringBuilder(price);
        // "¥" is drawn at 12sp and everything from the decimal point on at 20sp; for "¥99.00" the
        // span covers ".00". A whole-number discount gets no 20sp span.
        ss.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(12)), price.indexOf("¥"), price.indexOf("¥") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (price.indexOf(".") >= 0) {
            ss.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(20)), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvActivityPrice.setText(ss);
        tvActivityOldPrice.setText("¥" + mCourseInfo.getPrice());
        tvActivityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间划线
        // The count of past buyers is shown with the "人已买" suffix.
        tvActivityApply.setText(mCourseInfo.getApplyNum() + "人已买");
        long distance;
        if (isActivityStart) {
            tvActivity.setText("距活动开始");
            distance = startTime - timeMillis;
            discountTime = Long.parseLong(discountInfo.getDiscountStartTime());
        } else {
            tvActivity.setText("距活动结束");
            discountTime = Long.parseLong(discountInfo.getDiscountEndTime());
            distance = endTime - timeMillis;
        }


        // The remaining seconds go to CountDownUtils.initData, and its first three entries fill
        // the day, hour and minute views. A one-character entry gets a leading zero, so "5"
        // becomes "05" and "12" stays as it is.
        List<String> time = CountDownUtils.initData(distance / 1000);
        tvDay.setText(time.get(0).length() == 1 ? "0" + time.get(0) : time.get(0));
        tvHour.setText(time.get(1).length() == 1 ? "0" + time.get(1) : time.get(1));
        tvMinute.setText(time.get(2).length() == 1 ? "0" + time.get(2) : time.get(2));
        if (mVideoCourseInfoFragment != null) {
            mVideoCourseInfoFragment.hideView();
        }
        //启动计时
        if (mDiscountTimer != null) {
            mDiscountTimer.cancel();
        }
        // Ticks once a minute for the whole distance. Each tick recomputes the time from
        // discountTime and the clock rather than from millisUntilFinished, and the finish callback
        // shows all zeros.
        mDiscountTimer = new CountDownTimer(distance, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                parseDay();
            }

            @Override
            public void onFinish() {
                tvDay.setText("00");
                tvHour.setText("00");
                tvMinute.setText("00");
            }
        }.start();


    }

    /**
     * Cancelled and cleared in onDestroy, so no tick updates the views after the page is gone.
     */
    private CountDownTimer mDiscountTimer;

    /**
     * Pads the three values the same way initActivity does, using the time left until discountTime
     * at the moment of the tick.
     */
    private void parseDay() {
        long timeMillis = System.currentTimeMillis();
        List<String> time = CountDownUtils.initData((discountTime - timeMillis) / 1000);
        tvDay.setText(time.get(0).length() == 1 ? "0" + time.get(0) : time.get(0));
        tvHour.setText(time.get(1).length() == 1 ? "0" + time.get(1) : time.get(1));
        tvMinute.setText(time.get(2).length() == 1 ? "0" + time.get(2) : time.get(2));
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mFragment.getCurrentPosition() == 0) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(this, 1000 * 60);
        }
    };

    /**
     * Same dispatch as clickStartLive, except that case 2 opens the download manager for this
     * course instead of playing.
     */
    public void toDowmManage() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            switch (buttonNext) {
                case 0:
                    break;
                case 1:
                    //购买课程
                    goSubmintOrder();
                    break;
                case 2:
                    DownManageActivity.start(this, mCourseInfo);
                    break;
                case 3:
                    //报名课程
                    studentApply();
                    break;
            }
        }
    }

    private void putVideoInfo(PolyvVideoView videoView) {
        if (videoView == null) {
            return;
        }
        // A position of 0 means nothing to save, so earlier saved progress is not overwritten.
        int currentPosition = videoView.getCurrentPosition();
        if (currentPosition == 0) {
            return;
        }
        // When a floating window tagged "video" exists, its play info is saved, because it may
        // hold a different video than mPlayMessage. Either way the key is the account, an
        // underscore and the course id, and the value is the PlayVideoInfo as JSON.
        IFloatWindowImpl iFloatWindow = FloatWindow.get("video");
        if (iFloatWindow != null) {//保存当前播放信息
            PlayVideoInfo info = iFloatWindow.getPlayMessage();
            info.setCurrentPosition(currentPosition);
            Gson gson = new Gson();
            String videoInfo = gson.toJson(info);
            SPUtils.put(LiveApplication.getApplication(),
                    SPUtils.getAccount() + "_" + info.getCourseId(), videoInfo);
        } else {
            if (mPlayMessage != null) {
                mPlayMessage.setCurrentPosition(currentPosition);
                Gson gson = new Gson();
                String videoInfo = gson.toJson(mPlayMessage);
                SPUtils.put(LiveApplication.getApplication(),
                        SPUtils.getAccount() + "_" + mPlayMessage.getCourseId(), videoInfo);
            }
        }

    }

    public void endGoBuy() {
        if (mFragment != null) {
            // While the player is playing, the trial is not marked as over; the user only gets a
            // toast saying the current video is not a trial video.
            PolyvVideoView videoView = mFragment.videoView;
            if (videoView != null && videoView.isPlayState()) {
                UIUtils.showToast("当前视频不是试学视频，请先购买课程");
                return;
            }
        }
        // Ending the trial blocks the play icon's direct first-video path, and the player shows a
        // tip to buy when its fragment is attached.
        mAuditionEnd = true;
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setTipTitle("试学结束对课程感兴趣的话可以点击购买按钮哦");
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the rest of the page and gives the player the full window height;
        // portrait shows the page again and uses the 60%-of-width height from init.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parentView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            layoutParams.height = DensityUtil.getWindowHeight(this);
            playContent.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            parentView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            layoutParams.height = (int) (0.6 * ScreenUtils.getScreenWidth());
            playContent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen; otherwise it takes the same path as the
        // back icon.
        if (mFragment != null) {
            if (mFragment.isFullScreen()) {
                mFragment.onClickSwitchScreen();
                return;
            }
        }
        isShowFloatWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when a page is not yet in the FragmentManager. The
     * two fragment fields are therefore set only when a page is newly made, and restored pages
     * leave them as they were.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Without an access answer, the intro page is built as not bought.
                    mVideoCourseInfoFragment = VideoCourseInfoFragment.newInstance(mCourseInfo, mIsBuyCourse != null ? mIsBuyCourse : false);
                    return mVideoCourseInfoFragment;
                case 1:
                    mVideoCourseCatalogFragment = VideoCourseCatalogFragment.newInstance(mCourseInfo);
                    // The catalog's purchase flag comes from the access answer when there is one,
                    // otherwise from the play info, and otherwise is not set.
                    if (mIsBuyCourse != null) {
                        mVideoCourseCatalogFragment.setBuyCourse(mIsBuyCourse);
                    } else if (mPlayMessage != null) {
                        mVideoCourseCatalogFragment.setBuyCourse(mPlayMessage.isBuy());
                    }
                    return mVideoCourseCatalogFragment;
            }
            throw new IllegalArgumentException("Wrong page given " + position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Because the subscription is sticky, a LOGIN posted before registration is delivered too;
        // it is ignored until course info with a class id is loaded, after which access is checked
        // again.
        if (msg.type == EventConstant.LOGIN) {
            if (mCourseInfo != null && mCourseInfo.getClassId() != null) {
                checkAuthPresenter.checkAuth(coursesId, mCourseInfo.getClassId(), true, true, true);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventPlay msg) {
        // Plays the video from the event inside this page, after removing any floating window. The
        // sticky delivery means an event posted before this page registered still starts playback.
        if (msg.type == EventConstant.CATEPLAY) {
            UIUtils.destroyFloatWindow();
            initVideoPlayerFragment(msg.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodItemSelect(MessageEventPlay msg) {
        // The same MessageEventPlay type goes to three subscribers, each filtering by its own
        // type. This one needs both the player and the catalog, and copies chapter id, video id,
        // title and definition into a catalog item for the catalog to play.
        if (isFinishing()) return;
        if (msg.type == EventConstant.CLICK_ITEM_VOD) {
            System.out.println("onVodItemSelect vodid =" + msg.message);
            //调用录播课程播放器fragment播放课程目录
            if (mFragment != null && mVideoCourseCatalogFragment != null) {
                PlayVideoInfo infoVoucher = msg.message;
                CourseDirectoryItemInfo info = new CourseDirectoryItemInfo();
                info.setChapterId(infoVoucher.getChapterId());
                info.setId(infoVoucher.getVideoId());
                info.setVideoName(infoVoucher.getTitle());
                info.setVideoDf(infoVoucher.getVideoDf());
                mVideoCourseCatalogFragment.startPlayFixedVideo(info);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextVodClick(MessageEventPlay msg) {
        if (isFinishing()) return;
        // Same conversion as onVodItemSelect, but it only needs the catalog to exist.
        if (msg.type == EventConstant.CLICK_NEXT_VOD) {
            //调用录播课程播放器fragment播放课程目录
            if (mVideoCourseCatalogFragment != null) {
                PlayVideoInfo infoVoucher = msg.message;
                CourseDirectoryItemInfo info = new CourseDirectoryItemInfo();
                info.setChapterId(infoVoucher.getChapterId());
                info.setId(infoVoucher.getVideoId());
                info.setVideoName(infoVoucher.getTitle());
                info.setVideoDf(infoVoucher.getVideoDf());
                mVideoCourseCatalogFragment.startPlayFixedVideo(info);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_courses_video_info;
    }


    /**
     * 是否显示浮窗
     */
    public void isShowFloatWindow() {
        // A floating window is offered only when playback was set up here, floating playback is
        // enabled and play info exists. Otherwise the position is saved, the player view is
        // destroyed and the page closes.
        if (mIsStart && mVideoPlay && mPlayMessage != null) {
            initFloatWindow();
        } else {
            PolyvVideoView videoView = null;
            if (mFragment != null) {
                videoView = mFragment.getPlayView();
                putVideoInfo(videoView);
                if (videoView != null) {
                    videoView.destroy();
                }
            }
            finish();
        }
    }

    /**
     * 创建浮窗
     */
    private void initFloatWindow() {
        // mIsStart is set only through initVideoPlayerFragment, which creates mFragment, so the
        // player fragment exists when this runs.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cardView = inflater.inflate(R.layout.chat_room_fragment_pop_lubo, null);
        CardView videoView = (CardView) cardView.findViewById(R.id.polyv_video_view);
        videoView.setBackgroundResource(R.color.transparent);
        final ImageView ivStartLive = (ImageView) cardView.findViewById(R.id.iv_start_live);
        final PolyvVideoView playView = mFragment.getPlayView();
        //没有在播放，移除浮窗
        if (!playView.isPlaying()) {

            // A paused player ends the same way as the non-floating path: save the position,
            // destroy the view and finish.
            putVideoInfo(playView);
            if (playView != null) {
                playView.destroy();
            }
            finish();
            return;
        }
        // The live player view is moved into the card, so playback continues in the window after
        // this activity finishes.
        videoView.addView(playView);
        PolyvPopPlayerMediaController mediaController = (PolyvPopPlayerMediaController) cardView.findViewById(R.id.polyv_player_media_controller);
        final ImageView ivClose = (ImageView) cardView.findViewById(R.id.iv_close);
        final ImageView goPlay = (ImageView) cardView.findViewById(R.id.iv_go_play);
        cardView.setEnabled(true);
        ivStartLive.setEnabled(false);

        // Tapping the card toggles a dark overlay together with the close and return buttons.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivClose.getVisibility() == View.INVISIBLE) {
                    ivStartLive.setBackgroundResource(R.drawable.bg_pop_video_black);
                    ivClose.setVisibility(View.VISIBLE);
                    goPlay.setVisibility(View.VISIBLE);
                } else {
                    ivStartLive.setBackgroundResource(R.color.transparent);
                    ivClose.setVisibility(View.INVISIBLE);
                    goPlay.setVisibility(View.INVISIBLE);
                }
            }
        });
        goPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 2000 ms of the last accepted one are ignored, and the button
                // disables itself. The page is reopened from the application context with
                // coursesId and mPlayMessage, which is why that start variant adds
                // FLAG_ACTIVITY_NEW_TASK.
                if (System.currentTimeMillis() - 2000 > lastOneTime) {
                    lastOneTime = System.currentTimeMillis();
                    v.setEnabled(false);
                    VideoCourseInfoActivity.start(LiveApplication.getApplication(),
                            coursesId, mPlayMessage);
                }

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing saves the position before the view is destroyed, then removes the
                // window.
                putVideoInfo(playView);
                if (playView != null) {
                    playView.destroy();
                }
                closeFloatWindow();
            }
        });
        // The window is built on the application context, so it stays on screen after this finish.
        showFloatWindow(cardView, playView);
        finish();

    }

    private void closeFloatWindow() {
        FloatWindow.destroy("video");
    }

    private void showFloatWindow(View contentView, final PolyvVideoView playView) {
        // Removes any earlier window with the "video" tag first, so at most one exists under that
        // tag.
        FloatWindow.destroy("video");
        FloatWindow
                .with(LiveApplication.getApplication())
                .setView(contentView)
                .setTag("video")
                .setWidth(0, 0.6f)
                .setHeight(0, 0.35f)
                .setX(0, 0f)
                .setY(1, 0.6f)
                .setDesktopShow(true)
                .setMoveType(2)
                .setMoveStyle(500, new DecelerateInterpolator())
                .build();

        IFloatWindowImpl iFloatWindow = FloatWindow.get("video");
        // The window keeps mPlayMessage with the latest purchase flag; putVideoInfo later reads it
        // from the window, and a tap on the return button reopens this page with it.
        if (mIsBuyCourse != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        iFloatWindow.setPlayMessage(mPlayMessage);

        iFloatWindow.setOnDestroyListener(new IFloatWindowImpl.onDestroyListener() {
            @Override
            public void onDestroy() {
            }
        });
        FloatWindow.get("video").show();
    }

    /**
     * Offered when the server reports an existing order: cancel only closes the dialog, and
     * confirm opens that order for payment.
     */
    private void showOrderTipDialog(final JSONObject orderJObj) {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("创建订单失败");
        customDialog.setContent("你已经有该课程的秒杀订单,不能再创建新订单了,要去之前的订单支付吗?");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrderActivity.start(mContext, orderJObj.optString("id"),
                        orderJObj.optString("orderNo"), mCourseInfo.getTeachingMethod());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    public void studentApply() {
        // Courses of the "5310" type cannot be enrolled in; the result of enrolling arrives in
        // applyView.
        if (isVipCourses) {
            return;
        }
        applyPresenter.apply(coursesId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReloadData() {
        // Reloading after an error view reruns init, whose EventBus guard keeps the activity from
        // registering twice.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and releases the player before unregistering from EventBus.
        // removeAllStickyEvents clears every sticky event, so a LOGIN or CATEPLAY event is not
        // delivered again to a later registration.
        if (mDiscountTimer != null) {
            mDiscountTimer.cancel();
            mDiscountTimer = null;
        }
        if (mFragment != null) {
            mFragment.onDestroy();
            mFragment = null;
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static void start(Context context, String title) {
        // The course id travels under COURSESID, and FLAG_ACTIVITY_CLEAR_TOP clears any activities
        // above an existing instance in the task.
        Intent intent = new Intent();
        intent.setClass(context, VideoCourseInfoActivity.class);
        intent.putExtra(VideoCourseInfoActivity.COURSESID, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startTop(Context context, String title) {
        // Builds the same intent as start(Context, String), with the flag set before the extra.
        Intent intent = new Intent();
        intent.setClass(context, VideoCourseInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(VideoCourseInfoActivity.COURSESID, title);
        context.startActivity(intent);
    }

    /**
     * 在新任务中打开课程页，并带上播放信息
     *
     * @param context
     * @param title
     * @param info
     */
    public static void start(Context context, String title,
                             PlayVideoInfo info) {
        Intent intent = new Intent();
        intent.setClass(context, VideoCourseInfoActivity.class);
        intent.putExtra(VideoCourseInfoActivity.COURSESID, title);
        // This variant sets FLAG_ACTIVITY_NEW_TASK and not CLEAR_TOP, so it can be called with the
        // application context, as the floating window does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYVIDEOINFO", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
