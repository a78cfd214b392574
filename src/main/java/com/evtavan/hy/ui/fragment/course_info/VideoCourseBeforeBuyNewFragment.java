/*
 * Drives the pre-purchase course detail screen. It fills the price, points, coupon, activity
 * banner, trial list, package carousel and catalog from a CourseBean, and hosts one embedded
 * VideoPlayerFragment that moves between the collapsing header and a fixed top slot. The host
 * activity pushes data in through setCoursBean, checkAuthSuccess, setNormalActivityBean and
 * setIsLikeCourse, and these can arrive before the view exists, so mViewInited and
 * checkAuthSuccessDone hold the work back until initView has run. initAuthParams runs once both
 * are ready and sets buttonNext, which clickStarVod later uses to choose between ordering, playing
 * and applying. Player callbacks such as onPlay, onVideoPause, onCompeletion and endGoBuy call
 * handlePlayerFiexed and setTopPlayBtTag, while the app bar and scroll listeners keep the tabs,
 * title bars and pull-to-refresh in step with the scroll position.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.DetailShiXueAdapter;
import com.evtavan.hy.adapter.RecommendPackageCoursesViewPageAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.module.CouseCoupon;
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.base.BaseVodCourseDetailFragment;
import com.evtavan.hy.core.course.presenter.CourseCouponPresenter;
import com.evtavan.hy.core.course.presenter.GetCouponPresenter;
import com.evtavan.hy.core.course.presenter.VideoPackagePresenter;
import com.evtavan.hy.core.course.view.CoureCouponView;
import com.evtavan.hy.core.course.view.GetCouponView;
import com.evtavan.hy.core.course.view.VideoPackageView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.FlexAlphaView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.customview.dialog.CourseSeekDialog;
import com.evtavan.hy.domain.AuditionsVideo;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SubmitOrderRemainningPayActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.AnimatorUtil2;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves as the pull-to-refresh listener, the flash-sale view callback, the catalog helper
 * callback and the player callback at once. Each of these entry points writes into the shared
 * layout fields below, so their effects depend on the order in which they arrive.
 */
