/*
 * Shows one course's detail page and drives what its bottom button does. The course id arrives in
 * the launching Intent, and init starts a course query; queryCourseBaseInfoSuccess then fills the
 * header, sets the isLive, isFinish and isVipCourses flags, builds or reloads the tabs and asks
 * for an auth check. checkAuthView turns that auth answer and those flags into the action code
 * buttonNext and the toast text buttonHint. clickStartLive, the download button and startPlay all
 * read buttonNext to decide whether to apply, order, play or enter the live room. A parallel
 * flash-sale request can swap the price row for a countdown and supplies the activity ids that
 * ordering and sharing read.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ItemAdapter;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.ApplyPresenter2;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.presenter.PutClassVideoPresenter;
import com.evtavan.hy.core.course.view.ApplyView2;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.core.course.view.PutClassVideoView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.core.live.presenter.LiveAuthPresenter;
import com.evtavan.hy.core.live.presenter.LiveRoomInfoPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.LongPressView;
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
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.fragment.course_info.CourseChapterFragment;
import com.evtavan.hy.ui.fragment.course_info.CourseDetailsFragment;
import com.evtavan.hy.ui.fragment.course_info.CourseRecommendFragment;
import com.evtavan.hy.ui.fragment.course_info.PublicCourseListFragment;
import com.evtavan.hy.util.CountDownUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.DialogUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.SeckillInfo;
import com.renlerio.common.domain.VideosBean;
import com.renlerio.common.domain.ViewType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Receives course query results through QueryCourseBaseInfoView and pull-to-refresh through
 * OnRefreshListener; both end in the same queryCourseInfo call on mGetCourseInfoPresenter.
 */