public class VideoCourseBeforeBuyNewFragment extends
        BaseVodCourseDetailFragment implements SwipeRefreshLayout.OnRefreshListener
        , DetailMiaoShaView.CallBack, CourseCatalogListNormalHelp.CallBack
        , VideoPlayerFragment.CallBack {
    private static final String COURSE = "course";
    public static final String TAG = "VideoCourseBeforeBuyNewFragment";

    /**
     * Measured height of the player container in pixels. A value of 0 means it has not been
     * measured yet, and the app bar listener retries getMeasuredHeight on each offset change until
     * it gets a positive value.
     */
    private int mPlayerLayoutHeight = 0;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.course_name)
    TextView course_name;
    @BindView(R.id.apply_count)
    TextView apply_count;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    /**
     * Created once in initFragmentAndVp. setCoursBean checks whether it is null to tell a first
     * bind, which wires up the listeners, from a later bind, which only reloads the catalog list.
     */
    private CourseCatalogListNormalHelp mCatalogListNormalHelp;
    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollView;
    @BindView(R.id.shixue_bt)
    LinearLayout shixue_bt;
    @BindView(R.id.bottom_main_contain_layout)
    FrameLayout mBottomLayout;
    @BindView(R.id.detail_content_layout)
    LinearLayout mSubDetailContentView;
    @BindView(R.id.scroll_layout)
    FrameLayout mTopScrollLayout;
    @BindView(R.id.fixed_layout)
    FrameLayout mTopFixedLayout;
    // 是否正在播放在scrollview内
    private boolean isPlayerInScrollLayout = true;
    /**
     * Helper for the detail section. Its height is the scroll offset where the catalog part
     * begins, and both the scroll listener and the tab click handler read it to choose or jump to
     * a tab.
     */
    private CourseDetailsHelp mSubDetalHelp;
    @BindView(R.id.detail_mulu_layout)
    LinearLayout mMuLuLayout;
    @BindView(R.id.out_title_bg)
    FlexAlphaView mOutTitleBg;
    @BindView(R.id.fixed_margin_view)
    FlexHeightView mFixedMarinView;
    @BindView(R.id.tv_top_play_bt)
    TextView mTopPlayBtDesc;
    @BindView(R.id.top_gray_expand)
    FlexHeightView mTopGrayExpand;
    @BindView(R.id.lv_chapter)
    RecyclerView mMuLuRecycle;
    // 详情部分高度
    private int mDetailPartHeight = 0;
    // 目录高度
    private int mMuLuHeight = 0;

    /**
     * Tab strip filled by initTabs with "详情" and, only when the catalog has data, "目录". Its
     * current index is also switched by the scroll listener.
     */
    @BindView(R.id.tabs)
    TopTabClickView tabs;

    @BindView(R.id.tv_free_tag)
    TextView tv_free_tag;

    @BindView(R.id.zhidui_layout)
    LinearLayout zhiDuiLayout;
    @BindView(R.id.jifen_dikou_layout)
    LinearLayout jifenDiKouLayout;
    @BindView(R.id.dikou_yuan)
    TextView diKouMoney;


    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.title_out_player_layout)
    RelativeLayout mTitleOutLayout;
    @BindView(R.id.out_down_layout)
    View out_down_layout_2;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;
    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;
    @Nullable
    @BindView(R.id.top_play_bt_layout)
    LinearLayout mTopPlayBtLayout;

    @Nullable
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;

    @BindView(R.id.top_basic_layout)
    LinearLayout mTopBasicLayout;

    @Nullable
    @BindView(R.id.recommend_package_vp)
    NoScrollViewPagerAutoHeight2 mViewPage;
    @Nullable
    @BindView(R.id.tv_price_high)
    TextView tv_price_high;
    @Nullable
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @Nullable
    @BindView(R.id.rl_price_content)
    LinearLayout normalPriceLayout;
    @Nullable
    @BindView(R.id.rl_go_kill)
    RelativeLayout miaoShaLayout;
    @Nullable
    @BindView(R.id.rl_go_activity)
    RelativeLayout mActivityLayout;
    @Nullable
    @BindView(R.id.ll_viewpage_tag)
    LinearLayout mViewPageIndicate;

    @Nullable
    @BindView(R.id.shixue_layout)
    View mShiXueLayout;
    @Nullable
    @BindView(R.id.shixue_list)
    ViewGroupListView mShiXueListView;

    @Nullable
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @Nullable
    @BindView(R.id.bottom_gap)
    View mBottomGap;

    /**
     * Adapter for the trial rows, rebuilt on every full setCoursBean pass. vodPlaySuccess marks
     * the row whose video id is playing.
     */
    private DetailShiXueAdapter mShiXueAdapter;
    /**
     * Trial videos taken from the course bean in setCoursBean. shiXueFirst, initFragmentAndVp, the
     * top play button and the player callbacks read it to decide whether a trial path exists.
     */
    private List<AuditionsVideo> mAuditionsVideoList;
    /**
     * One dot view per recommended package page. initPackageList rebuilds the list and
     * onPageSelected resizes it, so the current page's dot is dp8 wide and the others are dp4.
     */
    private List<View> mInicateViews = new ArrayList<>();
    /**
     * Package courses split into pages of at most four by initRePackageCourse. The carousel
     * adapter gets this list as its pages.
     */
    private List<List<VideoPackage.ListBean>> mRecommendCourses = new ArrayList<>();
    /**
     * Set to false only when the course type is "5311" and the pay type is "0". It decides the
     * paid price display, the coupon request, the red or green bottom button and buttonNext 1 or
     * 3.
     */
    public boolean isVipCourses;

    private RecommendPackageCoursesViewPageAdapter mViewPageAdapter;
    /**
     * Kept so setCoursBean can remove the previous page listener before adding a new one. Repeated
     * binds therefore leave a single listener on the carousel.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Copy of the "video_play" preference, which defaults to true. isShowFloatWindow reads it
     * again just before deciding whether to hand playback to the floating window.
     */
    private boolean allowSmallPlay;
    /**
     * dp34 in pixels, set at the end of initView. The app bar listener adds it to the offset to
     * decide when the fixed margin view shows.
     */
    private float mMarginViewHeight = 0;
    /**
     * dp10 in pixels. While the player is in the fixed slot, it is used to decide when the gray
     * expand view hides near full collapse.
     */
    private float m10DpHeight = 0;
    /**
     * The single embedded player. Either initVideoPlayerFragment or
     * initVideoPlayerFragmentForCoverVideo creates it lazily in R.id.fragment_content, and after
     * that it is reused for every later video.
     */
    private VideoPlayerFragment mFragment;
    /**
     * Points exchange info passed with the course bean. It may be null, and setCoursBean derives
     * the points flags from it only when it is present.
     */
    private CourseIntegralInfo mCourseIntegralInfo;

    private UserStudyRecordPresenter mUserStudyRecordPresenter;

    /**
     * Becomes true after the first study record is added. From then on initRecord skips the record
     * and the mobile data toast, and case 2 of clickStarVod no longer restarts the stored video.
     */
    private boolean mIsFirstPlay;
    /**
     * While the value is 2 the scroll view's touch listener consumes touches, so the user cannot
     * scroll during the expand animation. Value 3, set when the animation finishes, turns back
     * into 1 on the next down or up event.
     */
    private int mScrollViewTouchType = 1;//1，滚动。2，展开。 3，展开结束
    private long baisLayoutGoneTime = 0;
    /**
     * Set from onConfigurationChanged. handlePlayerFiexed moves the player only in portrait unless
     * the move is forced, and the title bars are shown only in portrait.
     */
    private boolean mIsPotrait = true;
    /**
     * Height of the basic info layout, cached the first time the scroll listener needs to animate
     * it back open.
     */
    private int mBasicLayoutHegiht = 0;
    /**
     * True when the app bar is fully collapsed, meaning a nonzero offset whose absolute value
     * reaches the total scroll range. handlePlayerFiexed then hides the basic layout as it moves
     * the player back into the header.
     */
    private boolean appBarScrollMax = false;
    /**
     * Mirror of the player's control visibility, updated by onUiHiden. The app bar listener and
     * handlePlayerFiexed show the title bars only while it is true.
     */
    private boolean mIsPlayerUiShow = true;
    /**
     * Absolute app bar offset from the latest offset callback. The scroll listener enables refresh
     * only when this is 0, and onUiHiden uses it to decide whether the outer title bar hides.
     */
    private int appBarScrollAbs = 0;

    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;
    @Nullable
    @BindView(R.id.iv_play_cover_video)
    ImageView coverVideoBt;
    @Nullable
    @BindView(R.id.center_bt_layout_for_cover)
    LinearLayout coverVideoLayout;
    @Nullable
    @BindView(R.id.center_left_bt_layout)
    LinearLayout coverLeftBtLayout;
    @Nullable
    @BindView(R.id.center_right_bt_layout)
    LinearLayout coverRightBtLayout;

    @Nullable
    @BindView(R.id.tv_cover_left_text)
    TextView tvCoverLeftText;
    @Nullable
    @BindView(R.id.tv_right_cover_text)
    TextView tvCoverRightText;
    @Nullable
    @BindView(R.id.ll_video_package)
    LinearLayout llVideoPackage;
    @BindView(R.id.tab_layout)
    FrameLayout tabsLayout;
    @BindView(R.id.top_bg_shadow)
    View tabBottomLine;

    @BindView(R.id.iv_back_2_bg)
    FlexAlphaView back2Bg;

    @BindView(R.id.iv_share_2_bg)
    FlexAlphaView share2Bg;
    @BindView(R.id.iv_down_2_bg)
    FlexAlphaView down2Bg;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_cover_left)
    ImageView ivIconCoverLeft;

    @Nullable
    @BindView(R.id.tv_get)
    TextView tv_get;
    @Nullable
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;
    @Nullable
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @Nullable
    @BindView(R.id.desc)
    TextView desc;
    @Nullable
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @Nullable
    @BindView(R.id.money)
    TextView money;
    @Nullable
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @Nullable
    @BindView(R.id.discount_quan_layout)
    LinearLayout mQuanLayout;
    /**
     * Coupon returned by the latest successful coupon query. The tv_get click claims it by id.
     */
    private CouseCoupon.CouponBean couponBeanCoupon;

    @BindView(R.id.play_bt_layout)
    LinearLayout play_bt_layout;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    @BindView(R.id.ll_bottom_full_pay)
    LinearLayout llBottomFullPay;
    @BindView(R.id.ll_bottom_advance)
    LinearLayout llBottomAdvance;
    @BindView(R.id.tv_advance_money)
    BrandMiddleTextView tvAdvanceMoney;

    @BindView(R.id.ll_bottom_remainning_pay)
    LinearLayout llBottomRemainingPay;
    @BindView(R.id.tv_payed_money)
    TextView tvPayedMoney;

    @Nullable
    @BindView(R.id.tv_hongbao_msg)
    TextView tvHongbaoMsg;
    /**
     * Tab titles list, reset in initFragmentAndVp.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    /**
     * Banner image for the regular activity. setNormalActivityBean leaves it empty for activity
     * "3700" on courses whose new-model flag is "1", which makes the price layout show instead of
     * the banner.
     */
    private String mActivityCover;
    /**
     * Flash-sale view built by initActivity on the not-signed path of initAuthParams.
     * hasMiaoShaActivity, getMiaoShaActivityParams and the share click read it.
     */
    private DetailMiaoShaView detailMiaoShaView;
    private ActivityCourseInfoResponse.DataBean normalActivityBean;
    /**
     * Like state: -1 until setIsLikeCourse reports. A value of 0 shows the highlighted icon, and
     * the collect click sends the opposite value back to the activity.
     */
    private int mIsLikeType = -1;

    /**
     * True when the bean's auditions field is "1". It is recomputed in setCoursBean and whenever a
     * player is set up, and then passed to the player.
     */
    public boolean mCanAuditions;
    /**
     * Set by endGoBuy. After that the play button falls through to clickStarVod instead of
     * starting a trial video.
     */
    public boolean mAuditionEnd = false;
    /**
     * Set in initView. Until then initAuthParams, the view part of setCoursBean and every click in
     * onViewClicked return early.
     */
    public boolean mViewInited = false;
    private boolean autoPlay = true;
    /**
     * Order id and number of a part-paid order, captured by isNeedShowRemainningPayView and used
     * by the remaining-pay click.
     */
    private String mOrderId;
    private String mOrderNumber;
    private boolean isAdvancePay = false;
    /**
     * True when the activity intent carried a PlayVideoInfo extra. In that case the player starts
     * on that video in initView and the catalog marks it in initFragmentAndVp.
     */
    private boolean smallInPlay = false;
    @Nullable
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @Nullable
    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;
    private TeacherInfo teacherInfo;
    /**
     * Chat target for the main teacher row, filled only when the bean has a teacher uid.
     */
    private String mainTeacherChatId = null;
    private String mainTeacherNick = null;

    /**
     * True for a points direct course, or for an active points exchange whose getCanExchange is 0.
     * It controls the deduction row and the copying into mJiFenLow.
     */
    private boolean mHasJiFenActivity = false;
    /**
     * Points direct exchange flag. setCoursBean derives it and setNormalActivityBean can overwrite
     * it. When it is true, the flash-sale view and the activity banner are skipped and the bottom
     * button checks points stock.
     */
    private boolean isJiFenDirectCourse = false;
    /**
     * Copy of getCanExchange, taken only when a points activity exists. Any nonzero value makes
     * the bottom button show a toast instead of ordering, in the cases listed in onViewClicked.
     */
    private int mJiFenLow = 0;
    /**
     * "allow_wifi_play" preference, which defaults to true. The cover video autoplays only when
     * this is true and BackStayService.NET_WORK_TYPE is 2.
     */
    private boolean allowWifiAutoPlay = false;
    /**
     * Makes the recommend-view banner event fire at most once per fragment instance.
     */
    private boolean recommendHasUpload = false;
    /**
     * Parameter map reused for the cover video banner event. It is cleared before each use.
     */
    private Map<String, Object> uploadMap = new HashMap<>();
    /**
     * Activity id from the regular activity bean. The value "3700" switches the red packet hint,
     * the banner click target and the price shown in the activity bar.
     */
    private String mRedPacketActivityId = "";
    private String mActivityUrl = "";
    private String mArrivedPrice = "";
    /**
     * Deposit price as text. A positive parsed value switches the bottom bar to separate full-pay
     * and deposit buttons.
     */
    private String mReservePrice = "";
    /**
     * New-model course flag. The value "1" hides the "3700" banner and the red packet hint.
     */
    private String mIsNewModelCourse = "";

    public static VideoCourseBeforeBuyNewFragment newInstance() {
        return new VideoCourseBeforeBuyNewFragment();
    }

    /**
     * Acts on buttonNext as set by initAuthParams: 1 submits an order and records the price, 2
     * starts playback, and 3 applies as a student. A user who is not logged in goes to login
     * instead, and any other buttonNext value does nothing.
     */
    private void clickStarVod() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            switch (buttonNext) {
                case 1:
                    mActivity.goSubmintOrder();
                    // The current price is sent with the click event and also saved under
                    // COURSEINFOACTIVITY_CURRENT_PRICE in config.
                    Map<String, Object> mapBuy = new HashMap<>();
                    mapBuy.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    mapBuy.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                    SPUtils.saveConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, mCourseInfo.getPrice());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity"
                            , "A-13-E0002", mapBuy, true);
                    break;
                case 2:
                    if (mCatalogListNormalHelp != null) {
                        if (mPlayMessage != null) {
                            // Only acts before the first play. Once initRecord has run,
                            // mIsFirstPlay is true and this branch leaves the current player
                            // untouched.
                            if (!mIsFirstPlay) {
                                initVideoPlayerFragment(mPlayMessage);
                                mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                            }
                        } else {
                            // With no remembered video, the catalog helper picks which video to
                            // start.
                            mCatalogListNormalHelp.startPlayOneVideo();
                        }
                    }
                    break;
                case 3:
                    mActivity.studentApply(mCourseInfo.getCourseId(),mCourseInfo.getClassId());
                    break;
            }
        }

    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_video_before_buy1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void nextButtomClick() {

    }

    @Override
    public void onCenterPlayClick() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public synchronized void checkAuthSuccess(String placementStatus_ac, String sign_ac,
                                              String status_ac, boolean endPlay, String mIsLiveRoomCourse, boolean backVideo) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment checkAuthSuccess");
        mBackVideo = backVideo;
        this.placementStatus_ac = placementStatus_ac;
        this.sign_ac = sign_ac;
        this.status_ac = status_ac;
        checkAuthSuccessDone = true;
        initAuthParams();
    }

    @Override
    public void initAuthParams() {
        if (!checkAuthSuccessDone || !mViewInited || hasInitAuth) {
            return;
        }
        buttonNext = 1;
        buttonHint = "加入学习";
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initAuthParams");
        // mIsBuyCourse is true only for sign "1" together with status "0" or "7".
        if ("1".equals(sign_ac) && ("0".equals(status_ac) || "7".equals(status_ac))) {
            mIsBuyCourse = true;
        } else {
            mIsBuyCourse = false;
        }
        if ("1".equals(sign_ac)) {
            // Status "-1" sets buttonNext 2 and only shows a toast; the button itself keeps
            // whatever look it had.
            if ("-1".equals(status_ac)) {
                buttonHint = "课程已下架";
                buttonNext = 2;
                MyToast.show(mContext, "课程已下架");
            } else if ("4".equals(status_ac) || "6".equals(status_ac)) {
                buttonHint = "您的权限已到期，请联系课程老师";
                buttonNext = 1;
                MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                setGrayButton("权限已到期");
            } else if ("5".equals(status_ac)) {
                buttonHint = "权限待开启";
                buttonNext = 1;
                setGrayButton("权限待开启");
                MyToast.show(mContext, "权限待开启，请联系课程老师");
            } else if ("0".equals(status_ac) || "7".equals(status_ac)) {
                if (mPlayMessage != null) {
                    setGreenButton("继续学习");
                } else {
                    setGreenButton("加入学习");
                }
                buttonNext = 2;
            }
        } else {
            // On the not-signed path, the flash-sale view is built unless the course is a points
            // direct exchange.
            if (!isJiFenDirectCourse) {
                initActivity();
            }
            // Paid courses go through ordering (buttonNext 1) and free courses through applying
            // (buttonNext 3).
            if (isVipCourses) {
                buttonNext = 1;
                setRedButton("加入学习");
            } else {
                buttonNext = 3;
                setGreenButton("加入学习");
            }
        }
        // The result is pushed to the play info, the player and the host activity, so all three
        // agree with buttonNext and mIsBuyCourse.
        if (mPlayMessage != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        if (mFragment != null) {
            mFragment.setIsBuyCourse(mIsBuyCourse);
        }
        if (mActivity != null) {
            mActivity.setButtonNext(buttonNext);
        }
        hasInitAuth = true;
        // Compares the visible text rather than buttonNext. The trial flag is set only when the
        // paid path left the label at "加入学习", which is not the case after setRedButton wrote a
        // points shortage text or while the bar is in deposit or remaining-pay mode.
        if (isVipCourses && "加入学习".equals(tvBottomButton.getText().toString())) {
            checkAuditionAfterAuth();
        }
    }

    /**
     * Registers one offset listener that keeps pull-to-refresh, the tab background, the fixed
     * margin view, the top play bar fade and the overlay buttons in step with how far the app bar
     * has collapsed. It then makes the app bar draggable. setCoursBean calls it only on the first
     * full bind, so the listener is added once.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.d(TAG, "###  onOffsetChanged = " + verticalOffset
                        + "  MAX =" + appbar.getTotalScrollRange());
                int verticalAbs = Math.abs(verticalOffset);
                appBarScrollAbs = verticalAbs;
                int maxScroll = appbar.getTotalScrollRange();
                // Refresh is allowed only when the app bar is fully expanded, the scroll view is
                // at the top and the basic layout is showing. The scroll listener applies the same
                // rule from its side.
                if (verticalOffset >= 0 && bottomScrollHeight == 0) {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        swipeDownView.setEnabled(true);
                    }
                } else {
                    swipeDownView.setEnabled(false);
                }
                // Full collapse means a nonzero offset whose absolute value has reached the total
                // scroll range.
                if (verticalOffset != 0 && verticalAbs >= maxScroll) {
                    appBarScrollMax = true;
                } else {
                    appBarScrollMax = false;
                }
                // Within 10 px of full collapse the tab strip turns white with its divider shown.
                // Otherwise it turns gray, but only while the basic layout is visible.
                if (verticalAbs >= maxScroll - 10) {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tabBottomLine.setVisibility(View.VISIBLE);
                } else {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f3f5f7));
                        tabBottomLine.setVisibility(View.INVISIBLE);
                    }
                }
                if (isPlayerInScrollLayout) {
                    // Example: with maxScroll 600 and a 34 dp margin of 102 px, the margin view
                    // shows once the offset exceeds 518 px, since 519 + 102 is greater than 620.
                    if (verticalAbs + mMarginViewHeight > maxScroll + 20) {
                        mFixedMarinView.showOrHidden(true);
                    } else {
                        mFixedMarinView.showOrHidden(false);
                    }
                    // 滚动高度超过播放器高度的一半时显示顶部播放按钮布局
                    if (mPlayerLayoutHeight == 0) {
                        // Measured lazily, because at initView time the container may not have
                        // been laid out yet.
                        mPlayerLayoutHeight = playContent.getMeasuredHeight();
                    }
                    if (mPlayerLayoutHeight > 0) {
                        // 小于播放器高度的一半 隐藏，大于高度一半，小于等于全高度 渐变显示
                        if (verticalAbs >= (mPlayerLayoutHeight / 2)
                                && verticalAbs <= mPlayerLayoutHeight) {
                            // Example: with a 500 px player, an offset of 250 gives alpha 0.5 and
                            // 400 gives 0.8. Below 250 the bar hides, and above 500 it is fully
                            // opaque.
                            float alpha = ((float) verticalAbs) / mPlayerLayoutHeight;
                            mTopPlayBtLayout.setVisibility(View.VISIBLE);
                            mTopPlayBtLayout.setAlpha(alpha);
                            mOutTitleBg.showOrHidden(true);
                            mTopGrayExpand.showOrHidden(true);
                            back2Bg.showOrHidden(false);
                            share2Bg.showOrHidden(false);
                            down2Bg.showOrHidden(false);
                            mTitleOutLayout.setVisibility(View.VISIBLE);
                        } else if (verticalAbs < mPlayerLayoutHeight / 2) {
                            mTopPlayBtLayout.setVisibility(View.INVISIBLE);
                            mOutTitleBg.showOrHidden(false);
                            // The outer title bar hides only when the player controls are hidden
                            // and the header is within 10 px of fully expanded.
                            if (!mIsPlayerUiShow && verticalAbs < 10) {
                                mTitleOutLayout.setVisibility(View.GONE);
                            }
                            share2Bg.showOrHidden(true);
                            down2Bg.showOrHidden(true);
                            back2Bg.showOrHidden(true);
                        } else if (verticalAbs > mPlayerLayoutHeight) {
                            mTopPlayBtLayout.setVisibility(View.VISIBLE);
                            mTopPlayBtLayout.setAlpha(1);
                            mOutTitleBg.showOrHidden(true);
                            mTitleOutLayout.setVisibility(View.VISIBLE);

                            back2Bg.showOrHidden(false);
                            share2Bg.showOrHidden(false);
                            down2Bg.showOrHidden(false);
                        }
                    }

                } else {
                    // With the player in the fixed slot, the gray expand view hides once the
                    // offset plus 10 dp passes the total range plus 10 px.
                    if (verticalAbs + m10DpHeight > maxScroll + 10) {
                        mTopGrayExpand.showOrHidden(false);
                    } else {
                        mTopGrayExpand.showOrHidden(true);
                    }
                }
            }
        });

        // 强制可以滑动
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        // The behavior is null-checked before use. A drag callback that returns true lets the user
        // drag the app bar even when its content would not otherwise start a drag.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    /**
     * Moves playContent between the scrolling header (tag 1) and the fixed top slot (tag 2). Title
     * bar visibility is updated on every call, but the move is skipped when the player is already
     * where it was asked to be, and in landscape unless isForceFixScroll is true. Example: onPlay
     * calls this with false, false, so in portrait the player goes to the fixed slot and the app
     * bar expands with animation.
     */
    private void handlePlayerFiexed(boolean isScrollLayout, boolean isForceFixScroll) {
        if (isScrollLayout) {
            if (mIsPlayerUiShow) {
                mTitleOutLayout.setVisibility(View.VISIBLE);
            }
            mTitleLayout.setVisibility(View.GONE);
        } else {
            if (mIsPlayerUiShow) {
                if (mIsPotrait) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                }
            }
            mTitleOutLayout.setVisibility(View.GONE);
            mFixedMarinView.showOrHidden(false);
        }
        // A missing tag counts as 1, matching the tag that initView sets.
        int tag = 1;
        if (playContent.getTag() != null) {
            tag = (int) playContent.getTag();
        }
        boolean isStatusSame = ((isScrollLayout && tag == 1) || (!isScrollLayout && tag == 2));
        if (isStatusSame) {
            LogUtil.d(TAG, "##### handlePlayerFiexed isStatusSame");
            return;
        }
        boolean needFiexed = isForceFixScroll || mIsPotrait;
        if (!needFiexed) {
            return;
        }
        // Updated only when the player actually moves. The app bar listener branches on this flag.
        isPlayerInScrollLayout = isScrollLayout;
        if (isScrollLayout) {
            // The view is removed from its current parent before it is added to the other, because
            // a view can belong to only one parent.
            mTopFixedLayout.removeView(playContent);
            mTopScrollLayout.addView(playContent);
            playContent.setTag(1);
            // If the bar was fully collapsed, the basic info layout is hidden and the scroll view
            // is nudged by 3 px. The scroll listener animates the layout back open once scrollY
            // returns to 0.
            if (appBarScrollMax) {
                mTopBasicLayout.setVisibility(View.GONE);
                baisLayoutGoneTime = System.currentTimeMillis();
                myScrollView.scrollBy(0, 3);
            }
            // Returning to the header expands the app bar without animation, while moving to the
            // fixed slot expands it with animation.
            appbar.setExpanded(true, false);
        } else {
            mTopScrollLayout.removeView(playContent);
            mTopFixedLayout.addView(playContent);
            playContent.setTag(2);
            appbar.setExpanded(true, true);
        }
    }

    /**
     * Sets the trial flag after auth when the bean's auditions field is "1", and forwards it to
     * the player if one exists. It never clears the flag.
     */
    private void checkAuditionAfterAuth() {
        if (mCourseInfo != null && "1".equals(mCourseInfo.getAuditions())) {
            mCanAuditions = true;
            if (mFragment != null) {
                mFragment.setmCanAuditions(true);
            }
        }
    }

    /**
     * Creates a new flash-sale view bound to the normal price and flash-sale layouts. It is called
     * only from initAuthParams, which runs once.
     */
    private void initActivity() {
        detailMiaoShaView = new DetailMiaoShaView(getContext(), normalPriceLayout, miaoShaLayout, mCourseInfo);
        detailMiaoShaView.setmCallBack(this);
    }

    /**
     * Turns the first trial video into a catalog item and asks the catalog helper to play it, then
     * hides the cover overlay and the cover image. Nothing happens without a catalog helper or
     * with an empty trial list.
     */
    private void shiXueFirst() {
        if (mCatalogListNormalHelp != null) {
            if (mAuditionsVideoList.size() > 0) {
                AuditionsVideo auditionsVideo = mAuditionsVideoList.get(0);
                CourseDirectoryItemInfo info = new CourseDirectoryItemInfo();
                // The catalog item id is the numeric video id converted to text.
                info.setId("" + auditionsVideo.getVedioId());
                info.setVideoName(auditionsVideo.getVedioName());
                info.setVideoDf(auditionsVideo.getVideoDf());
                info.setChapterId(auditionsVideo.getChapterId());
                mCatalogListNormalHelp.startPlayFixedVideo(info);
                coverVideoLayout.setVisibility(View.GONE);
                if (ivCover != null)
                    ivCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing while the bar is in remaining-pay or deposit mode. Both checks also switch the
     * bar as a side effect, and the deposit check runs only when the remaining-pay check returns
     * false. For a points direct course, getCanExchange 1 or 3 gives a gray button with the
     * shortage text, and any other value gives the red button with content.
     */
    private void setRedButton(String content) {
        if (!isNeedShowRemainningPayView() && !isNeedShowAdvanceView()) {
            if (isJiFenDirectCourse) {
                if (mCourseIntegralInfo.getCanExchange() == 1) {
                    llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                    tvBottomButton.setText("积分不足");
                } else if (mCourseIntegralInfo.getCanExchange() == 3) {
                    llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                    tvBottomButton.setText("库存不足");
                } else {
                    llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
                    tvBottomButton.setText(content);
                }
            } else {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
                tvBottomButton.setText(content);
            }
        }
    }

    /**
     * A stored play record always turns the label into "继续学习". The blue background is applied only
     * outside the remaining-pay and deposit modes.
     */
    private void setGreenButton(String content) {
        if (mPlayMessage != null) {
            content = "继续学习";
        }
        if (!isNeedShowRemainningPayView() && !isNeedShowAdvanceView()) {
            llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
            tvBottomButton.setText(content);
        }
    }

    /**
     * Unlike the red and green variants, this one ignores the pay modes and overwrites the bottom
     * button directly.
     */
    private void setGrayButton(String content) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(content);
    }

    /**
     * Returns true when a part-pay order has paid money above 0. In that case it also shows "¥"
     * followed by the paid amount, remembers the order id and number for the remaining-pay click,
     * and leaves only the remaining-pay bar visible.
     */
    private boolean isNeedShowRemainningPayView() {
        if (mCourseInfo.getPartPayOrder() != null && mCourseInfo.getPartPayOrder().getPaidMoney() != null
                && mCourseInfo.getPartPayOrder().getPaidMoney() > 0) {
            tvPayedMoney.setText("¥" + mCourseInfo.getPartPayOrder().getPaidMoney());
            mOrderId = mCourseInfo.getPartPayOrder().getOrderId();
            mOrderNumber = mCourseInfo.getPartPayOrder().getOrderNo();
            llBottomButton.setVisibility(View.GONE);
            llBottomFullPay.setVisibility(View.GONE);
            llBottomAdvance.setVisibility(View.GONE);
            llBottomRemainingPay.setVisibility(View.VISIBLE);
            mBottomGap.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * A positive deposit price shows the full-pay and deposit buttons with the deposit amount. An
     * empty or non-positive value restores the single bottom button and clears the deposit text.
     * Text that is not numeric makes Double.parseDouble throw out of this method.
     */
    private boolean isNeedShowAdvanceView() {
        if (!StringUtil.isEmpty(mReservePrice) && Double.parseDouble(mReservePrice) > 0) {
            llBottomButton.setVisibility(View.GONE);
            llBottomFullPay.setVisibility(View.VISIBLE);
            llBottomAdvance.setVisibility(View.VISIBLE);
            PriceTextView.setTextMiddlePrice("¥" + mReservePrice, tvAdvanceMoney);
            return true;
        } else {
            llBottomButton.setVisibility(View.VISIBLE);
            llBottomFullPay.setVisibility(View.GONE);
            llBottomAdvance.setVisibility(View.GONE);
            tvAdvanceMoney.setText("");
            return false;
        }
    }

    /**
     * Creates the detail and catalog helpers bound to their layouts. When no player exists yet and
     * the activity reports a free-play click, the catalog is told to play the first trial video.
     * The catalog's buy flag is then set to false, and an incoming intent video is marked in the
     * list.
     */
    private void initFragmentAndVp(CourseBean courseBean) {
        viewPageFragments = new ArrayList<>();
        mStrings = new ArrayList<>();
        mSubDetalHelp = CourseDetailsHelp.newInstance(getActivity(), courseBean, mSubDetailContentView);
        mCatalogListNormalHelp = new CourseCatalogListNormalHelp(getActivity(), courseBean, mMuLuRecycle, this);
        if (mFragment == null) {
            // mAuditionsVideoList has been assigned by setCoursBean just before this call.
            if (mActivity != null && mActivity.getClickFreePlay() && mAuditionsVideoList.size() > 0) {

                AuditionsVideo auditionsVideo = mAuditionsVideoList.get(0);
                CourseDirectoryItemInfo info = new CourseDirectoryItemInfo();
                info.setId("" + auditionsVideo.getVedioId());
                info.setVideoName(auditionsVideo.getVedioName());
                info.setVideoDf(auditionsVideo.getVideoDf());
                info.setChapterId(auditionsVideo.getChapterId());
                mCatalogListNormalHelp.setPlayShiXue(true, info);
            }
        }
        mCatalogListNormalHelp.setBuyCourse(false);
        mStrings.add("目录");
        // Only a video that came in through the intent is marked here. Videos started later are
        // marked by the play paths themselves.
        if (mPlayMessage != null && smallInPlay) {
            mCatalogListNormalHelp.initFirstShow(mPlayMessage);
        }
    }

    /**
     * Runs once from onViewCreated. It reads preferences and the intent's PlayVideoInfo, sizes the
     * player to 16:9, starts the player at once for an incoming video, applies a course bean that
     * arrived before the view, and installs the touch and scroll listeners.
     */
    private synchronized void initView() {
        mFixedMarinView.initState(1);
        mTopGrayExpand.initState(2);
        allowWifiAutoPlay = SPUtils.getConfigBoolean("allow_wifi_play", true);
        // Set before setCoursBean below, so that call does the full view setup instead of
        // returning early.
        mViewInited = true;
        PlayVideoInfo playVideoInfo = (PlayVideoInfo) mActivity.getIntent()
                .getSerializableExtra("PLAYVIDEOINFO");
        if (playVideoInfo != null) {
            mPlayMessage = playVideoInfo;
            smallInPlay = true;
        } else {
            smallInPlay = false;
        }

        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initView");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playContent.getLayoutParams();
        // Portrait height for a 16:9 player. onConfigurationChanged switches between this and the
        // window height.
        layoutParams.height = PolyvScreenUtils.generateHeight16_9(getActivity());
        playContent.setLayoutParams(layoutParams);
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(getContext());
        // With an incoming video, destroyFloatWindow runs only when no "video" float window is
        // registered. Without one, it always runs.
        if (smallInPlay && mPlayMessage != null) {
            IFloatWindowImpl view = FloatWindow.get("video");
            if (view == null) {
                UIUtils.destroyFloatWindow();
            }
            // Remembered so the trial list can highlight this video when it is built.
            smallPlayVideoId = mPlayMessage.getVideoId();
            initVideoPlayerFragment(mPlayMessage);
        } else {
            UIUtils.destroyFloatWindow();
        }
        // A bean that setCoursBean stored before the view existed is applied now that the views
        // are bound.
        if (mCourseInfo != null) {
            setCoursBean(mCourseInfo, mCourseIntegralInfo);
        }
        // The player starts inside the scrolling header. handlePlayerFiexed compares against this
        // tag.
        playContent.setTag(1);
        // Consumes touches while the expand animation runs (type 2). After the animation sets type
        // 3, the next down or up event resets it to 1 and lets that event through.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mScrollViewTouchType == 3)
                            mScrollViewTouchType = 1;
                        LogUtil.d(TAG, "myScrollView onTouch按住");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.d(TAG, "myScrollView move");
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.d(TAG, "myScrollView onTouch抬起");
                        if (mScrollViewTouchType == 3)
                            mScrollViewTouchType = 1;
                        break;
                }
                return mScrollViewTouchType != 1;
            }
        });
        // Keeps refresh, the analytics event, catalog paging, the basic layout re-expand and the
        // selected tab in step with the scroll position.
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Child height minus viewport height is the largest scrollY, which the bottom
                // check below compares against.
                int scrollFirstChildHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollHeight = v.getMeasuredHeight();
                // Saved for the app bar listener, which allows refresh only while both offsets are
                // 0.
                bottomScrollHeight = scrollY;
                if (appBarScrollAbs == 0 && bottomScrollHeight == 0) {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        swipeDownView.setEnabled(true);
                    }
                } else {
                    swipeDownView.setEnabled(false);
                }
                LogUtil.d(TAG, "############scrollY =" + scrollY + "   oldScrollY =" + oldScrollY +
                        "   scrollFirstChildHeight =" + scrollFirstChildHeight + "  scrollHeight =" + scrollHeight);

                // Fires the recommend banner event the first time tab 1 is current during a
                // scroll.
                if (!recommendHasUpload && tabs.getCurrentTab() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(EventParameter.COURSE_ID, mCourseId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER,
                            "CourseInfoRecommentView", "", map, true);
                    recommendHasUpload = true;
                }

                // A jump of more than 400 px in one callback, such as one of the scrollTo calls in
                // the tab handler, skips the bottom, top and tab logic below.
                if (Math.abs(scrollY - oldScrollY) > 400) {
                    LogUtil.d(TAG, "##### jump SCROLL");
                    return;
                }
                boolean isTabUpdate = false;
                // Exact equality. Reaching the bottom loads the next catalog page and selects tab
                // 1 when the strip has at least two entries.
                if (scrollY == scrollFirstChildHeight - scrollHeight) {
                    // 滚动到底部了
                    LogUtil.d(TAG, "##### BOTTOM SCROLL");
                    if (mCatalogListNormalHelp != null)
                        mCatalogListNormalHelp.onLoadMoreRequested();
                    if (tabs != null && tabs.getmDataSize() >= 2) {
                        tabs.setCurrentTab(1);
                        isTabUpdate = true;
                    }
                }
                // At the very top, if handlePlayerFiexed had hidden the basic layout, it is shown
                // again and animated from 0 to its cached height over 600 ms. Touches are consumed
                // until the animation callback sets type 3.
                if (scrollY == 0) {
                    mTopGrayExpand.showOrHidden(true);
                    if (mTopBasicLayout.getVisibility() == View.GONE) {
                        // 这里重新展开可以直接展开
                        mScrollViewTouchType = 2;
                        mTopBasicLayout.setVisibility(View.VISIBLE);
                        // The height is cached on first use, because later measurements after GONE
                        // could differ.
                        if (mBasicLayoutHegiht == 0) {
                            mBasicLayoutHegiht = mTopBasicLayout.getMeasuredHeight();
                        }
                        AnimatorUtil2.animHeightToView(mTopBasicLayout, 0, mBasicLayoutHegiht, true, 600, callback);
                    }
                }
                // Example with a 1200 px detail section: scrollY below 1150 selects tab 0, and
                // 1150 or more selects tab 1. Nothing changes while the detail height is still 0.
                if (!isTabUpdate) {
                    mDetailPartHeight = mSubDetalHelp != null ? mSubDetalHelp.getHeight() : 0;
                    if (mDetailPartHeight > 0) {
                        // The first branch needs at least two tabs, but the 50 px band just before
                        // the detail end selects tab 1 regardless of the tab count.
                        if (scrollY >= mDetailPartHeight && tabs.getmDataSize() >= 2) {
                            tabs.setCurrentTab(1);
                        } else if (scrollY >= mDetailPartHeight - 50) {
                            tabs.setCurrentTab(1);
                        } else if (scrollY < mDetailPartHeight - 50) {
                            tabs.setCurrentTab(0);
                        }
                    }
                }


            }
        });

        // If the measurement reads 0 here, the app bar listener measures again on the next offset
        // change.
        isPlayerInScrollLayout = true;
        mPlayerLayoutHeight = playContent.getMeasuredHeight();
        LogUtil.d(TAG, "### mPlayerLayoutHeight =" + mPlayerLayoutHeight);
        mMarginViewHeight = getResources().getDimension(R.dimen.dp34);
        m10DpHeight = getResources().getDimension(R.dimen.dp10);
    }

    /**
     * Finishing the expand animation sets type 3, so the touch listener hands control back on the
     * next down or up event.
     */
    private AnimatorUtil2.Callback callback = new AnimatorUtil2.Callback() {
        @Override
        public void onAnimationStart(boolean isAnimStart) {

        }

        @Override
        public void onAnimationFinish(boolean isAnimFinish) {
            mScrollViewTouchType = 3;
        }
    };

    @Override
    public void onReloadData() {

    }

    @Override
    public void onZiXunClick() {
    }

    /**
     * Highlights the trial row whose video id matches the video that just started playing.
     */
    @Override
    public void vodPlaySuccess(String vid) {
        if (mShiXueAdapter != null)
            mShiXueAdapter.setPlayingVodId(vid);
    }

    @Override
    public void checkedAndPlay(PlayVideoInfo playVideoInfo) {
        UIUtils.destroyFloatWindow();
        initVideoPlayerFragment(playVideoInfo);
    }

    @Override
    public CourseCatalogListNormalHelp getCatelogNormalHelp() {
        return mCatalogListNormalHelp;
    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return null;
    }

    @Override
    public boolean isAllSubViewHeightRet() {
        if (!isAdded()) {
            return false;
        }
        if (mSubDetalHelp == null || mCatalogListNormalHelp == null) {
            return false;
        }
        mDetailPartHeight = mSubDetalHelp.getHeight();
        mMuLuHeight = mCatalogListNormalHelp.getHeight();
        boolean ret = mDetailPartHeight > 0 && mMuLuHeight > 0;
        if (ret) {
            initTabs();
        }
        return ret;
    }

    /**
     * The tab list holds "详情" plus "目录" only when the catalog has data, and the recommend layout
     * is hidden. A click sends analytics by label and then scrolls: tab 0 scrolls to y 2 and tab 1
     * to the detail height.
     */
    private void initTabs() {
        List<String> mList = new ArrayList<>();
        mList.add("详情");
        mRecommendLayout.setVisibility(View.GONE);
        if (mCatalogListNormalHelp != null && !mCatalogListNormalHelp.emptyData()) {
            mList.add("目录");
            mMuLuLayout.setVisibility(View.VISIBLE);
        } else {
            mMuLuLayout.setVisibility(View.GONE);
        }

        tabs.setTextCallBack(mList, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String text, int positon) {
                if (!TextUtils.isEmpty(text)) {
                    if (text.indexOf("详情") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011", map, true);
                    } else if (text.indexOf("目录") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009", map, true);
                    } else if (text.indexOf("推荐") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010", map, true);
                    }
                }
                // The detail height is read again on each click, and tab 2 uses the same value as
                // tab 1.
                mDetailPartHeight = mSubDetalHelp.getHeight();
                int muluHeight = mDetailPartHeight;
                LogUtil.d(TAG, "### mDetailPartHeight =" + mDetailPartHeight + "  SecondHeight = " + muluHeight);
                if (positon == 0) {
                    myScrollView.scrollTo(0, 2);
                } else if (positon == 1) {
                    myScrollView.scrollTo(0, mDetailPartHeight);
                } else if (positon == 2) {
                    myScrollView.scrollTo(0, muluHeight);
                }

            }
        });
        // Both sizes are 18. The colors are passed as resource ids for the two text states.
        tabs.setTextSize(18, 18);
        tabs.setTextColors(R.color.cateTextColor, R.color.youhui_hui);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setCoursBean(CourseBean courseBean, CourseIntegralInfo courseIntegralInfo) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment setCoursBean");
        this.mCourseInfo = courseBean;
        this.mCourseIntegralInfo = courseIntegralInfo;
        if (mCourseIntegralInfo != null) {
            // Example: a direct course in state true with getCanExchange 3 sets both flags and
            // mJiFenLow 3, so the bottom button later shows "库存不足". A non-direct course with
            // getCanExchange 2 has no points activity, and mJiFenLow stays 0.
            isJiFenDirectCourse = (mCourseIntegralInfo.isJiFenDirectCourse() && mCourseIntegralInfo.isState());
            mHasJiFenActivity = isJiFenDirectCourse || (mCourseIntegralInfo.isState()
                    && mCourseIntegralInfo.getCanExchange() == 0);
            if (mHasJiFenActivity) {
                mJiFenLow = mCourseIntegralInfo.getCanExchange();
            }
        }
        this.mCourseId = mCourseInfo.getCourseId();
        this.mClassId = mCourseInfo.getClassId();
        this.mReservePrice = mCourseInfo.getReservePrice();
        this.mIsNewModelCourse = mCourseInfo.getIsNewModelCourse();
        // Runs before the view check. The download button code null-checks iv_down before touching
        // views.
        checkDownloadButton();
        if ("5311".equals(courseBean.getCourseType()) && "0".equals(courseBean.getPayType())) {
            isVipCourses = false;
        } else {
            isVipCourses = true;
        }
        // Before the view exists, only the trial flag is passed to an existing player, and the
        // rest waits for initView.
        if (!mViewInited) {
            if (mFragment != null)
                mFragment.setmCanAuditions(mCanAuditions);
            return;
        }
        // A cover video link from the activity takes priority over the bean's own cover video.
        String coverVideoSrc = mActivity.getmCoverVideoLink();
        if (TextUtils.isEmpty(coverVideoSrc)) {
            coverVideoSrc = mCourseInfo.getCoverVideo();
        }
        int coverVideoPlayTime = mActivity.getmCoverVideoPlayTime();
        // Autoplay of the cover video needs no player yet, a non-empty source, NET_WORK_TYPE 2 and
        // the wifi preference.
        if (mFragment == null && mActivity != null && !TextUtils.isEmpty(coverVideoSrc)
                && BackStayService.NET_WORK_TYPE == 2 && allowWifiAutoPlay) {
            initVideoPlayerFragmentForCoverVideo(coverVideoSrc, coverVideoPlayTime);
            initCoverVideo();
        }
        mAuditionsVideoList = mCourseInfo.getAuditionsVideoList();
        // Stops the spinner that onRefresh started.
        if (swipeDownView != null && swipeDownView.isRefreshing()) {
            swipeDownView.setRefreshing(false);
        }
        if (mCatalogListNormalHelp != null) {
            mCatalogListNormalHelp.reloadListData();
        } else {
            swipeDownView.setOnRefreshListener(this);
            initAppbar();
            initFragmentAndVp(courseBean);
            initAuthParams();
        }
        // Top play bar mode: 1 when a cover video exists, 2 when trials are allowed and present,
        // and 3 otherwise.
        if (!TextUtils.isEmpty(coverVideoSrc)) {
            coverVideoBt.setVisibility(View.VISIBLE);
            shixue_bt.setVisibility(View.GONE);
            play_bt_layout.setVisibility(View.GONE);
            setTopPlayBtTag(1);
        } else {
            coverVideoBt.setVisibility(View.GONE);
            if ("1".equals(courseBean.getAuditions()) && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                shixue_bt.setVisibility(View.VISIBLE);
                play_bt_layout.setVisibility(View.GONE);
                setTopPlayBtTag(2);
            } else {
                shixue_bt.setVisibility(View.GONE);
                play_bt_layout.setVisibility(View.VISIBLE);
                setTopPlayBtTag(3);
            }
        }
        // The teacher chat row is shown only when the main teacher has a uid, which becomes the
        // chat target.
        TeacherInfo mainTeacherInfo = courseBean.getMainTeacherInfo();
        if (mainTeacherInfo != null && !TextUtils.isEmpty(mainTeacherInfo.getTeacherUid())) {
            mainTeacherLayout.setVisibility(View.VISIBLE);
            mainTeacherChatId = mainTeacherInfo.getTeacherUid();
            mainTeacherNick = mainTeacherInfo.getTeacherName();
        } else {
            mainTeacherLayout.setVisibility(View.GONE);
        }
        // The consult row shows when the bean has either a phone number or a QQ contact.
        if (TextUtils.isEmpty(courseBean.getPhone()) && TextUtils.isEmpty(courseBean.getQq())) {
            ziXunLayout.setVisibility(View.GONE);
        } else {
            ziXunLayout.setVisibility(View.VISIBLE);
        }

        // Asks the activity for the like state with mode 2, the same call the collect button makes
        // while mIsLikeType is still -1.
        if (getActivity() != null && !TextUtils.isEmpty(mCourseId)) {
            ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
        }
        //布局部分
        PicassoHelp.initDefaultImage(mCourseInfo.getCover(), ivCover);
        course_name.setText(mCourseInfo.getTitle());
        if ("1".equals(mCourseInfo.getAuditions())) {
            mCanAuditions = true;
        } else {
            mCanAuditions = false;
        }
        zhiDuiLayout.setVisibility(View.GONE);
        // For a points direct course the price shows as points plus money. Example: 500 points
        // with need-pay "9.9" shows "500积分" and "+9.9元", with the points money crossed out.
        // Otherwise the price shows next to a crossed-out original price when one exists.
        // Exceptions thrown while building the points text are swallowed.
        if (isVipCourses) {
            tv_price_high.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_free_tag.setVisibility(View.GONE);
            if (isJiFenDirectCourse || !TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
                tv_price_high.setVisibility(View.VISIBLE);
                if (isJiFenDirectCourse) {
                    zhiDuiLayout.setVisibility(View.VISIBLE);
                    try {
                        PriceTextView.setTextPriceDetailForJiFen(mCourseIntegralInfo.getExchangeIntegral() + "积分",
                                TextUtils.isEmpty(mCourseIntegralInfo.getNeedPayMoney()) ? "" : "+" + mCourseIntegralInfo.getNeedPayMoney() + "元", tv_price);
                    } catch (Exception e) {

                    }
                    tv_price_high.setText("¥" + mCourseIntegralInfo.getMoney());
                } else {
                    PriceTextView.setTextPriceDetailPage("¥" + mCourseInfo.getPrice(), tv_price);
                    tv_price_high.setText("¥" + mCourseInfo.getOriginalPrice());
                }
            } else {
                PriceTextView.setTextPriceDetailPage("¥" + mCourseInfo.getPrice(), tv_price);
                tv_price_high.setVisibility(View.GONE);
            }
        } else {
            // Free courses hide both price views and show the free tag.
            tv_price.setVisibility(View.GONE);
            tv_free_tag.setVisibility(View.VISIBLE);
            tv_price_high.setVisibility(View.GONE);
        }
        jifenDiKouLayout.setVisibility(View.GONE);
        // The deduction row shows only for a non-direct points activity when the activity reports
        // no other course activity.
        if (!isJiFenDirectCourse && mHasJiFenActivity && mCourseIntegralInfo != null
                && !mActivity.courseHasActivity()) {
            diKouMoney.setText(mCourseIntegralInfo.getPayMoney());
            jifenDiKouLayout.setVisibility(View.VISIBLE);
        }
        // Apply count type 1 appends "人已报名" to the number. Any other type shows the server text as
        // is.
        apply_count.setText(1 == mCourseInfo.getApplyNumNewType() ? mCourseInfo.getApplyNumNew() + "人已报名" : mCourseInfo.getApplyNumNew());

        TeacherInfo teacherInfo = mCourseInfo.getMainTeacherInfo();
        if (teacherInfo != null) {
            tv_teacher_name.setText(teacherInfo.getTeacherName());
        }
        // The score defaults to 5 when it is missing or not positive.
        float score = 5;
        if (courseBean != null && courseBean.getScore() > 0) {
            score = courseBean.getScore();
        }
        course_evalution_rating_bar.setSelectedNumber(score);
        tv_course_evalution.setText(String.valueOf(score));
        // At most three trial rows are shown. subList(0, 3) covers indexes 0 to 2 of the bean's
        // list.
        List<AuditionsVideo> auditionsVideoList = mCourseInfo.getAuditionsVideoList();
        if (auditionsVideoList != null && auditionsVideoList.size() > 0) {
            int size = auditionsVideoList.size();
            if (size > 3) {
                auditionsVideoList = auditionsVideoList.subList(0, 3);
            }

            mShiXueLayout.setVisibility(View.VISIBLE);
            mShiXueAdapter = new DetailShiXueAdapter(mContext, auditionsVideoList);
            if (smallPlayVideoId != null)
                mShiXueAdapter.setPlayingVodId(smallPlayVideoId);
            mShiXueListView.setAdapter(mShiXueAdapter);
            // A tap posts a sticky MessageEventPlay with CLICK_NEXT_VOD for the tapped trial. The
            // count is added even when the tap leads to login.
            mShiXueListView.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, View pos, int position) {
                    if (!SPUtils.getIsLogin()) {
                        LoginMainActivity.start(mContext);
                    } else {
                        System.out.println("##### vodid" + mShiXueAdapter.getVodId(position));
                        AuditionsVideo auditionsVideo = mShiXueAdapter.getItem(position);
                        if (auditionsVideo != null) {
                            PlayVideoInfo playVideoInfo = new PlayVideoInfo(null, 0, auditionsVideo.getVedioName(),
                                    null, null,
                                    auditionsVideo.getChapterId(), "" + auditionsVideo.getVedioId());
                            playVideoInfo.setVideoDf(auditionsVideo.getVideoDf());
                            EventBus.getDefault().postSticky(new MessageEventPlay(playVideoInfo, EventConstant.CLICK_NEXT_VOD));
                        }
                    }
                    CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20005);
                }
            });
        } else {
            mShiXueLayout.setVisibility(View.GONE);
        }
        // The package section stays hidden until videoPackageView.Success supplies a non-empty
        // list.
        llVideoPackage.setVisibility(View.GONE);
        mViewPage.setScrollble(true);
        if (mPageChangeListener != null)
            mViewPage.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "### position = " + position);
                // Only the selected page's dot is enabled and widened to dp8; the rest are set to
                // dp4.
                for (int i = 0; i < mInicateViews.size(); i++) {
                    mInicateViews.get(i).setEnabled(i == position);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInicateViews.get(i).getLayoutParams();
                    params.width = (int) (i == position ? (mContext.getResources().getDimension(R.dimen.dp8))
                            : (mContext.getResources().getDimension(R.dimen.dp4)));
                    mInicateViews.get(i).setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "### state = " + state);
            }
        };
        mViewPage.addOnPageChangeListener(mPageChangeListener);
        // The package and coupon requests run on every full bind, which includes later refreshes.
        initPresent();
        if (mFragment != null)
            mFragment.setmCanAuditions(mCanAuditions);
    }

    /**
     * Each presenter is created and attached once, and the requests repeat on every call. The
     * coupon query is made only for paid courses, and getCouponPresenter is only attached here,
     * for use by the tv_get click.
     */
    private void initPresent() {
        if (videoPackagePresenter == null) {
            videoPackagePresenter = new VideoPackagePresenter(getContext());
            videoPackagePresenter.attachView(videoPackageView);
        }
        videoPackagePresenter.getVideoPackage(mCourseId);
        if (courseCouponPresenter == null) {
            courseCouponPresenter = new CourseCouponPresenter(getContext());
            courseCouponPresenter.attachView(coureCouponView);
        }
        if (isVipCourses) {
            courseCouponPresenter.getSingleCoupon(mCourseId, "");
        }
        if (getCouponPresenter == null) {
            getCouponPresenter = new GetCouponPresenter(getContext());
            getCouponPresenter.attachView(getCouponView);
        }

    }

    private CourseCouponPresenter courseCouponPresenter;
    private VideoPackagePresenter videoPackagePresenter;
    private GetCouponPresenter getCouponPresenter;

    /**
     * After a successful claim, the coupon is queried again so the card shows the new counts.
     */
    GetCouponView getCouponView = new GetCouponView() {


        @Override
        public void Failed(String code, String msg) {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "领取失败" : msg);
        }

        @Override
        public void Success() {
            ToastUtils.showShort("领取成功");
            courseCouponPresenter.getSingleCoupon(mCourseId, "");
        }
    };
    /**
     * Hides the card on any coupon query failure, but only while the fragment is attached.
     */
    CoureCouponView coureCouponView = new CoureCouponView() {

        @Override
        public void Failed(String code, String msg) {
            if (isAdded() && mQuanLayout != null)
                mQuanLayout.setVisibility(View.GONE);
        }

        @Override
        public void Success(CouseCoupon couseCoupon) {
            if (couseCoupon.getCoupon() != null) {
                mQuanLayout.setVisibility(View.VISIBLE);
                tv_get.setEnabled(true);
                tv_get.setAlpha(1);
                couponBeanCoupon = couseCoupon.getCoupon();
                tv_juan_title.setText(couponBeanCoupon.getTitle());
                String effectiveStartTime = couponBeanCoupon.getEffectiveStartTime();
                String effectiveEndTime = couponBeanCoupon.getEffectiveEndTime();
                // An effective-permanent value of "0" shows "永久有效" instead of a date range.
                if ("0".equals(couponBeanCoupon.getEffectivePermanent())) {
                    tv_juan_time.setText("永久有效");
                } else {
                    tv_juan_time.setText(String.format("%s-%s", DateUtils.stampToDate(effectiveStartTime, "yyyy.MM.dd"),
                            DateUtils.stampToDate(effectiveEndTime, "yyyy.MM.dd")));
                }
                // An empty or non-positive use limit shows "无门槛". Otherwise the card shows the
                // minimum spend.
                if (TextUtils.isEmpty(couponBeanCoupon.getUseLimitAmount()) || Double.valueOf(couponBeanCoupon.getUseLimitAmount()) <= 0) {
                    desc.setText("无门槛");
                } else {
                    desc.setText("满" + couponBeanCoupon.getUseLimitAmount() + "元可用");
                }
                String deductionPercentage = couponBeanCoupon.getDeductionPercentage();
                money.setText(deductionPercentage);
                // The font shrinks with text length: more than 7 characters uses 18 sp, 6 or 7
                // characters 21 sp, and anything shorter 24 sp.
                if (deductionPercentage.length() > 7) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (deductionPercentage.length() > 5) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                boolean sp = couponBeanCoupon.getAssignNumber() > couponBeanCoupon.getAssignedNumber();

                int holdLimit = couponBeanCoupon.getHoldLimit();
                int usedNum = couponBeanCoupon.getUsedNum();
                int collectNum = couponBeanCoupon.getCollectNum();
                // A logged-out user sees the card only when stock remains and useStale is not "0",
                // always with "立即领取".
                if (!SPUtils.getIsLogin()) {
                    tv_get.setText("立即领取");
                    if (!sp || "0".equals(couseCoupon.getCoupon().getUseStale())) {
                        mQuanLayout.setVisibility(View.GONE);
                    } else {
                        mQuanLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A logged-in user gets no card when buyStatus or useStale is "0".
                    if ("0".equals(couseCoupon.getCoupon().getBuyStatus()) || "0".equals(couseCoupon.getCoupon().getUseStale())) {
                        mQuanLayout.setVisibility(View.GONE);
                    } else {
                        if (sp && !"0".equals(couseCoupon.getCoupon().getStale())) {
                            if (holdLimit <= collectNum) {
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
                                tv_get.setEnabled(false);
                                if (usedNum >= collectNum) { //表示已经用了
                                    mQuanLayout.setVisibility(View.GONE);
                                }
                            } else {
                                tv_get.setText("立即领取");
                            }
                        } else {
                            // Without stock, or when stale is "0", the card stays only while some
                            // collected coupon is unused, shown as disabled "已领取".
                            if (couponBeanCoupon.getUsedNum() >= couponBeanCoupon.getCollectNum()) {
                                mQuanLayout.setVisibility(View.GONE);
                            } else {
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
                                tv_get.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                mQuanLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A non-empty list fills the carousel. An empty list or a failure hides the package section.
     */
    VideoPackageView videoPackageView = new VideoPackageView() {

        @Override
        public void Success(List<VideoPackage.ListBean> list) {
            if (list != null && list.size() > 0) {
                initRePackageCourse(list);
            } else {
                llVideoPackage.setVisibility(View.GONE);
            }
        }

        @Override
        public void Failed(String code, String msg) {
            llVideoPackage.setVisibility(View.GONE);
        }
    };

    @Override
    public void setIsLikeCourse(int isLike, int storedCount) {
        mIsLikeType = isLike;
        this.ivShouCang.setImageResource(isLike == 0 ? R.mipmap.icon_liking : R.mipmap.icon_like_gray);
        this.tvShouCangText.setTextColor(isLike == 0 ? getResources().getColor(R.color.yellow_fe8f01)
                : getResources().getColor(R.color.gray_a1a1a3));

    }

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean activityBean, boolean mIsDirectCourse) {
        isJiFenDirectCourse = mIsDirectCourse;
        if (isJiFenDirectCourse || (activityBean != null && activityBean.isIsJoinActivity()
                && !TextUtils.isEmpty(activityBean.getActivityType()) && activityBean.getActivityType().equals("3"))) {
            return;
        }
        if (activityBean == null) {
            return;
        }
        normalActivityBean = activityBean;
        if (!TextUtils.isEmpty(normalActivityBean.getActivityCover())) {
            mRedPacketActivityId = activityBean.getActivityId();
            if ("1".equals(mIsNewModelCourse) && "3700".equals(mRedPacketActivityId)) {//新班次课程不展示3700
                mActivityCover = "";
            } else {
                mActivityCover = activityBean.getActivityCover();
            }
            mDicountPrice = activityBean.getDiscountPrice();
            mActivityUrl = activityBean.getUrl();
            mArrivedPrice = activityBean.getArrivedPrice();
            // Example: an arrived price of "5" shows "红包可抵5元". An empty value or "0" shows
            // "红包可抵?元".
            double arrivedPrice = Double.parseDouble(StringUtil.isEmpty(mArrivedPrice) ? "0" : mArrivedPrice);
            tvHongbaoMsg.setText(!StringUtil.isEmpty(mArrivedPrice) && 0 != arrivedPrice ? "红包可抵" + mArrivedPrice + "元" : "红包可抵?元");
            //仅3700活动且已登录时可见
            tvHongbaoMsg.setVisibility("3700".equals(mRedPacketActivityId) && SPUtils.getIsLogin()
                    && !"1".equals(mIsNewModelCourse) ? View.VISIBLE : View.GONE);
            // This also requires the flash-sale view, which initAuthParams creates only on the
            // not-signed path.
            if (isAdded() && detailMiaoShaView != null && normalPriceLayout != null && mActivityLayout != null) {
                LogUtil.d("####  setNormalActivityBean added ");
                if (!TextUtils.isEmpty(mActivityCover)) {
                    normalPriceLayout.setVisibility(View.GONE);
                    initNormalActivityView(mActivityCover, 1);
                    mActivityLayout.setVisibility(View.VISIBLE);
                } else {
                    mActivityLayout.setVisibility(View.GONE);
                    normalPriceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private String mDicountPrice;

    /**
     * A logged-out user has both download buttons hidden. Otherwise the server is asked: only a
     * data.status of "-1" hides them (INVISIBLE, keeping their space), and any other reply, error
     * or network failure shows them.
     */
    public void checkDownloadButton() {
        if (!SPUtils.getIsLogin()) {
            if (iv_down != null) {
                iv_down.setVisibility(View.GONE);
                out_down_layout_2.setVisibility(View.GONE);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("classId", mClassId);
        params.put("courseId", mCourseId);
        ApiHelper.checkDownloadButton(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String status = data.optString("status");
                        if (iv_down != null) {
                            iv_down.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                            out_down_layout_2.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                        }
                    } else {
                        if (iv_down != null) {
                            iv_down.setVisibility(View.VISIBLE);
                            out_down_layout_2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (iv_down != null) {
                        iv_down.setVisibility(View.VISIBLE);
                        out_down_layout_2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetworkError() {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the activity bar with the banner image, a crossed-out old price and the activity
     * price. Type 1 hides the points deduction row and type 2 keeps it. For a free course, type 2
     * replaces the price with "免费" and hides the tag and the old price.
     */
    private void initNormalActivityView(String activityImag, int type) {
        if (type != 2)
            jifenDiKouLayout.setVisibility(View.GONE);
        TextView mActivityTag = (TextView) mActivityLayout.findViewById(R.id.tv_activity_tag);
        TextView mActivityPrice = (BrandMiddleTextView) mActivityLayout.findViewById(R.id.tv_activity_price_last);
        TextView mActivityPriceold = (TextView) mActivityLayout.findViewById(R.id.tv_activity_price_old);
        ImageView barBg = (ImageView) mActivityLayout.findViewById(R.id.tab_bottom_bg);
        ViewGroup.LayoutParams layoutParams = barBg.getLayoutParams();
        // The banner height is 14.4% of the window width. Example: 1080 px wide gives 155 px after
        // truncating 155.52.
        layoutParams.height = (int) ((DensityUtil.getWindowWidth(getActivity())) * 0.144);
        barBg.setLayoutParams(layoutParams);
        PicassoHelp.initIconImageNomal(activityImag, barBg);
        mActivityPriceold.setPaintFlags(mActivityPriceold.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price prefers the original price and falls back to the current price.
        if (!TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
            mActivityPriceold.setText("¥" + mCourseInfo.getOriginalPrice());
        } else {
            mActivityPriceold.setText("¥" + mCourseInfo.getPrice());
        }
        // The discount is formatted by formatTwoDecimals, e.g. 0.5 gives ".50", which the "0"
        // prefix turns into "0.50". A parse failure leaves it empty. For activity "3700" the
        // course price is shown instead of the discount.
        if (!TextUtils.isEmpty(mDicountPrice) && !"0".equals(mDicountPrice)) {
            String mFormateString = "";
            try {
                mFormateString = formatTwoDecimals(Double.valueOf(mDicountPrice));
                if (!TextUtils.isEmpty(mFormateString)) {
                    if (mFormateString.endsWith(".0")) {
                        mFormateString += "0";
                    }
                    if (mFormateString.startsWith(".")) {
                        mFormateString = "0" + mFormateString;
                    }
                }
            } catch (Exception e) {
            }
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), mActivityPrice);
                } else {
                    mActivityPrice.setText("");
                }
                mActivityTag.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            } else {
                PriceTextView.setTextPriceDetailPage(mFormateString, mActivityPrice);
                mActivityTag.setVisibility(View.VISIBLE);
            }
        } else {
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), mActivityPrice);
                } else {
                    mActivityPrice.setText("");
                }
                mActivityTag.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            } else {
                PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), mActivityPrice);
                mActivityTag.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the price branches, so for free courses it overrides what they set.
        if (type == 2 && !isVipCourses) {
            mActivityTag.setVisibility(View.GONE);
            mActivityPrice.setText("免费");
            mActivityPriceold.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPlayMessage(PlayVideoInfo mPlayMessage) {
        this.mPlayMessage = mPlayMessage;
    }

    /**
     * Splits the list into pages of four for the carousel and then rebuilds the carousel. Example:
     * 10 items make pages of 4, 4 and 2. An empty list makes no pages.
     */
    public void initRePackageCourse(List<VideoPackage.ListBean> listBeans) {
        llVideoPackage.setVisibility(View.VISIBLE);
        mRecommendCourses.clear();
        int size = listBeans.size();
        int pager = 4;
        for (int page = 0, index = 0; index < size; page++) {
            List<VideoPackage.ListBean> currentPageItem = new ArrayList<>();
            for (int i = page * pager; i < size && i < (page + 1) * pager; i++) {
                currentPageItem.add(listBeans.get(i));
            }
            mRecommendCourses.add(currentPageItem);
            index += currentPageItem.size();
        }
        initPackageList();
    }

    /**
     * Rebuilds the adapter and resets the carousel to page 0. The indicator row appears only with
     * two or more pages, with a 5 px left margin and dp4 height per dot, and the first dot enabled
     * at dp8.
     */
    private void initPackageList() {
        mViewPageAdapter = new RecommendPackageCoursesViewPageAdapter(this.mContext, mRecommendCourses);
        mViewPage.setAdapter(mViewPageAdapter);
        mViewPage.setCurrentItem(0);
        mInicateViews.clear();
        mViewPageIndicate.removeAllViews();
        if (mRecommendCourses.size() <= 1) {
            mViewPageIndicate.setVisibility(View.GONE);
        } else {
            mViewPageIndicate.setVisibility(View.VISIBLE);
            for (int index = 0; index < mRecommendCourses.size(); index++) {
                TextView view = new TextView(mContext);
                view.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                view.setEnabled(index == 0);
                mInicateViews.add(view);
                mViewPageIndicate.addView(view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(5, 0, 0, 0);
                params.width = (int) (index == 0 ? (mContext.getResources().getDimension(R.dimen.dp8))
                        : (mContext.getResources().getDimension(R.dimen.dp4)));
                params.height = (int) (mContext.getResources().getDimension(R.dimen.dp4));
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Stores the mode that the top play bar click reads back: 1 starts the cover video, 2 a trial,
     * 3 joining and 4 resuming. Other values are stored but leave the label unchanged.
     */
    public void setTopPlayBtTag(int tag) {
        LogUtil.d(TAG, "### setTopPlayBtTag tag =" + tag);
        mTopPlayBtLayout.setTag(tag);
        switch (tag) {
            case 1:
                mTopPlayBtDesc.setText("开始播放");
                break;
            case 2:
                mTopPlayBtDesc.setText("开始试学");
                break;
            case 3:
                mTopPlayBtDesc.setText("加入学习");
                break;
            case 4:
                mTopPlayBtDesc.setText("继续播放");
                break;
        }
    }

    /**
     * Reads the small-play preference again. If a course video has started and a play message
     * exists, the player is handed to the floating window. Otherwise, when a player not showing
     * the cover video exists, its info is saved and its view destroyed. The activity finishes in
     * either case, unless it is already finishing.
     */
    public void isShowFloatWindow() {
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mIsStart && allowSmallPlay && mPlayMessage != null) {
                initFloatWindow(mActivity, mFragment);
            } else if (mFragment != null && !mFragment.curPlayCoverVideo) {
                PolyvVideoView ijkPlayer = mFragment.getPlayView();
                putVideoInfo(ijkPlayer);
                if (ijkPlayer != null) {
                    ijkPlayer.destroy();
                }
            }
            mActivity.finish();
        }
    }

    /**
     * Set by initRecord on every course video start. isShowFloatWindow needs it before it uses the
     * floating window.
     */
    public boolean mIsStart;

    @Override
    public void onRefresh() {
        swipeDownView.setRefreshing(true);
        if (mActivity != null)
            mActivity.refresh();
    }

    @OnClick({R.id.play_bt_layout, R.id.join_study_bt, R.id.iv_share, R.id.iv_share_2, R.id.iv_down, R.id.tv_bottom_button, R.id.ll_bottom_full_pay,
            R.id.iv_down_2, R.id.re_play_bt, R.id.zixun_layout, R.id.shou_cang_layout, R.id.rl_go_activity,
            R.id.shixue_bt, R.id.iv_back, R.id.iv_back_2, R.id.iv_play_cover_video,
            R.id.tv_get, R.id.top_play_bt_layout, R.id.ll_bottom_advance, R.id.main_teacher_layout, R.id.ll_bottom_remainning_pay, R.id.zhidui_layout, R.id.jifen_dikou_layout})
    public void onViewClicked(View view) {
        if (!mViewInited) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_go_activity:
                // The activity banner opens a web page only for activity "3700" with a non-empty
                // url.
                if ("3700".equals(mRedPacketActivityId) && !StringUtil.isEmpty(mActivityUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", mActivityUrl);
                    intent.putExtra("isNeedHindTitle", false);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_play_cover_video:
                // Starts the cover video only when no player exists yet.
                if (mFragment == null) {
                    initVideoPlayerFragmentForCoverVideo(mCourseInfo.getCoverVideo(), 0);
                    initCoverVideo();
                }
                break;
            case R.id.iv_back_2:
            case R.id.iv_back:
                isShowFloatWindow();
                break;
            case R.id.tv_get:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    getCouponPresenter.receiveVideoCoupon(couponBeanCoupon.getId());
                }
                break;
            case R.id.zhidui_layout:
            case R.id.jifen_dikou_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    TaskCenterActivity.start(getActivity());
                }
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK,
                        "CourseInfoActivity", "A-13-E0015");
                break;
            case R.id.re_play_bt:
                if (mFragment != null) {
                    mFragment.rePlay();
                }
                break;
            case R.id.iv_down_2:
            case R.id.iv_down:
                if (mActivity != null) {
                    mActivity.toDowmManage();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                break;
            // A logged-out user gets one-key login. With a stored play record, that video is
            // restarted and marked in the catalog. Otherwise, if the trial has ended or is not
            // allowed, clickStarVod runs; if not, the catalog starts a video.
            case R.id.play_bt_layout:
                if (!SPUtils.getIsLogin()) {
                    OneKeyLoginUtil.getInstance().showOneKeyLogin(mActivity, "", "", null, "");
                } else {
                    if (mPlayMessage != null) {
                        initVideoPlayerFragment(mPlayMessage);
                        if (mCatalogListNormalHelp != null) {
                            mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                        }
                    } else {
                        if (mAuditionEnd || !mCanAuditions) {
                            autoPlay = true;
                            clickStarVod();
                            CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "录播课程");
                        } else {
                            mCatalogListNormalHelp.startPlayOneVideo();
                        }
                    }
                }
                break;
            case R.id.shixue_bt:
                if (!SPUtils.getIsLogin()) {
                    OneKeyLoginUtil.getInstance().showOneKeyLogin(mActivity, "", "", null, "");
                } else {
                    shiXueFirst();
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20003);
                break;
            case R.id.top_play_bt_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mActivity);
                } else {

                    // A missing tag counts as 1, the cover video mode.
                    int topTag = 1;
                    if (mTopPlayBtLayout.getTag() != null) {
                        topTag = (int) mTopPlayBtLayout.getTag();
                    }
                    switch (topTag) {
                        // Starts the cover video if there is no player yet, moves the mode on to
                        // trial or join for the next tap, and moves the player to the fixed slot.
                        case 1:
                            if (mFragment == null) {
                                initVideoPlayerFragmentForCoverVideo(mCourseInfo.getCoverVideo(), 0);
                                initCoverVideo();
                            }
                            if (mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                                setTopPlayBtTag(2);
                            } else {
                                setTopPlayBtTag(3);
                            }
                            handlePlayerFiexed(false, false);
                            break;
                        case 2:
                            shiXueFirst();
                            handlePlayerFiexed(false, false);
                            break;
                        case 3:
                            clickStarVod();
                            break;
                        case 4:
                            if (mFragment != null) {
                                mFragment.startVod();
                            }
                            coverVideoLayout.setVisibility(View.GONE);
                            if (ivCover != null)
                                ivCover.setVisibility(View.GONE);
                            break;

                    }
                }
                break;
            case R.id.shou_cang_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // With the state unknown (-1) the activity is asked with mode 2. Otherwise 0
                    // sends 1 and any other value sends 0.
                    if (mIsLikeType == -1) {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                    } else {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, mIsLikeType == 0 ? 1 : 0);
                    }

                }
                break;
            case R.id.join_study_bt:
                clickStarVod();
                break;
            case R.id.tv_bottom_button:
                if (!SPUtils.getIsLogin()) {
                    OneKeyLoginUtil.getInstance().showOneKeyLogin(mActivity, "", "", null, "");
                } else {
                    // Blocks the order with a toast for a points direct course with a nonzero
                    // status, or for any nonzero status when the activity reports no other course
                    // activity. Example: mJiFenLow 2 shows the purchase limit toast and places no
                    // order.
                    if ((isJiFenDirectCourse && mJiFenLow != 0) || (mJiFenLow != 0 && mActivity != null && !mActivity.courseHasActivity())) {
                        switch (mJiFenLow) {
                            case 1:
                                ToastUtils.showShort("积分不足");
                                break;
                            case 2:
                                ToastUtils.showShort("您的购买次数已经达到上限,无法进行购买");
                                break;
                            case 3:
                                ToastUtils.showShort("库存不足");
                                break;
                            case 4:
                                ToastUtils.showShort("课程未达到门槛");
                                break;
                            default:
                                break;
                        }
                    } else {
                        autoPlay = true;
                        clickStarVod();
                    }
                }
                break;
            case R.id.ll_bottom_full_pay:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Tells the activity full-pay or deposit mode before clickStarVod starts the
                    // order.
                    isAdvancePay = false;
                    autoPlay = true;
                    ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                    clickStarVod();
                }
                break;
            case R.id.ll_bottom_advance:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    isAdvancePay = true;
                    autoPlay = true;
                    ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                    clickStarVod();
                }
                break;
            case R.id.ll_bottom_remainning_pay:
                // Uses the order id and number captured by isNeedShowRemainningPayView, passing
                // "8011" as the last argument.
                SubmitOrderRemainningPayActivity.start(mContext, mOrderId, mOrderNumber, "8011");
                Map<String, Object> map = new HashMap<>();
                map.put("courseId", mCourseId);
                map.put("userId", SPUtils.getAccount());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0019", map, true);
                break;
            case R.id.main_teacher_layout:
                // The chat click event is sent before the login check, so it is counted even for
                // logged-out users.
                Map<String, Object> mapTeacherChat = new HashMap<>();
                mapTeacherChat.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018", mapTeacherChat, true);
                if (SPUtils.getIsLogin()) {
                    P2PMessageActivity.startFromDetail(mContext, mainTeacherChatId, mainTeacherNick);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            case R.id.iv_share_2:
            case R.id.iv_share:
                showShareDialog(mCourseInfo, detailMiaoShaView);
                Map<String, Object> mapShare = new HashMap<>();
                mapShare.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                mapShare.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                mapShare.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                mapShare.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                mapShare.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                if (mActivity != null)
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity",
                            "A-13-E0003", mapShare, true, "分享");
                break;
            case R.id.zixun_layout:
                // The extra reports are sent only for courses whose quality field is "1". The
                // dialog then needs login.
                if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getQuality())
                        && "1".equals(mCourseInfo.getQuality())) {
                    DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10056.getValue(),
                            "精品小课-咨询", null, getContext()), true);
                    Map<String, Object> mapConsult = new HashMap<>();
                    mapConsult.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                            "CourseInfoActivity", "A-13-E0001", mapConsult, true);
                }
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    new CourseSeekDialog(getContext(), mCourseInfo).show();
                }
                break;
        }
    }

    private String mClassId;
    private CourseBean mCourseInfo;

    /**
     * DecimalFormat "#.00" keeps two decimals and drops a leading zero, rounding half-even.
     * Example: 12.3 gives "12.30" and 0.125 gives ".12".
     */
    public String formatTwoDecimals(double data) {
        DecimalFormat df = new DecimalFormat("#.00"); // 保留2位小数
        return String.valueOf(df.format(data));
    }

    @Override
    public boolean onBackPressed() {
        if (mFragment != null && mFragment.isFullScreen()) {
            mFragment.onClickSwitchScreen();
            return true;
        }
        isShowFloatWindow();
        return true;
    }

    private ArrayList<Fragment> viewPageFragments = new ArrayList<>();

    @Override
    public void onCompeletion(boolean hasAudiotion) {
        handlePlayerFiexed(true, false);
        if (hasAudiotion && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
            setTopPlayBtTag(2);
        } else {
            setTopPlayBtTag(3);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsPotrait = false;
            swipeDownView.setEnabled(false);
            handlePlayerFiexed(false, true);
            mTitleOutLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            layoutParams.height = DensityUtil.getWindowHeight(getActivity());
            playContent.setLayoutParams(layoutParams);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(false);
            ((CourseInfoActivity) getActivity()).setHomeBaoLaoutVisible(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsPotrait = true;
            handlePlayerFiexed(mFragment == null || mFragment.getPlayState() != 1, true);
            mBottomLayout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            layoutParams.height = PolyvScreenUtils.generateHeight16_9(getActivity());
            playContent.setLayoutParams(layoutParams);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(true);
            ((CourseInfoActivity) getActivity()).setHomeBaoLaoutVisible(true);
        }
    }


    @Override
    public void endGoBuy() {
        if (mFragment != null && mFragment.videoView != null && mFragment.videoView.isPlayState()) {
            UIUtils.showToast("当前视频不是试学视频，请先购买课程");
            return;
        }
        mAuditionEnd = true;
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setTipTitle("试学结束对课程感兴趣的话可以点击购买按钮哦");
        }
        handlePlayerFiexed(true, false);
        setTopPlayBtTag(3);
    }

    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo info) {
        if (isAdded() && mCatalogListNormalHelp != null) {
            mCatalogListNormalHelp.startPlayFixedVideo(info);
        }
    }

    @Override
    public void onUiHiden(boolean isHide) {
        mIsPlayerUiShow = !isHide;
        if (isHide) {
            if (ivCover.getVisibility() != View.GONE)
                return;
            if (isPlayerInScrollLayout) {
                if (appBarScrollAbs < 10)
                    mTitleOutLayout.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.GONE);
            } else {
                mTitleLayout.setVisibility(View.GONE);
                mTitleOutLayout.setVisibility(View.GONE);
            }
        } else if (mIsPotrait) {
            if (isPlayerInScrollLayout) {
                mTitleOutLayout.setVisibility(View.VISIBLE);
            } else {
                mTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mTitleOutLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public VideoPlayerFragment getMPlayerFragment() {
        return mFragment;
    }

    @Override
    public boolean hasMiaoShaActivity() {
        return detailMiaoShaView != null && detailMiaoShaView.isHasActivity()
                && !TextUtils.isEmpty(detailMiaoShaView.getmActivityId());
    }

    @Override
    public List<String> getMiaoShaActivityParams() {
        if (detailMiaoShaView != null) {
            List<String> list = new ArrayList<>();
            list.add(detailMiaoShaView.getmActivityId());
            list.add(detailMiaoShaView.getmActivityRulesId());
            return list;
        } else {
            return null;
        }
    }

    @Override
    public void hasMiaoShaActivity(boolean hasActivity) {
        if (isJiFenDirectCourse) {
            return;
        }
        if (hasActivity) {
            normalPriceLayout.setVisibility(View.GONE);
            mActivityLayout.setVisibility(View.GONE);
            jifenDiKouLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mActivityCover)) {
            normalPriceLayout.setVisibility(View.GONE);
            initNormalActivityView(mActivityCover, 1);
            mActivityLayout.setVisibility(View.VISIBLE);
        } else {
            String activityImg = SPUtils.getString("course_detail_activity_img_url");
            if (!TextUtils.isEmpty(activityImg)) {
                normalPriceLayout.setVisibility(View.GONE);
                initNormalActivityView(activityImg, 2);
                mActivityLayout.setVisibility(View.VISIBLE);
            } else {
                mActivityLayout.setVisibility(View.GONE);
                normalPriceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPrepared() {
        mTitleOutLayout.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlay() {
        handlePlayerFiexed(false, false);
    }

    @Override
    public void onPlayFialed() {
        handlePlayerFiexed(false, false);
    }

    @Override
    public void onNextPlay() {

    }

    @Override
    public void onVideoPause(boolean normal) {
        if (normal && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
            setTopPlayBtTag(2);
        } else if (normal) {
            setTopPlayBtTag(3);
        } else {
            setTopPlayBtTag(4);
        }
        handlePlayerFiexed(true, false);
    }

    /**
     * Sets mIsStart on every call. The study record and the mobile data toast happen only on the
     * first call, and the toast only when there is a network but no Wi-Fi.
     */
    private void initRecord(PlayVideoInfo playVideoInfo) {
        mIsStart = true;
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(playVideoInfo.getCourseId(), playVideoInfo.getClassId());
            mIsFirstPlay = true;
            if (!UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
                ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
            }
        }
    }

    /**
     * The first call creates the player at the video's position and adds it to
     * R.id.fragment_content; later calls reuse it through play(). It also records study, stores
     * the play info, refreshes the trial flag, mirrors the download button state for landscape,
     * and hides the cover and title-hide views.
     */
    private void initVideoPlayerFragment(PlayVideoInfo playVideoInfo) {
        initRecord(playVideoInfo);
        mPlayMessage = playVideoInfo;
        // mIsBuyCourse stays null until initAuthParams has run. Until then the play info keeps its
        // own buy flag.
        if (mIsBuyCourse != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(playVideoInfo,
                    false, 4, playVideoInfo.getCurrentPosition(), mCourseInfo);
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
            mFragment.setCallBack(VideoCourseBeforeBuyNewFragment.this);
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        } else {
            mFragment.play(playVideoInfo.getCurrentPosition(), playVideoInfo.getVid(), playVideoInfo.getBitrate(), false,
                    playVideoInfo.getClassId(), playVideoInfo.getChapterId(), playVideoInfo.getVideoId(),
                    playVideoInfo.getTitle());
            mFragment.setPolyvDownloadInfo(playVideoInfo.getVideoId());
            mFragment.setTitle(playVideoInfo.getTitle());
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
        }
        if (mCourseInfo != null) {
            if ("1".equals(mCourseInfo.getAuditions())) {
                mCanAuditions = true;
            } else {
                mCanAuditions = false;
            }
            mFragment.setmCanAuditions(mCanAuditions);
        }
        // Passes the download button visibility to the player. The check is skipped if the view is
        // not bound.
        if (iv_down != null)
            mFragment.setCanLandDown(iv_down.getVisibility());
        mFragment.setIsBuyCourse(false);
        if (ivCover != null)
            ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);
    }

    /**
     * Creates the player for the cover video only when none exists. With an existing player, only
     * the trial and buy flags are updated and no new source is loaded.
     */
    private synchronized void initVideoPlayerFragmentForCoverVideo(String coverVideoSrc, int playTime) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(mCourseId, mCourseInfo.getClassId(), coverVideoSrc,
                    playTime, mCourseInfo);
            mFragment.setCallBack(VideoCourseBeforeBuyNewFragment.this);
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        }
        if (mCourseInfo != null) {
            if ("1".equals(mCourseInfo.getAuditions())) {
                mCanAuditions = true;
            } else {
                mCanAuditions = false;
            }
            mFragment.setmCanAuditions(mCanAuditions);
        }
        mFragment.setIsBuyCourse(false);
        if (ivCover != null)
            ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);
    }

    /**
     * Hands the cover overlay views to the player and wires its two buttons. The left button
     * replays the cover video from 0 when the overlay tag is missing or 1, and otherwise resumes
     * the course video. The right button starts a trial when trials are allowed, otherwise an
     * order, and needs login. The right button's label and background follow mCanAuditions, and a
     * banner event with page index 1 and play type 1 is sent.
     */
    private void initCoverVideo() {
        mFragment.setCoverVedioLayout(coverVideoLayout, ivCover, ivIconCoverLeft, tvCoverLeftText);
        coverLeftBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coverVideoLayout.getTag() == null || (int) coverVideoLayout.getTag() == 1) {
                    // 先切换在播放
                    mFragment.setCoverVideoSeekTo0();
                    mFragment.playCoverVideo();
                    coverVideoLayout.setVisibility(View.GONE);
                    if (ivCover != null)
                        ivCover.setVisibility(View.GONE);
                } else {
                    mFragment.startVod();
                    coverVideoLayout.setVisibility(View.GONE);
                    if (ivCover != null)
                        ivCover.setVisibility(View.GONE);
                }
            }
        });
        coverRightBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtils.getIsLogin()) {
                    if (mCanAuditions) {
                        shiXueFirst();
                    } else {
                        if (mActivity != null) {
                            mActivity.goSubmintOrder();
                        }
                    }
                } else {
                    LoginMainActivity.start(mActivity);
                }
            }
        });

        if (mCanAuditions) {
            tvCoverRightText.setText("开始试学");
            coverRightBtLayout.setBackgroundResource(R.drawable.bg_20dp_3073f4);
        } else {
            tvCoverRightText.setText("加入学习");
            coverRightBtLayout.setBackgroundResource(R.drawable.bg_20dp_000000);
        }

        uploadMap.clear();
        uploadMap.put(EventParameter.PAGEINDEX, "1");
        uploadMap.put(EventParameter.PLAYTYPE, "1");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "JinPingViedioView", "", uploadMap, true);
    }

    /**
     * Latest scrollY of the scroll view. Refresh is enabled only while this and appBarScrollAbs
     * are both 0.
     */
    private int bottomScrollHeight = 0;
}