public class PublicCourseInfoActivity extends BaseStatus2Activity implements
        QueryCourseBaseInfoView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tab pages in pager order. initData treats a size above one as "tabs already built", so a
     * refresh reloads these fragments instead of adding new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles kept index-aligned with mFragments: two are added in init, and a third only when
     * the course has related courses.
     */
    private ArrayList<String> mStrings;
    /**
     * Muted colour taken from the cover image; init sets a grey default and GlideGetColorHelper
     * overwrites it only when the palette finds a muted swatch.
     */
    private int mRgb;
    private String mCourseId;
    /**
     * Intent extra key for the course id; init closes the screen when this extra is missing or
     * empty.
     */
    public static final String COURSESID = "course_id";
    private static final String CHAPTERID = "chapter_id";
    /**
     * Optional chapter id from the three-argument start; when it is non-empty, initCourseInfo
     * collapses the app bar. It can also be read or replaced through getChapterId and
     * setChapterId.
     */
    private String mChapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler; those fields are null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to the base activity, which holds every view id bound below.
        return R.layout.activity_public_info;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.card_view1)
    RelativeLayout cardView1;
    @BindView(R.id.backdrop)
    ImageView backdrop;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.devider_top)
    ImageView deviderTop;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.v_top_tip)
    View vTopTip;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_price_content)
    RelativeLayout rlPriceContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_next_course)
    LinearLayout llNextCourse;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_next_chapter)
    TextView tvNextChapter;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.ll_live_chapter)
    LinearLayout llLiveChapter;
    @BindView(R.id.tv_live_chapter)
    TextView tvLiveChapter;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;

    private CustomPopWindow mMitemPopWindow;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;


    private String mPermission;
    private View mInflate;
    private View mMInflate;
    private boolean mIsInflate;
    protected ImmersionBar mImmersionBar;
    private CheckAuthPresenter mCheckAuthPresenter;
    private LiveRoomInfoPresenter mLiveRoomInfoPresenter;
    private ApplyPresenter2 applyPresenter;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    private boolean mBackVideo;
    private PutClassVideoPresenter mPutClassVideoPresenter;

    /**
     * Loads the image into the view with a placeholder and an error image, and runs a palette pass
     * on the loaded bitmap in the same request. The palette callback only records a colour and
     * clears the toolbar scrim; it does not touch the image itself.
     */
    private void GlideGetColorHelper(String url, final ImageView view) {
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.load_img).error(R.mipmap.load_error).fitCenter())
                .listener(GlidePalette.with(url)
                        .use(3)
                        .intoCallBack(palette -> {
                                    // getMutedSwatch returns null when the image has no muted
                                    // colour, so the null check keeps the earlier mRgb (the grey
                                    // default on first load).
                                    Palette.Swatch dominantSwatch = palette.getMutedSwatch();
                                    if (dominantSwatch != null) {
                                        mRgb = dominantSwatch.getRgb();
                                    }
                                    // A scrim colour of 0 is fully transparent ARGB, so the
                                    // collapsed toolbar shows no colour overlay.
                                    collapsing.setContentScrimColor(0);
                                }
                        ).crossfade(true))
                .into(view);
    }


    /**
     * Entry setup run by the base activity. It reads the extras, quits on a missing course id,
     * sizes the header, attaches every presenter to its view and only then starts the course
     * query, so the query's callbacks always find their views attached.
     */
    @Override
    public void init() {
        // FLAG_DIM_BEHIND asks the window manager to dim whatever lies behind this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mFirstTip = SPUtils.getBoolean(this, "FirstCourseTip", false);
        mCourseId = getIntent().getStringExtra(COURSESID);
        mChapterId = getIntent().getStringExtra(CHAPTERID);
        // Nothing can be queried without a course id, so this shows a "data error" toast and
        // finishes; the return stops the rest of setup from running on a closing activity.
        if (TextUtils.isEmpty(mCourseId)) {
            UIUtils.showToast("数据异常");
            finish();
            return;
        }
        mImmersionBar = ImmersionBar.with(this)
                .addTag("PublicCourseInfoActivity");
        mImmersionBar.init();
        mRgb = Color.parseColor("#FF848A90");
        mStrings = new ArrayList<>(16);
        mStrings.add("课程详情");
        mStrings.add("课程目录");

        swipeDownView.setOnRefreshListener(this);
        // The header height is 60 percent of screen width. For example, a 1080 px wide screen
        // gives (int)(1080 * 0.6) = 648 px. The same height goes to the backdrop and the play
        // overlay so the two stay the same size.
        int widthMeasureSpec = ScreenUtils.getScreenWidth();
        int heightMeasureSpec = (int) (widthMeasureSpec * 0.6);
        // Copying the old params through MarginLayoutParams keeps the existing width and margins
        // and changes only the height.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(backdrop.getLayoutParams()));
        layoutParams.height = heightMeasureSpec;
        backdrop.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams playLayoutParams =
                new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(rlPlay.getLayoutParams()));
        playLayoutParams.height = heightMeasureSpec;
        rlPlay.setLayoutParams(playLayoutParams);
        // This presenter reports the watched video that comes back in onActivityResult;
        // mPutClassVideoView ignores every outcome.
        mPutClassVideoPresenter = new PutClassVideoPresenter(this);
        mPutClassVideoPresenter.attachView(mPutClassVideoView);
        initAppbar();
        //查询课程基本信息
        mGetCourseInfoPresenter = new GetCourseInfoPresenter(this);
        mGetCourseInfoPresenter.attachView(this);

        mCheckAuthPresenter = new CheckAuthPresenter(this);
        mCheckAuthPresenter.attachView(checkAuthView);

        applyPresenter = new ApplyPresenter2(this);
        applyPresenter.attachView(applyView);
        // The loading view stays up until queryCourseBaseInfoSuccess hides it or
        // queryCourseBaseInfoFailed replaces it with an error view.
        showStatusView(LoadEnum.LOADING);
        mGetCourseInfoPresenter.queryCourseInfo(mCourseId);
    }

    /**
     * Every callback is empty, so the result of reporting watch progress never reaches the screen.
     */
    PutClassVideoView mPutClassVideoView = new PutClassVideoView() {
        @Override
        public void getPutClassVideoSuccess() {
        }

        @Override
        public void getPutClassVideoFailed(String courseId) {

        }

        @Override
        public void netError() {

        }

        @Override
        public void emptyData() {

        }

        @Override
        public void systemError() {

        }

    };

    private void hideTabView() {
    }


    /**
     * 设置appbar的方法
     */
    private void initAppbar() {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Any collapse
        // gives a negative offset and disables it, so a downward swipe scrolls the bar back
        // instead of refreshing.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeDownView.setEnabled(true);
            } else {
                swipeDownView.setEnabled(false);
            }
        });

        // The cast requires the app bar's parent to be a CoordinatorLayout. When no behavior is
        // attached, getBehavior is null and the drag callback is skipped.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // Returning true lets the user drag the app bar directly at all times, whatever the
            // scroll state of the content below.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    /**
     * 格式化为两位小数
     */
    public String formatTwoDecimals(double price) {
        // The "#.00" pattern forces two decimals but no integer digit, with DecimalFormat's
        // default half-even rounding. For example 12.5 gives "12.50", 0.5 gives ".50" and 0 gives
        // ".00"; initActivitySeckillView adds the leading zero afterwards.
        DecimalFormat format = new DecimalFormat("#.00");
        return String.valueOf(format.format(price));
    }

    /**
     * Returns the chapter id taken from the launch Intent, or the last value given to
     * setChapterId.
     */
    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        this.mChapterId = chapterId;
    }
    /**
     * Releases the immersion bar and stops the flash-sale timer, so onTick no longer writes to
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mSeckillTimer != null) {
            mSeckillTimer.cancel();
        }
    }

    /**
     * Course data from the latest successful query; it stays null until the first success, which
     * is why the share, contact and auth paths check it.
     */
    private CourseBean mCourseInfo;
    /**
     * sign_ac, placementStatus_ac and status_ac keep the last auth answer; clickStartLive reads
     * sign_ac equal to "1" to take its shortcut into the live room.
     */
    String sign_ac;
    private String mActivityId;
    String placementStatus_ac;
    String status_ac;

    /**
     * Turns the auth answer into buttonNext, buttonHint and the bottom button's colour and label.
     * It reads isLive, isFinish and isVipCourses, which initCourseInfo sets before initData calls
     * checkAuth, so this callback sees the current course's flags.
     */
    CheckAuthView checkAuthView = new CheckAuthView() {
        @Override
        public void checkAuthSuccess(String placementStatus, String sign, String status, boolean expired, String expireTime, boolean hasFileLimit, boolean hasTopLimit, boolean isClassGroup) {
            mBackVideo = hasFileLimit; //是否有回放权限，点击课程目录后，需要知道是否有回放权限
            placementStatus_ac = placementStatus;
            sign_ac = sign;
            status_ac = status;
            // The auth fields above are stored even when course data is absent; only the button
            // and layout work below is skipped.
            if (mCourseInfo == null) {
                return;
            }
            if (mBackVideo) { // 有回放权限
                isVideo = true;
            }

            llBottomButton.setVisibility(View.VISIBLE);
            // Becomes true only for a paid, enrolled, class-assigned course that is waiting for
            // its next live session; it decides whether a paid course shows the next-course row.
            boolean mLastNextLive = false;
            // A sign of "1" means enrolled. The pager jumps straight to the second tab (the
            // chapter or list page) without animation.
            if ("1".equals(sign)) { //1：已报名
                viewpager.setCurrentItem(1, false);
                if (isVipCourses) {//收费
                    // In each of the status branches for -1, 5 and 4, buttonNext is 0, so a tap
                    // only shows buttonHint as a toast.
                    if ("-1".equals(status)) {//已下架
                        buttonHint = "课程已下架";
                        buttonNext = 0;
                        MyToast.show(mContext, "课程已下架");

                    } else if ("5".equals(status)) {//未购买
                        buttonHint = "您还未购买课程";
                        buttonNext = 0;
                        setVipButton();
                    } else if ("4".equals(status)) {//权限已到期
                        buttonHint = "您的权限已到期，请联系课程老师";
                        buttonNext = 0;
                        MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                        setGrayButton("权限已到期");
                    } else if ("6".equals(status)) {//去续费
                        // Status "6" sets buttonNext to 5, so tapping the red "buy now" button
                        // goes to commitOrder.
                        buttonHint = "";
                        buttonNext = 5;
                        setRedButton("立即购买");
                    } else {
                        // Any placementStatus other than "0" means waiting for class assignment.
                        // buttonNext is still 2, so a tap goes on to startLive.
                        if ("0".equals(placementStatus)) {
                            if (isLive) {
                                buttonNext = 2;
                                setGreenButton("进入教室");
                            } else {
                                if (isFinish) {
                                    setGrayButton("暂无更新");
                                    buttonNext = 0;
                                } else {
                                    // nextStartTime is non-empty here: isLive and isFinish are
                                    // both false only when initCourseInfo found a next start time.
                                    long nextStartTime = Long.valueOf(mCourseInfo.getNextStartTime());
                                    String time = TimeUtils.millis2String(nextStartTime);
                                    // millis2String gives "yyyy-MM-dd HH:mm:ss". Cutting five
                                    // characters from the front and three from the end leaves
                                    // "MM-dd HH:mm". The two replacements then give "MM月dd日HH:mm",
                                    // and the space is consumed by 日.
                                    String substring = time.substring(5, time.length() - 3).replaceFirst("-", "月").replaceFirst(" ", "日");//下节直播 3月5日 08:05
                                    setGrayButton("下节直播 " + substring);
                                    // Sets a smaller text size of 12 for this longer "next live"
                                    // label.
                                    tvBottomButton.setTextSize(12);
                                    buttonNext = 2;
                                    buttonHint = "直播尚未开始";
                                    mLastNextLive = true;
                                }
                            }
                        } else {
                            buttonHint = "待分班";
                            setGrayButton("待分班");
                            buttonNext = 2;
                            mIsNoFenBan = true;
                        }
                    }

                } else {//公开课

                    // For an enrolled free course, a live session makes the button open the
                    // classroom, and an upcoming one shows its time in grey. Both use buttonNext
                    // 2.
                    if (isLive) {
                        buttonNext = 2;
                        setGreenButton("进入教室");
                    } else {
                        if (!isFinish) {
                            long nextStartTime = Long.valueOf(mCourseInfo.getNextStartTime());
                            String time = TimeUtils.millis2String(nextStartTime);
                            String substring = time.substring(5, time.length() - 3).replaceFirst("-", "月").replaceFirst(" ", "日");//下节直播 3月5日 08:05
                            setGrayButton("下节直播 " + substring);
                            tvBottomButton.setTextSize(12);
                            buttonNext = 2;
                            buttonHint = "直播尚未开始";
                        }
                    }

                    // A finished course that is not live overrides the free-course branches above:
                    // the code becomes 0, so a tap only toasts "no updates".
                    if (isFinish && !isLive) {
                        buttonNext = 0;
                        buttonHint = "暂无更新";
                        setGrayButton("暂无更新");
                    }

                }

            } else {//未报名
                // Not enrolled: a paid course gets the buy button (code 5), and a free course gets
                // code 1, so a tap applies first.
                if (isVipCourses) {//收费
                    buttonNext = 5;
                    setVipButton();
                } else {//公开课

                    if (isLive) {
                        buttonNext = 1;
                        // isStartLive tells applySuccess to enter the live room one second after a
                        // successful application.
                        isStartLive = true;
                        buttonHint = "报名成功";
                        setGreenButton("进入教室");
                    } else {
                        buttonNext = 1;
                        setOpenButton();
                    }


                    // A finished free course keeps code 1 while its label says "no updates", so a
                    // tap still sends an application.
                    if (isFinish && !isLive) {
                        buttonNext = 1;
                        setGrayButton("暂无更新");
                    }
                }
            }
            //课程已完结或者正在直播
            if (isFinish || isLive) {
                llNextCourse.setVisibility(View.GONE);
            } else {
                if (isVipCourses) {//收费
                    if (mLastNextLive) {
                        llNextCourse.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNextCourse.setVisibility(View.VISIBLE);
                }
            }
        }


        @Override
        public void checkAuthFailed(ViewType type) {
            // On failure buttonNext and buttonHint keep their previous values, which start as 0
            // and an empty string.
            MyToast.show(mContext, "查询上课权限失败");
        }
    };


    /**
     * Set only on the not-enrolled, live, free path in checkAuthView, and read by applySuccess.
     */
    private boolean isStartLive = false;//点击报名后是否可以直接跳入直播页面

    /**
     * Green background with a fixed "book to study" label. All of these setters share the one
     * llBottomButton background and tvBottomButton text.
     */
    private void setOpenButton() {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_green));
        tvBottomButton.setText("预约学习");
    }

    /**
     * 绿色按钮
     */
    private void setGreenButton(String content) {
        // Green background with the given label.
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_green));
        tvBottomButton.setText(content);
    }

    /**
     * 灰色按钮的文字
     */
    private void setGrayButton(String content) {
        // Grey background with the given label.
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(content);
    }

    /**
     * 点击报名后 布局变成vip的立即购买
     */
    private void setVipButton() {
        // Red background with a fixed "buy now" label.
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText("立即购买");
    }

    /**
     * 红色按钮
     */
    private void setRedButton(String content) {
        // Red background with the given label.
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText(content);
    }
    /**
     * Handles the application result. Status "0" means success: it re-runs the auth check so the
     * button reflects the enrollment, shows a toast, and then either stops for an automatic
     * application or may go on into the live room.
     */
    ApplyView2 applyView = new ApplyView2() {
        @Override
        public void applySuccess(JSONObject jsonObject, String classId) {
            try {
                String status = jsonObject.optString("status");
                if ("0".equals(status)) {
                    // The check is repeated only when the applied class is the course's own class.
                    // Its callback recomputes buttonNext, for example from 1 to 2 for a live
                    // course.
                    if (classId.equals(mCourseInfo.getClassId())) {
                        mCheckAuthPresenter.checkAuth(mCourseInfo.getCourseId(), mCourseInfo.getClassId(), true, false, true);
                    }
                    if (isLive) {
                        MyToast.show(mContext, "报名成功");
                    } else {
                        MyToast.show(mContext, "报名成功，课程已加入课表");
                    }

                    // The download button and startPlay set this flag before applying. It is
                    // cleared here so the next application behaves normally, and the return skips
                    // entering the live room and the notice check.
                    if (mAutoApplyChapter) {
                        mAutoApplyChapter = false;
                        return;
                    }
                    if (isStartLive) {
                        progressDialog.show();
                        // The progress dialog shown here is dismissed by startLive after the 1000
                        // ms delay.
                        new Handler().postDelayed(() -> startLive(classId, true, false), 1000);
                    }
                    DialogUtil.checkNotice(PublicCourseInfoActivity.this);
                }
            } catch (Exception e) {
                UIUtils.showSystemErorrToast();
            }
        }


        @Override
        public void applyFailed(ViewType type) {
            UIUtils.showSystemErorrToast();
        }

    };


    /**
     * Action code for the bottom button: 0 only toasts buttonHint, 1 and 3 apply, 2 enters the
     * live room, and 5 places an order. The download and play checks also accept 4. checkAuthView
     * sets the value.
     */
    private int buttonNext = 0;
    /**
     * Toast text for code 0; an empty hint makes the tap silent. Some branches set a hint together
     * with a non-zero code, and clickStartLive does not show it then.
     */
    private String buttonHint = "";
    /**
     * isFinish, isLive and isVipCourses are reset and recomputed by initCourseInfo on every load.
     */
    private boolean isFinish;//是否完结
    private boolean isLive;//是否直播
    private boolean isVipCourses = false;//是否收费
    private String mActivityRulesId;

    /**
     * mCourseInfo and mClassId must be stored first, because initActivityData and initData both
     * read them. The flash-sale request and the auth check then run side by side.
     */
    @Override
    public void queryCourseBaseInfoSuccess(CourseBean courseBaseInfo) {
        mCourseInfo = courseBaseInfo;
        mClassId = mCourseInfo.getClassId();
        initActivityData();
        hideStatusView();
        initData(courseBaseInfo);
    }

    /**
     * 秒杀的活动
     */
    private void initActivityData() {
        initSeckillView();
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseInfo.getCourseId());
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get()
                .url(Constant.seckillDetails)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A DNS failure shows a network toast; other errors show a system toast
                        // and are reported with the request parameters.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.seckillDetails);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                JSONObject optJSONObject = jsonObject.optJSONObject("data");
                                Gson gson = new Gson();
                                // When "data" is missing, optJSONObject returns null and toString
                                // throws. The catch below reports that failure, and the same
                                // happens for any parse error inside initActivitySeckillView.
                                SeckillInfo seckillInfo = gson.fromJson(optJSONObject.toString(), SeckillInfo.class);
                                if (seckillInfo.isActivityState()) {
                                    initActivitySeckillView(seckillInfo);
                                }
                            } else {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportDataError(params, response, Constant.seckillDetails);
                            }

                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.seckillDetails);
                        }
                    }
                });
    }

    /**
     * Replaces the price row with the sale block and stores the two activity ids that commitOrder
     * and showShareDialog read. It then fills the prices, applicant count and stock, and restarts
     * the countdown.
     */
    private void initActivitySeckillView(SeckillInfo seckillInfo) {
        rlPriceContent.setVisibility(View.GONE);
        mActivityRulesId = seckillInfo.getActivityRulesId();
        mActivityId = seckillInfo.getActivityId();
        mRlGoKill.setVisibility(View.VISIBLE);
        mTvKillPriceOld.setText("¥" + mCourseInfo.getPrice());

        String lowPrice;
        // An empty or "0" low price shows as "0.00". Any other value goes through
        // formatTwoDecimals, so "99.9" becomes "99.90".
        if (TextUtils.isEmpty(seckillInfo.getCourseActivityInfo().getCourseLowPrice())
                || "0".equals(seckillInfo.getCourseActivityInfo().getCourseLowPrice())) {
            lowPrice = "0.00";
        } else {
            lowPrice = formatTwoDecimals(Double.valueOf(seckillInfo.getCourseActivityInfo().getCourseLowPrice()));
        }
        //后台返回价格处理
        if (!TextUtils.isEmpty(lowPrice)) {
            if (lowPrice.endsWith(".0")) {
                lowPrice = lowPrice + "0";
            }
            // This restores the zero that formatTwoDecimals drops below 1: ".50" becomes "0.50".
            if (lowPrice.startsWith(".")) {
                lowPrice = "0" + lowPrice;
            }
        }
        mTvKillPriceLast.setText(lowPrice);

        // An apply-count type of 1 adds an "applicants:" prefix; any other type shows the raw
        // value.
        mTvApplyCount2.setText(1 == mCourseInfo.getApplyNumNewType() ? "报名人数: " + mCourseInfo.getApplyNumNew() : mCourseInfo.getApplyNumNew());
        String stockNum = seckillInfo.getCourseActivityInfo().getStockNum();
        // A stock above zero shows how many places remain; otherwise the text is set to "sold
        // out". commitOrder compares against that exact text to choose the order type.
        mTvKillCount.setText(Integer.parseInt(stockNum) > 0 ? String.format("仅剩%s名额", seckillInfo.getCourseActivityInfo().getStockNum()) : "已售罄");

        // Both times come from the same response, so the remaining time does not depend on the
        // device clock.
        long localTime = Long.parseLong(seckillInfo.getLocalDateTime());
        long endTime = Long.parseLong(seckillInfo.getActivityEndTime());
        mResidue = endTime - localTime;

        List<String> list = CountDownUtils.initData(mResidue / 1000);
        // Each time part below 10 gets a leading zero, so "5" shows as "05". The same padding is
        // used in parseDay.
        mTvHour.setText(list.get(1).length() == 1 ? "0" + list.get(1) : list.get(1));
        mTvMinute.setText(list.get(2).length() == 1 ? "0" + list.get(2) : list.get(2));
        mTvSecond.setText(list.get(3).length() == 1 ? "0" + list.get(3) : list.get(3));

        // Cancelling the old timer keeps a refresh from leaving two timers writing the same views.
        if (mSeckillTimer != null) {
            mSeckillTimer.cancel();
        }
        // Ticks every 1000 ms. A remaining time of zero or less makes CountDownTimer call onFinish
        // as soon as it starts.
        mSeckillTimer = new CountDownTimer(mResidue, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                parseDay(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                initTimeFinish();
            }
        };
        mSeckillTimer.start();
    }

    /**
     * Shows the "ended" label and hides the digits with INVISIBLE, which keeps their layout space,
     * then zeroes them. The server's 1511 reply to an order also calls it.
     */
    private void initTimeFinish() {
        mTvKillTime.setVisibility(View.VISIBLE);
        mLlTimeContent.setVisibility(View.INVISIBLE);
        mTvHour.setText("00");
        mTvMinute.setText("00");
        mTvSecond.setText("00");
    }

    /**
     * 开始做秒杀的view和逻辑
     */
    private long mResidue;
    /**
     * Only one sale countdown runs at a time; it is replaced in initActivitySeckillView and
     * cancelled in onDestroy.
     */
    private CountDownTimer mSeckillTimer;
    private RelativeLayout mRlGoKill;
    private TextView mTvKillPriceOld;
    private TextView mTvKillPriceLast;
    private TextView mTvApplyCount2;
    private TextView mTvKillTime;
    private LinearLayout mLlTimeContent;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private TextView mTvKillCount;

    /**
     * Looks the sale views up by id, since they are not bound by ButterKnife. initActivityData
     * runs this first on every course load, before any sale response can use the views.
     */
    private void initSeckillView() {
        mTvKillPriceLast = findViewById(R.id.tv_kill_price_last);
        mRlGoKill = findViewById(R.id.rl_go_kill);
        mTvKillPriceOld = findViewById(R.id.tv_kill_price_old);
        mTvApplyCount2 = findViewById(R.id.tv_apply_count2);
        mTvKillTime = findViewById(R.id.tv_kill_time);
        mLlTimeContent = findViewById(R.id.ll_time_content);
        mTvHour = findViewById(R.id.tv_hour);
        mTvMinute = findViewById(R.id.tv_minute);
        mTvSecond = findViewById(R.id.tv_second);
        mTvKillCount = findViewById(R.id.tv_kill_count);


    }

    /**
     * 倒计时
     */
    private void parseDay(long millisUntilFinished) {
        List<String> list = CountDownUtils.initData(millisUntilFinished / 1000);
        mTvHour.setText(list.get(1).length() == 1 ? "0" + list.get(1) : list.get(1));
        mTvMinute.setText(list.get(2).length() == 1 ? "0" + list.get(2) : list.get(2));
        mTvSecond.setText(list.get(3).length() == 1 ? "0" + list.get(3) : list.get(3));
    }


    /**
     * Set to true in checkAuthView when the auth answer grants playback access.
     */
    private boolean isVideo = false;
    /**
     * Next live time as "yyyy/MM/dd HH:mm", or null when no next session exists.
     */
    private String nextLiveTime;//下次直播时间

    /**
     * 这里主要是处理课程详情的基本数据
     */
    private void initCourseInfo(CourseBean courseBean) {
        GlideGetColorHelper("https://res.coursesite.example/" + courseBean.getCover(), backdrop);
        tvName.setText(courseBean.getTitle());
        tvApply.setText(1 == courseBean.getApplyNumNewType() ? String.format("%s人", courseBean.getApplyNumNew()) : courseBean.getApplyNumNew());
        tvNextChapter.setText(courseBean.getNextChapterName());

        // When this view is not bound, the method returns before the state flags, price and
        // download check are updated.
        if (tvLiveChapter == null) {
            return;
        }
        isLive = false;
        isFinish = false;
        nextLiveTime = null;
        if ("6101".equals(courseBean.getLiveStatus())) {
            isLive = true;
            tvLiveChapter.setText(String.format("正在直播:  %s", courseBean.getLiveChapterName()));
            llLiveChapter.setVisibility(View.VISIBLE);
            llNextCourse.setVisibility(View.GONE);
        } else if (!StringUtil.isEmpty(courseBean.getNextStartTime())) {
            llLiveChapter.setVisibility(View.GONE);
            llNextCourse.setVisibility(View.VISIBLE);
            tvNextChapter.setText(String.format("下节直播:  %s", courseBean.getNextChapterName()));
            long startTime = Long.parseLong(courseBean.getNextStartTime());
            String time = TimeUtils.millis2String(startTime);
            // This drops the seconds and turns '-' into '/': "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy/MM/dd HH:mm". nextLiveTime is cleared above and set only in this branch, and
            // showShareDialog picks its text by it.
            nextLiveTime = time.substring(0, time.length() - 3).replaceAll("-", "/");
            tvNextTime.setText(nextLiveTime);
        } else {
            isFinish = true;
            llLiveChapter.setVisibility(View.GONE);
            llNextCourse.setVisibility(View.GONE);
            // Sets the play overlay to black at alpha 0x20 (about 12 percent) as a grey veil over
            // the cover of a finished course.
            rlPlay.setBackgroundColor(Color.parseColor("#20000000"));//灰色遮照
        }

        // Logged-out users get no auth answer, so the button is styled here. buttonNext stays as
        // it was, but clickStartLive sends these users to login before reading it.
        if (!SPUtils.getIsLogin()) {
            if ("5311".equals(courseBean.getCourseType())) {
                if (isLive) {
                    setGreenButton("进入教室");
                } else {
                    setOpenButton();
                }
            } else {
                setVipButton();
            }
        }

        // A course is free only when its type is "5311" and its pay type is "0". Every other
        // combination counts as paid, with the price shown in the paid colour.
        if ("5311".equals(courseBean.getCourseType()) && "0".equals(courseBean.getPayType())) {
            isVipCourses = false;//公开课
            tvPrice.setText("免费");
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
        } else {
            isVipCourses = true;//vip收费课程
            tvPrice.setText("¥" + courseBean.getPrice());
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
        }

        // Opening with a chapter collapses the header so the tabs sit at the top of the screen.
        if (!TextUtils.isEmpty(mChapterId)) {
            appbar.setExpanded(false);
        }


        // Runs after mClassId has been set, since the download check sends it.
        checkDownloadButton();
    }


    /**
     * ViewType values other than these two leave the loading view on screen.
     */
    @Override
    public void queryCourseBaseInfoFailed(ViewType viewType) {
        switch (viewType) {
            case SYSTEM_ERROR:
                showStatusView(LoadEnum.SYSTEM);
                break;
            case NETWORK_ERROR:
                showStatusView(LoadEnum.NET);
                break;
        }
    }

    @Override
    public void otherMessage(String message) {
        showStatusView(LoadEnum.SYSTEM);
    }

    @OnClick({R.id.ll_call, R.id.iv_down, R.id.iv_play, R.id.tv_bottom_button, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                // The contact popup needs a logged-in user; a logged-out tap opens login instead.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                showContactPopup();
                break;
            // The bottom button and the play icon both call clickStartLive with isBottom false, so
            // they skip the enrolled shortcut and follow buttonNext.
            case R.id.tv_bottom_button:
                //课程直播页-底部按钮-点击
                CountUtils.addAppCount(mContext, AppCountEnum.C10033);
                clickStartLive(mClassId, false, false);
                break;
            case R.id.iv_play:
                //直播模拟页-查看-点击
                CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "直播课");
                // Disabling the play icon blocks repeat taps; clickStartLive turns it back on in
                // every branch.
                ivPlay.setEnabled(false);
                clickStartLive(mClassId, false, false);
                break;
            case R.id.iv_share://课程直播页分享按钮
                if (mCourseInfo != null) {
                    showShareDialog();
                }
                break;
            case R.id.iv_down:
                //课程直播页-下载按钮-点击
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                // Codes 1 and 3 only apply (the auto flag skips the live entry), so the user taps
                // again once enrolled. Code 5 prompts a purchase. Only codes 0, 2 and 4 reach the
                // video check.
                if (buttonNext == 1 || buttonNext == 3) {
                    mAutoApplyChapter = true;
                    applyPresenter.apply(mCourseInfo.getCourseId(), mClassId);
                    return;
                }
                if (buttonNext == 5) {
                    ToastUtils.showShort("您暂未购买课程 ");
                    return;
                }
                if (buttonNext != 0 && buttonNext != 2 && buttonNext != 4) {
                    return;
                }

                if (mCourseInfo != null) {
                    initDownData();
                }

                break;
        }
    }

    private boolean mFirstTip;


    /**
     * Sets the title and header, then starts the auth check. On the first load it builds the tabs;
     * on later loads it reloads whichever fragments are attached.
     */
    private void initData(CourseBean courseBean) {
        title.setText(courseBean.getTitle());
        initCourseInfo(courseBean);
        // Called after initCourseInfo so checkAuthView sees this course's live, finished and paid
        // flags.
        mCheckAuthPresenter.checkAuth(courseBean.getCourseId(), courseBean.getClassId(), true, false, true);
        if (mFragments.size() > 1) {
            if (mCourseChapterFragment != null && mCourseChapterFragment.isAdded()) {
                mCourseChapterFragment.reload();
            }

            if (mPublicCourseListFragment != null && mPublicCourseListFragment.isAdded()) {
                mPublicCourseListFragment.reloadListData();
            }

            if (mCourseRecommendFragment != null && mCourseRecommendFragment.isAdded()) {
                mCourseRecommendFragment.reloadListData();
            }
            return;
        }
        initFragmentAndVp(courseBean);
    }

    /**
     * The detail page always comes first. The second page is the chapter fragment for paid courses
     * or the list fragment for free ones, and the recommend page is added only when related
     * courses exist.
     */
    private void initFragmentAndVp(CourseBean courseBean) {
        mFragments.add(CourseDetailsFragment.newInstance(courseBean));
        if (isVipCourses) {
            mCourseChapterFragment = CourseChapterFragment.newInstance(courseBean);
            mFragments.add(mCourseChapterFragment);
        } else {
            mPublicCourseListFragment = PublicCourseListFragment.newInstance(courseBean);
            mFragments.add(mPublicCourseListFragment);
        }
        if (courseBean.isExistRelated()) {//是否有相关课程推荐
            mCourseRecommendFragment = CourseRecommendFragment.newInstance(courseBean.getCourseId());
            mFragments.add(mCourseRecommendFragment);
            mStrings.add("课程推荐");
        }
        TabFragmentPagerAdapter tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mStrings);
        viewpager.setAdapter(tabFragmentPagerAdapter);
        // A limit of 3 keeps every page alive, since there are at most three, so the isAdded
        // checks in initData find them attached.
        viewpager.setOffscreenPageLimit(3);
        initMagicIndicator(viewpager, mStrings);
    }

    /**
     * 专门处理了拨打电话和 qq 客服的pop
     */
    private void showContactPopup() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10031);
        if (mCourseInfo == null) return;
        final View popView = LayoutInflater.from(this).inflate(R.layout.pop_item, null);
        //处理点击事件的具体逻辑
        handleContactPopupView(popView);
        mMitemPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).create();
        // tvApply only supplies the window token; the popup is placed at the bottom centre of the
        // screen.
        mMitemPopWindow.showAtLocation(tvApply, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Wires the popup's close, chat and call rows and fills the group list from the course data.
     */
    private void handleContactPopupView(View popView) {
        ((TextView) popView.findViewById(R.id.tv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMitemPopWindow.dissmiss();
            }
        });
        TextView tvCallIphone = (TextView) popView.findViewById(R.id.tv_call_iphone);
        TextView tvCallQq = (TextView) popView.findViewById(R.id.tv_call_qq);

        if (mCourseInfo != null) {
            tvCallIphone.setText("拨打电话 : " + mCourseInfo.getPhone());
            tvCallQq.setText("QQ咨询 : " + mCourseInfo.getQq());
        }

        LinearLayout tvAddQun = (LinearLayout) popView.findViewById(R.id.tv_addqun);
        RelativeLayout rlQqNext = (RelativeLayout) popView.findViewById(R.id.rl_qq_next);
        RelativeLayout rlCallNext = (RelativeLayout) popView.findViewById(R.id.rl_call_next);
        rlQqNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no installed app handles the chat link, startActivity throws and the catch
                // shows a toast asking whether the app is installed.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mCourseInfo.getQq();//uin是发送过去的qq号码
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    CountUtils.addAppCount(mContext, AppCountEnum.C10032, "type", "QQ");
                } catch (Exception e) {
                    Toast.makeText(mContext, "你是否安装了QQ?", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlCallNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCourseInfo != null) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10032, "type", "电话");
                    SystemUtil.call(mCourseInfo.getPhone(), mContext);
                }
            }
        });
        RecyclerView rvQun = (RecyclerView) popView.findViewById(R.id.rv_qun);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQun.setLayoutManager(linearLayoutManager);

        // A null or empty group list hides the whole group section instead of showing an empty
        // list.
        List<CourseBean.QqGroups> qqGroups = mCourseInfo.getQqGroups();
        if (qqGroups != null && qqGroups.size() > 0) {
            ItemAdapter itemAdapter = new ItemAdapter(qqGroups, this);
            rvQun.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        } else {
            tvAddQun.setVisibility(View.GONE);
        }
    }

    /**
     * Class id from the course data, refreshed on each load and used by the buttons, download
     * check and progress report.
     */
    private String mClassId;
    /**
     * Class id used for the last download check, from the chapter fragment when it has one.
     */
    private String mFragmentClassId;

    /**
     * Picks the class id, shows progress and asks the server for a downloadable video. Status "0"
     * with a video id opens the download manager; status "0" without one toasts that nothing can
     * be downloaded.
     */
    private void initDownData() {
        mFragmentClassId = initClassID(mClassId);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseInfo.getCourseId());
        params.put("classId", mFragmentClassId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get()
                .url(Constant.checkVideo)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.checkVideo);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("status");
                            JSONObject optJSONObject = jsonObject.optJSONObject("data");
                            // A missing "data" object makes this line throw, which ends in the
                            // catch's report.
                            String videoId = optJSONObject.optString("videoId");


                            if ("0".equals(data)) {
                                if (TextUtils.isEmpty(videoId)) {
                                    ToastUtils.showShort("暂无可下载视频");
                                } else {
                                    CourseBean courseBean = mCourseInfo;
                                    // courseBean is the same object as mCourseInfo, so this class
                                    // id stays in the course data for later calls.
                                    courseBean.setClassId(mFragmentClassId);
                                    DownManageActivity.start(PublicCourseInfoActivity.this, courseBean);
                                }
                            } else {
                                UIUtils.showToast(jsonObject.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.checkVideo);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.checkVideo);
                        }
                    }
                });

    }

    /**
     * 点击进入直播或报名
     */
    public void clickStartLive(String classId, boolean isBottom, boolean isOneButton) {
        // Without a class id nothing can proceed: the play icon is re-enabled and the method
        // returns.
        if (TextUtils.isEmpty(classId)) {
            LogUtil.e("clickStartLive", " classId is null");
            ivPlay.setEnabled(true);
            return;
        }
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {

            // This shortcut needs both the isBottom flag and a last auth sign of "1", whatever
            // buttonNext says.
            if (isBottom && "1".equals(sign_ac)) {//表示已报名
                progressDialog.show();
                startLive(classId, true, isOneButton);
                return;
            }

            if (buttonNext == 0) {//没有可执行操作
                if (!StringUtil.isEmpty(buttonHint)) {
                    MyToast.show(mContext, buttonHint);
                }
            } else if (buttonNext == 5) {//跳转支付
                commitOrder();
            } else if (buttonNext == 2) {//直播中就去直播
                progressDialog.show();
                startLive(classId, true, isOneButton);
            } else if (buttonNext == 3) {//已报名
                applyPresenter.apply(mCourseInfo.getCourseId(), classId);
            } else if (buttonNext == 1) {//去报名
                applyPresenter.apply(mCourseInfo.getCourseId(), classId);
            }
        }
        // Reached after the login redirect and after every code, so the play icon is usable again.
        ivPlay.setEnabled(true);
    }

    /**
     * 直播
     */
    private LiveRoomInfo mLiveRoomInfo;
    private LiveAuthPresenter mLiveAuthPresenter;

    /**
     * Closes the progress dialog its callers showed, then hands the course id, class id and course
     * data to ToLivingUtils.
     */
    private void startLive(String classId, boolean checkSign, boolean isOneButton) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        ToLivingUtils toLivingUtils = new ToLivingUtils(this);
        toLivingUtils.toLivingRoom(mCourseInfo.getCourseId(), classId, mCourseInfo);
    }

    /**
     * 支付的逻辑-提交订单
     */
    private void commitOrder() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "已售罄".equals(mTvKillCount.getText().toString()) || TextUtils.isEmpty(mActivityId) ? "1" : "3");
        params.put("courseId", mCourseInfo.getCourseId());
        params.put("courseType", "6810");
        params.put("orgType", "5220");
        params.put("activityId", mActivityId);
        params.put("activityRulesId", mActivityRulesId);
        params.put("channel", SPUtils.getChannel());
        JSONObject jsonObject = new JSONObject(params);
        netNewOrder(params, jsonObject);

    }

    /**
     * Posts the order as JSON, with the token and terminal type in headers. The reply status picks
     * one path: open the order, report sold out, end the sale, log out, or show the server
     * message.
     */
    private void netNewOrder(Map<String, String> params, JSONObject jsonObject) {
        OkHttpUtils.postString()
                .url(Constant.subOrder)
                .addHeader("token", SPUtils.getToken())
                .addHeader("terminalType", "2")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            // Errors other than DNS failures are only reported, with no toast.
                            LogManager.reportSystemError(params, e, Constant.subOrder);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                final JSONObject orderInfo = data.optJSONObject("order");
                                // With an active sale and an existing sale order, the dialog
                                // offers that order instead. getString throws when "oldOrder" is
                                // missing, and the catch then only reports it.
                                if (!TextUtils.isEmpty(mActivityId) && "true".equals(orderInfo.getString("oldOrder"))) {
                                    showOrderTipDialog(orderInfo);
                                } else {
                                    SubmitOrderActivity.start(mContext, orderInfo.optString("id"), orderInfo.optString("orderNo"), mCourseInfo.getTeachingMethod());
                                }
                                //点击去确认订单
                                CountUtils.addAppCount(mContext, AppCountEnum.C10035);
                            } else if ("1510".equals(status)) {
                                ToastUtils.showShort("秒杀名额已售罄");
                                mTvKillCount.setText("已售罄");
                            } else if ("1511".equals(status)) {
                                // Status 1511 puts the countdown into its ended state.
                                ToastUtils.showShort("活动不在进行中");
                                initTimeFinish();

                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(jsonObject.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.subOrder);
                            }
                        } catch (Exception e) {
                            // A parse failure is only reported; the user sees no message.
                            LogManager.reportExceptionError(params, response, e, Constant.subOrder);
                        }
                    }
                });
    }

    /**
     * 提示用户有订单了tip
     */
    private void showOrderTipDialog(final JSONObject orderInfo) {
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
                SubmitOrderActivity.start(mContext, orderInfo.optString("id"), orderInfo.optString("orderNo"), mCourseInfo.getTeachingMethod());

                customDialog.dismiss();

            }
        });
        customDialog.show();
    }

    /**
     * 是否是自动报名课章
     */
    private boolean mAutoApplyChapter;

    /**
     * Builds the tab bar: adjust mode spreads the titles across the width, each title taps to its
     * page, and a 28dp by 3dp line marks the selected tab.
     */
    private void initMagicIndicator(ViewPager viewPager, final List<String> titles) {
        MagicIndicator magicIndicator = findViewById(R.id.tabs);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView simplePagerTitleView = new BoldFlipPagerTitleView(context);
                simplePagerTitleView.setColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF303943"));
                // The sp16 dimension is read in pixels and turned back into the unit setTextSize
                // expects.
                simplePagerTitleView.setTextSize(UIUtils.px2dip(getResources().getDimension(R.dimen.sp16)));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setLineWidth(DensityUtil.dip2px(context, 28));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with the pager's scroll and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once and the status view shows loading; the query result then
        // runs the same path as the first load.
        swipeDownView.setRefreshing(false);
        showStatusView(LoadEnum.LOADING);
        mGetCourseInfoPresenter.queryCourseInfo(mCourseId);
    }

    /**
     * Picks the share link and text by priority: an active sale, then a live free course, then a
     * free course with or without a next live time, then any paid course. Each platform tap shares
     * and logs a click event.
     */
    private void showShareDialog() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(contentView);
        dialog.show();
        String url;
        String content;
        // 0 means the cover image and a title with the course name; a non-zero resource means the
        // launcher icon and a generic title.
        int defaultImg = 0;
        String imgUrl = "";

        if (!TextUtils.isEmpty(mActivityId)) {
            content = "\"" + mCourseInfo.getTitle() + "\"正在限时秒杀大特惠,还不来抢购";
            url = Constant.shareCourse + mCourseInfo.getCourseId();
            defaultImg = 0;

        } else if (!isVipCourses && isLive) {

            url = Constant.shareLiveCourse + mCourseInfo.getCourseId();
            content = "小伙伴们都在学习中，赶紧一起来上课吧！";
            defaultImg = 0;

        } else if (!isVipCourses && !isLive) {
            // nextLiveTime is null for a finished course, which gets the generic link, text and
            // icon.
            if (TextUtils.isEmpty(nextLiveTime)) {
                url = "https://m.coursesite.example/";
                content = "编程开发、设计运营、淘宝营销等千门好课等你来学";
                defaultImg = R.mipmap.ic_launcher;

            } else {

                url = Constant.shareCourse + mCourseInfo.getCourseId();
                content = "下节直播时间：" + nextLiveTime + "记得准时来上课哟~";
                defaultImg = 0;

            }

        } else {

            url = Constant.shareCourse + mCourseInfo.getCourseId();
            content = "为您精心准备的优质课程，赶紧来报名吧！";
            defaultImg = 0;

        }
        UMWeb web = new UMWeb(url);
        if (defaultImg != 0) {
            web.setTitle("畅快说");
            web.setThumb(new UMImage(mContext, defaultImg));
        } else {
            web.setTitle("畅快说-" + mCourseInfo.getTitle());//标题
            imgUrl = Utils.getImgUrl(mCourseInfo.getCover());
            web.setThumb(new UMImage(mContext, imgUrl));  //缩略图

        }
        web.setDescription(content);//描述

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(EventParameter.PACKAGE_ID, mCourseId);
                // The tracking price falls back to "0.00" when course data is absent.
                params.put(EventParameter.COURSEPRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "0.00");
                switch (v.getId()) {
                    case R.id.view_share_qq:
                        new ShareAction(PublicCourseInfoActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.CLICK, "VideoPackageActivity", "A-13-E0006", params, false, "分享到qq");

                        break;
                    case R.id.view_share_weixin:
                        new ShareAction(PublicCourseInfoActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.CLICK, "VideoPackageActivity", "A-13-E0006", params, false, "分享到微信");

                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(PublicCourseInfoActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();

                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.CLICK, "VideoPackageActivity", "A-13-E0006", params, false, "分享到朋友圈");
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(PublicCourseInfoActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener)
                                .share();

                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.CLICK, "VideoPackageActivity", "A-13-E0006", params, false, "分享到新浪");
                        break;

                    case R.id.share_qqzone:
                        new ShareAction(PublicCourseInfoActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.CLICK, "VideoPackageActivity", "A-13-E0006", params, false, "分享到qq空间");
                        break;
                }
                // Every click closes the dialog, including cancel, which matches no case above.
                dialog.dismiss();
            }
        };
        ViewGroup weixinView = (ViewGroup) contentView.findViewById(R.id.view_share_weixin);
        ViewGroup weixinFriendView = (ViewGroup) contentView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qqView = (ViewGroup) contentView.findViewById(R.id.view_share_qq);
        ViewGroup xlView = (ViewGroup) contentView.findViewById(R.id.view_share_xl);
        ViewGroup qqZoneView = (ViewGroup) contentView.findViewById(R.id.share_qqzone);
        View cancelView = contentView.findViewById(R.id.share_cancel_btn);
        weixinView.setOnClickListener(listener);
        weixinFriendView.setOnClickListener(listener);
        qqView.setOnClickListener(listener);
        qqZoneView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        xlView.setOnClickListener(listener);
        // Zero decor padding, full width and bottom gravity make the dialog sit as a bottom sheet.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Retry from the error view needs login; otherwise it shows loading and queries again.
     */
    @Override
    public void onReloadData() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(this);
            return;
        }
        showStatusView(LoadEnum.LOADING);
        mGetCourseInfoPresenter.queryCourseInfo(mCourseId);
    }

    /**
     * 检查是否展示下载按钮
     */
    public void checkDownloadButton() {
        if (!SPUtils.getIsLogin()) {
            ivDown.setVisibility(View.VISIBLE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("classId", mClassId);
        map.put("courseId", mCourseId);
        ApiHelper.checkDownloadButton(map, new JsonCallBack() {

            @Override
            public void onNetworkError() {

                ivDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ivDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOtherStatus(String errorVal, JSONObject jsonObject) {
                ivDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String status = data.optString("status");
                        ivDown.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        ivDown.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivDown.setVisibility(View.VISIBLE);
                }
            }
        }
        );
    }

    /**
     * Opens the page for a course id with no chapter.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent();
        intent.setClass(context, PublicCourseInfoActivity.class);
        intent.putExtra(COURSESID, courseId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance
     * in the task.
     */
    public static void startTop(Context context, String courseId) {
        Intent intent = new Intent();
        intent.setClass(context, PublicCourseInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(COURSESID, courseId);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a chapter, which collapses the header once the course loads.
     */
    public static void start(Context context, String courseId, String chapterId) {
        Intent intent = new Intent();
        intent.setClass(context, PublicCourseInfoActivity.class);
        intent.putExtra(COURSESID, courseId);
        intent.putExtra(CHAPTERID, chapterId);
        context.startActivity(intent);
    }

    private PublicCourseListFragment mPublicCourseListFragment;
    private CourseChapterFragment mCourseChapterFragment;
    private CourseRecommendFragment mCourseRecommendFragment;


    /**
     * 播放视频
     */
    public void startPlay(String classId, CourseDirectoryItemInfo bean) {
        if (bean.getVideosBean() != null) {
            if ("1".equals(bean.getVideosBean().getAuditions())) {
                playVideo(classId, bean);
                return;
            }
        }
        if (buttonNext == 5) {
            ToastUtils.showShort("您暂未购买课程 ");
            return;
        }
        if (buttonNext == 0 || buttonNext == 2 || buttonNext == 4) {
            playVideo(classId, bean);
            return;
        }
        if (buttonNext == 3) {//已报名
            mAutoApplyChapter = true;
            applyPresenter.apply(mCourseInfo.getCourseId(), classId);
            return;
        }
        if (buttonNext == 1) {//去报名
            mAutoApplyChapter = true;
            applyPresenter.apply(mCourseInfo.getCourseId(), classId);
        }
    }

    /**
     * Writes the class id into the shared course data and starts the player for request code 2001,
     * passing whether the download button is visible. The click is counted as free or paid by
     * course type.
     */
    private void playVideo(String classId, CourseDirectoryItemInfo bean) {
        CourseBean courseBean = mCourseInfo;
        courseBean.setClassId(classId);
        CourseVideoPlayActivity.startForResult(this, courseBean, bean, ivDown.getVisibility() == View.VISIBLE, 2001);

        if ("5311".equals(courseBean.getCourseType())) {
            CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "公开课");
        } else {
            CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "vip课程");
        }
    }

    /**
     * Prefers a non-empty class id from an attached chapter fragment and falls back to the given
     * one.
     */
    private String initClassID(String classID) {
        if (mCourseChapterFragment != null && mCourseChapterFragment.isAdded()) {
            if (!TextUtils.isEmpty(mCourseChapterFragment.getClassId())) {
                return mCourseChapterFragment.getClassId();
            }
        }
        return classID;
    }

    /**
     * Set in checkAuthView when a paid enrolled course is still waiting for class assignment.
     */
    private boolean mIsNoFenBan;

    /**
     * Handles the player's result for request code 2001. A returned watch bean is serialised and
     * reported for this course and class. The chapter fragment's last-study view is updated even
     * when the bean is null, and a failed cast lands in the catch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2001 && data != null) {
            try {
                VideosBean videosBean = (VideosBean) data.getSerializableExtra("watch_bean");
                if (videosBean != null) {
                    mPutClassVideoPresenter.putClassVideo(mCourseId, mClassId, new Gson().toJson(videosBean));
                }
                if (mCourseChapterFragment != null) {
                    mCourseChapterFragment.refreshLastStudy(videosBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
