/*
 * Runs the detail screen for a video course the user has not bought, with an eight-day challenge
 * panel for new users. The host activity delivers the course through setCoursBean and the sign-up
 * check through checkAuthSuccess, and either can arrive before or after onViewCreated.
 * setCoursBean does no UI work until initView has set mViewInited. initView then replays any
 * stored course, and the first full setCoursBean pass replays initAuthParams. A child
 * VideoPlayerFragment is created lazily. handlePlayerFiexed moves its container between a
 * scrolling header and a fixed top slot as playback, pause and rotation callbacks arrive. App-bar
 * offsets and the NestedScrollView position share a few fields that drive title bars, tab
 * selection, swipe-to-refresh and the four-state top play button.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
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
import com.evtavan.hy.api.response.NewPersonTiaoZhanProgressResponse;
import com.evtavan.hy.base.BaseVodCourseDetailFragment;
import com.evtavan.hy.core.course.presenter.TiaoZhanProgressNewPersonPresenter;
import com.evtavan.hy.core.course.view.NewPersonTiaoZhanView;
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
import com.evtavan.hy.customview.dialog.NewPersonAGetDialog;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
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
import com.evtavan.hy.ui.ActionCountdownView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListAbstract;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalNewPersonBHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalNewPersonHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.AnimatorUtil2;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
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
 * 视频课未购买课程详情
 */
public class VideoCourseBeforeBuyForNewPersonFragment extends BaseVodCourseDetailFragment implements SwipeRefreshLayout.OnRefreshListener,
        DetailMiaoShaView.CallBack, CourseCatalogListNormalHelp.CallBack, VideoPlayerFragment.CallBack, NewPersonAGetDialog.CallBack {
    public static final String TAG = "VideoCourseBeforeBuyNewFragment";
    private static final String COURSE = "course";
    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollView;
    @BindView(R.id.play_bt_layout)
    LinearLayout play_bt_layout;
    @BindView(R.id.rl_price_content)
    LinearLayout normalPriceLayout;
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;
    @BindView(R.id.shixue_layout)
    View mShiXueLayout;
    @BindView(R.id.shixue_list)
    ViewGroupListView mShiXueListView;
    @BindView(R.id.shixue_bt)
    LinearLayout shixue_bt;
    @BindView(R.id.detail_mulu_layout)
    LinearLayout mMuLuLayout;
    /**
     * Shown and hidden in step with iv_down, both by checkDownloadButton's network result.
     */
    @BindView(R.id.out_down_layout)
    View out_down_layout_2;
    @BindView(R.id.detail_content_layout)
    LinearLayout mSubDetailContentView;

    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabs)
    TopTabClickView tabs;
    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;
    @BindView(R.id.center_left_bt_layout)
    LinearLayout coverLeftBtLayout;
    @BindView(R.id.center_right_bt_layout)
    LinearLayout coverRightBtLayout;
    @BindView(R.id.iv_cover_left)
    ImageView ivIconCoverLeft;
    @BindView(R.id.tab_layout)
    FrameLayout tabsLayout;
    @BindView(R.id.bottom_main_contain_layout)
    FrameLayout mBottomLayout;
    @BindView(R.id.fixed_margin_view)
    FlexHeightView mFixedMarinView;
    @BindView(R.id.top_gray_expand)
    FlexHeightView mTopGrayExpand;
    @BindView(R.id.top_bg_shadow)
    View tabBottomLine;
    @BindView(R.id.fixed_layout)
    FrameLayout mTopFixedLayout;
    @BindView(R.id.scroll_layout)
    FrameLayout mTopScrollLayout;
    @BindView(R.id.out_title_bg)
    FlexAlphaView mOutTitleBg;
    @BindView(R.id.title_out_player_layout)
    RelativeLayout mTitleOutLayout;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.iv_back_2_bg)
    FlexAlphaView back2Bg;
    @BindView(R.id.iv_down_2_bg)
    FlexAlphaView down2Bg;
    @BindView(R.id.iv_share_2_bg)
    FlexAlphaView share2Bg;

    /**
     * Built once in initFragmentAndVp. setCoursBean uses its null-ness to tell the first full
     * setup from a later refresh. The tab code reads its height to place the catalog section.
     */
    private CourseDetailsHelp mSubDetalHelp;

    /**
     * Can be 0 when initView runs before layout. The app-bar listener re-measures it lazily while
     * it is still 0.
     */
    private int mPlayerLayoutHeight = 0;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.top_play_bt_layout)
    LinearLayout mTopPlayBtLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play_cover_video)
    ImageView coverVideoBt;
    @BindView(R.id.top_basic_layout)
    LinearLayout mTopBasicLayout;

    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_top_play_bt)
    TextView mTopPlayBtDesc;
    @BindView(R.id.course_name)
    TextView course_name;
    @BindView(R.id.apply_count)
    TextView apply_count;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.center_bt_layout_for_cover)
    LinearLayout coverVideoLayout;
    @BindView(R.id.tv_cover_left_text)
    TextView tvCoverLeftText;
    @BindView(R.id.tv_right_cover_text)
    TextView tvCoverRightText;
    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_bottom_full_pay)
    LinearLayout llBottomFullPay;
    @BindView(R.id.ll_bottom_advance)
    LinearLayout llBottomAdvance;
    @BindView(R.id.dikou_yuan)
    TextView diKouMoney;

    @BindView(R.id.jifen_dikou_layout)
    LinearLayout jifenDiKouLayout;

    @BindView(R.id.tv_advance_money)
    BrandMiddleTextView tvAdvanceMoney;
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @BindView(R.id.tv_price_high)
    TextView tv_price_high;
    @BindView(R.id.tv_free_tag)
    TextView tv_free_tag;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @BindView(R.id.top_title)
    ImageView activityTopTitle;
    @BindView(R.id.rl_go_kill)
    RelativeLayout miaoShaLayout;

    @BindView(R.id.rl_go_activity)
    RelativeLayout mActivityLayout;

    @BindView(R.id.recommend_package_vp)
    NoScrollViewPagerAutoHeight2 mViewPage;
    @BindView(R.id.ll_viewpage_tag)
    LinearLayout mViewPageIndicate;

    @BindView(R.id.lv_chapter)
    RecyclerView mMuLuRecycle;

    @BindView(R.id.tv_hongbao_msg)
    TextView tvHongbaoMsg;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;

    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;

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

    @BindView(R.id.activity_bt)
    TextView mActivityBt;
    @BindView(R.id.activity_bt_layout)
    View activityBtLayout;
    @BindView(R.id.activity_progress_layout)
    LinearLayout mActiviyProgressLayout;
    @BindView(R.id.activity_apply_count)
    TextView activityApplyCount;
    @BindView(R.id.activity_desc)
    TextView activityDesc;
    @BindView(R.id.day1)
    TextView day1;
    @BindView(R.id.day3)
    TextView day3;
    @BindView(R.id.day5)
    TextView day5;
    @BindView(R.id.day7)
    TextView day7;
    @BindView(R.id.count_down)
    ActionCountdownView countDown;
    @BindView(R.id.eight_item)
    ImageView ivEightDay;

    @BindView(R.id.zhidui_layout)
    LinearLayout zhiDuiLayout;

    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;

    /**
     * Indicator dots for the recommend pager. onPageSelected enables the dot at the selected
     * index, widens it to dp8 and narrows every other dot to dp4.
     */
    private List<View> mInicateViews = new ArrayList<>();
    private List<List<VideoPackage.ListBean>> mRecommendCourses = new ArrayList<>();

    /**
     * Holds dp34 in pixels, added to the app-bar offset to decide when mFixedMarinView shows.
     * m10DpHeight holds dp10 for the same test when the player sits in the fixed slot.
     */
    private float mMarginViewHeight = 0;
    private float m10DpHeight = 0;
    private int mDetailPartHeight = 0;
    private int mMuLuHeight = 0;

    /**
     * Touch gate for myScrollView. 1 passes touches through. 2 is set while the basic layout
     * re-expands and blocks touches. 3 is set when that animation finishes, and the next DOWN or
     * UP turns it back to 1, so the DOWN itself is no longer consumed.
     */
    private int mScrollViewTouchType = 1;

    private long baisLayoutGoneTime = 0;
    private boolean mIsPotrait = true;
    private int mBasicLayoutHegiht = 0;
    /**
     * True only when the app bar is fully collapsed with a non-zero offset. handlePlayerFiexed
     * reads it to decide whether the basic layout must be hidden when the player returns to the
     * scroll layout.
     */
    private boolean appBarScrollMax = false;
    /**
     * Mirrors the player's control visibility from onUiHiden. It decides whether title bars may be
     * shown when the player changes container.
     */
    private boolean mIsPlayerUiShow = true;
    /**
     * Last absolute app-bar offset. Swipe-to-refresh is enabled only when this and
     * bottomScrollHeight are both 0 and the basic layout is visible.
     */
    private int appBarScrollAbs = 0;

    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;
    @BindView(R.id.allow_tuisong)
    LinearLayout allowTuiSong;

    /**
     * Filled by the challenge progress response and passed to the new-person catalog helper when
     * that helper is created.
     */
    private String mLearnChangeId = null;

    private int bottomScrollHeight = 0;
    private ArrayList<Fragment> viewPageFragments = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();
    private VideoPlayerFragment mFragment;

    public boolean mIsStart;
    /**
     * -1 until setIsLikeCourse reports a state. 0 means liked. The favorite click sends 2 while
     * the state is unknown; otherwise it sends the opposite of 0 or 1.
     */
    private int mIsLikeType = -1;
    public boolean mCanAuditions;
    public boolean mAuditionEnd = false;
    public boolean mViewInited = false;
    public boolean isVipCourses;
    private TiaoZhanProgressNewPersonPresenter mProgressNewPersonPresenter;
    private boolean autoPlay = true;
    private boolean isAdvancePay = false;
    private boolean allowSmallPlay;
    private List<AuditionsVideo> mAuditionsVideoList;
    private boolean smallInPlay = false;
    /**
     * Read from the "new_person_type" intent extra, defaulting to 1. Value 1 loads the challenge
     * progress and the push-permission hint. Any other value hides the progress panel and uses the
     * B catalog helper.
     */
    private int mNewPersonActivityType = 1;
    /**
     * Video id from the "play_vedioid" extra. When present, the new-person catalog helper is told
     * to play it first.
     */
    private String mFirstPlayVedioId = null;
    private String mainTeacherChatId = null;
    private String mainTeacherNick = null;
    private boolean mHasJiFenActivity = false;
    /**
     * True only when the integral info marks the course as directly exchangeable and its state
     * flag is set. It switches the price area to points and skips initActivity.
     */
    private boolean isJiFenDirectCourse = false;
    private int mJiFenLow = 0;
    /**
     * Read from the "allow_wifi_play" config, default true. Together with the network type, it
     * gates auto-creating the cover-video player.
     */
    private boolean allowWifiAutoPlay = false;

    private CourseCatalogListAbstract mCatalogListNormalHelp;
    private CourseBean mCourseInfo;
    private CourseIntegralInfo mCourseIntegralInfo;
    private String mClassId;
    private String mDicountPrice;
    private String mActivityCover;
    private DetailShiXueAdapter mShiXueAdapter;
    private RecommendPackageCoursesViewPageAdapter mViewPageAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private CouseCoupon.CouponBean couponBeanCoupon;
    private ActivityCourseInfoResponse.DataBean normalActivityBean;
    private TeacherInfo teacherInfo;

    private boolean recommendHasUpload = false;
    private UserStudyRecordPresenter mUserStudyRecordPresenter;
    /**
     * Guards initRecord so the study record is added and the mobile-data toast shown at most once
     * per fragment instance.
     */
    private boolean mIsFirstPlay;
    /**
     * True while playContent sits in mTopScrollLayout and false while it sits in mTopFixedLayout.
     * The app-bar listener and onUiHiden branch on it.
     */
    private boolean isPlayerInScrollLayout = true;
    /**
     * Reused tracking map. initCoverVideo clears it before each fill, so values from earlier
     * events do not leak in.
     */
    private Map<String, Object> uploadMap = new HashMap<>();
    private String mRedPacketActivityId = "";

    private String mActivityUrl = "";
    /**
     * Reserve price of the course. A numeric value above 0 makes isNeedShowAdvanceView swap the
     * single bottom button for the advance and full-pay pair.
     */
    private String mReservePrice = "";
    private String mIsNewModelCourse = "";
    private DetailMiaoShaView detailMiaoShaView;
    /**
     * Receives the challenge progress loaded by mProgressNewPersonPresenter, which initView
     * attaches. Only mNewPersonActivityType 1 triggers a load, from setCoursBean and hasReceive.
     */
    private NewPersonTiaoZhanView newPersonTiaoZhanView = new NewPersonTiaoZhanView() {
        @Override
        public void newPersonTiaoZhanFailed(String code, String msg) {
            // A failed load hides the whole challenge panel, so stale progress is never left on
            // screen.
            mActiviyProgressLayout.setVisibility(View.GONE);
        }

        @Override
        public void newPersonTiaoZhanSuccess(NewPersonTiaoZhanProgressResponse.TiaoZhanBean data) {
            Map<String, Object> map = new HashMap<>();
            map.put(EventParameter.COURSE_ID, mCourseId);
            TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.BANNER, "NewPersonDetailProgressShow", "A-H0004-V0002", map, true);
            mActiviyProgressLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.new_person_eight).into(ivEightDay);
            mLearnChangeId = data.getLearnChangeId();
            // The new-person catalog helper is created only once a challenge exists (status not 0)
            // and only if no helper is set yet. Repeated progress loads therefore keep the
            // existing catalog list and its state.
            if (data.getStatus() != 0) {
                if (mCatalogListNormalHelp == null) {
                    mCatalogListNormalHelp = new CourseCatalogListNormalNewPersonHelp(getActivity(), mCourseId, mMuLuRecycle, 2, mLearnChangeId, false);
                    mCatalogListNormalHelp.setClassId(mClassId);
                    if (!TextUtils.isEmpty(mFirstPlayVedioId))
                        ((CourseCatalogListNormalNewPersonHelp) mCatalogListNormalHelp).setPlayFirstVideo(true, mFirstPlayVedioId);
                }
            }

            // Only days 1, 3, 5 and 7 have labels. For example, today at index 2 bolds day3
            // through key 3, while today at index 1 looks up key 2, finds nothing and bolds no
            // label.
            Map<Integer, TextView> dayMap = new HashMap<Integer, TextView>();
            dayMap.put(1, day1);
            dayMap.put(3, day3);
            dayMap.put(5, day5);
            dayMap.put(7, day7);

            List<ImageView> progressMap = new ArrayList<ImageView>();
            progressMap.add(ivProgress1);
            progressMap.add(ivProgress2);
            progressMap.add(ivProgress3);
            progressMap.add(ivProgress4);
            progressMap.add(ivProgress5);
            progressMap.add(ivProgress6);
            progressMap.add(ivProgress7);

            // The icons are drawn only when the list has exactly eight entries. The loop covers
            // the first seven; the eighth day is the image loaded above. A list of any other size
            // leaves the icons as they were.
            if (data.getList() != null && data.getList().size() == 8) {
                for (int i = 0; i < 7; i++) {
                    NewPersonTiaoZhanProgressResponse.TiaoZhanBean.ListBean bean = data.getList().get(i);
                    boolean today = bean.getIsToday() == 1;
                    //完成
                    if (bean.getCompleteStatus() == 1) {
                        // Completion wins over "today". For example, an entry that is both today
                        // and complete shows the done icon, and only today's incomplete entry
                        // shows the in-progress icon.
                        progressMap.get(i).setImageResource(R.mipmap.new_progress_done);
                    } else if (today) {
                        progressMap.get(i).setImageResource(R.mipmap.new_progress_ing);
                    } else {
                        progressMap.get(i).setImageResource(R.mipmap.new_progress_undone);
                    }

                    if (today) {
                        if (dayMap.get(i + 1) != null) {
                            dayMap.get(i + 1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }
                }
            }
            activityApplyCount.setText("参与人数: " + data.getApplyNum());
            // Defaults before the switch: countdown hidden and action button visible. Each status
            // case then overrides what it needs.
            countDown.setVisibility(View.GONE);
            activityBtLayout.setVisibility(View.VISIBLE);
            switch (data.getStatus()) {
                case 0:
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_progress);
                    activityDesc.setText("（挑战尚未开启！选择一个课程开始学习吧！");
                    mActivityBt.setText("");
                    break;
                case 1:
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_progress);
                    activityDesc.setVisibility(View.GONE);
                    countDown.setVisibility(View.VISIBLE);
                    activityBtLayout.setVisibility(View.GONE);
                    // The remaining time is the end stamp minus the server's now stamp. For
                    // example, end 100000 and now 96000 give 4000, which is not above 5000, so the
                    // countdown view is shown without being started.
                    long countDownTime = data.getEndTime() - data.getNowTime();
                    if (countDownTime > 5000) {
                        countDown.setCountdown(countDownTime);
                    }
                    break;
                case 2:
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_sucess);
                    activityDesc.setVisibility(View.VISIBLE);
                    activityDesc.setText("(恭喜获得800元奖学金！)");
                    activityApplyCount.setText("获奖人数: " + data.getReceiveNum());
                    // For a won challenge, a reward already claimed shows the view-reward style in
                    // red on a yellow background. An unclaimed reward keeps the default style with
                    // the claim text.
                    if (data.isReceiveFlag()) {
                        mActivityBt.setText("查看奖励");
                        mActivityBt.setTextColor(getResources().getColor(R.color.red_total));
                        activityBtLayout.setBackgroundResource(R.mipmap.new_person_yellow_bg);
                    } else {
                        mActivityBt.setText("领取奖励");
                    }
                    break;
                case 3:
                    activityTopTitle.setImageResource(R.mipmap.icon_tiaozhan_fail);
                    activityDesc.setVisibility(View.VISIBLE);
                    activityDesc.setText("(好可惜！挑战未在指定时间内完成)");
                    activityBtLayout.setVisibility(View.GONE);
                    break;
            }
            // The click handler acts only on status 2. A claimed reward opens its URL in a web
            // page. An unclaimed one opens the claim dialog, which gets this fragment as its
            // callback.
            final String awardsUrl = data.getReceiveUrl();
            activityBtLayout.setOnClickListener(v -> {
                if (data.getStatus() != 0) {
                    if (data.getStatus() == 2) {//挑战成功
                        if (data.isReceiveFlag()) {//已领取
                            WebViewActivity.start(mContext, awardsUrl, "");
                        } else {
                            NewPersonAGetDialog dialog = new NewPersonAGetDialog(mContext, data.getCourseId(), awardsUrl, VideoCourseBeforeBuyForNewPersonFragment.this);
                            dialog.show();
                        }
                    }

                }
            });
        }
    };

    @Override
    public int getlayoutId() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.fragment_video_before_buy_for_new_person;
    }

    public static VideoCourseBeforeBuyForNewPersonFragment newInstance() {
        return new VideoCourseBeforeBuyForNewPersonFragment();
    }

    @Override
    public void onReloadData() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void nextButtomClick() {
    }

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean dataBean, boolean showMiaoshaActivity) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Reads the launch extras, sizes the player area, attaches the presenters, restores
     * floating-window playback and replays a course that arrived before the view existed. Setting
     * mViewInited early lets the replayed setCoursBean do its UI work.
     */
    private synchronized void initView() {
        mFixedMarinView.initState(1);
        mTopGrayExpand.initState(2);

        allowWifiAutoPlay = SPUtils.getConfigBoolean("allow_wifi_play", true);

        mViewInited = true;
        mNewPersonActivityType = mActivity.getIntent().getIntExtra("new_person_type", 1);
        mFirstPlayVedioId = mActivity.getIntent().getStringExtra("play_vedioid");
        // A PLAYVIDEOINFO extra means playback should continue from the floating window.
        // smallInPlay then makes initFragmentAndVp give the catalog helper this video as its first
        // item.
        PlayVideoInfo info = (PlayVideoInfo) mActivity.getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if (info != null) {
            mPlayMessage = info;
            smallInPlay = true;
        } else {
            smallInPlay = false;
        }
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);

        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initView");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playContent.getLayoutParams();
        // Sizes the player container to a 16:9 height for portrait. onConfigurationChanged sets
        // the same height again when returning from landscape.
        params.height = PolyvScreenUtils.generateHeight16_9(getActivity());
        playContent.setLayoutParams(params);
        mProgressNewPersonPresenter = new TiaoZhanProgressNewPersonPresenter(getContext());
        mProgressNewPersonPresenter.attachView(newPersonTiaoZhanView);
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(getContext());
        // Continues the floating-window video inside this screen. Without a saved message, any
        // floating window is destroyed so two players never run at once.
        if (smallInPlay && mPlayMessage != null) {
            final IFloatWindowImpl floatWindow = FloatWindow.get("video");
            if (floatWindow == null) {
                UIUtils.destroyFloatWindow();
            }
            smallPlayVideoId = mPlayMessage.getVideoId();
            initVideoPlayerFragment(mPlayMessage);
        } else {
            UIUtils.destroyFloatWindow();
        }

        // setCoursBean may have been called before the view was bound. Replaying it here runs the
        // UI part now that mViewInited is true.
        if (mCourseInfo != null) {
            setCoursBean(mCourseInfo, mCourseIntegralInfo);
        }
        // Tag 1 marks playContent as being in the scroll layout and tag 2 as being in the fixed
        // slot. handlePlayerFiexed compares against this tag to skip moves that change nothing.
        playContent.setTag(1);

        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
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

                // Returning true consumes the touch, so the scroll view stops scrolling whenever
                // the gate is not 1.
                return mScrollViewTouchType != 1;
            }
        });

        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Pull-to-refresh is allowed only at the very top of both the app bar and the
                // scroll view, and only while the basic info layout is visible.
                bottomScrollHeight = scrollY;
                if (appBarScrollAbs == 0 && bottomScrollHeight == 0) {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        swipeDownView.setEnabled(true);
                    }
                } else {
                    swipeDownView.setEnabled(false);
                }
                LogUtil.d(TAG, "############" + "scrollY =" + scrollY + "   oldScrollY =" + oldScrollY
                        + "   scrollFirstChildHeight =" + v.getChildAt(0).getMeasuredHeight() + "  scrollHeight =" + v.getMeasuredHeight());
                // The recommend-view event is tracked once per fragment, the first time a scroll
                // happens while tab 1 is current.
                if (!recommendHasUpload && tabs.getCurrentTab() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(EventParameter.COURSE_ID, mCourseId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "CourseInfoRecommentView", "", map, true);
                    recommendHasUpload = true;
                }
                // Jumps larger than 400 px skip the rest, including tab selection. For example, a
                // tab click scrolling from 0 to 1200 leaves the tab the user picked in place.
                if (Math.abs(scrollY - oldScrollY) > 400) {
                    LogUtil.d(TAG, "##### jump SCROLL");
                    return;
                }
                // Reaching the top re-expands the basic layout hidden by handlePlayerFiexed. The
                // touch gate is set to 2 so dragging is blocked until the 600 ms animation's
                // callback sets it to 3. The first measured height is cached for later animations.
                if (scrollY == 0) {
                    mTopGrayExpand.showOrHidden(true);
                    if (mTopBasicLayout.getVisibility() == View.GONE) {
                        mScrollViewTouchType = 2;
                        mTopBasicLayout.setVisibility(View.VISIBLE);
                        if (mBasicLayoutHegiht == 0) {
                            mBasicLayoutHegiht = mTopBasicLayout.getMeasuredHeight();
                        }

                        AnimatorUtil2.animHeightToView(mTopBasicLayout, 0, mBasicLayoutHegiht, true, 600, callback);
                    }
                }
                mDetailPartHeight = mSubDetalHelp != null ? mSubDetalHelp.getHeight() : 0;


                // The tab follows the scroll position relative to the detail section's height. For
                // example, with mDetailPartHeight 1200: scrollY 1210 selects tab 1 if the bar has
                // at least two entries, scrollY 1160 selects tab 1 (the threshold is 1150), and
                // scrollY 1000 selects tab 0. A height of 0 means the section has not been
                // measured yet, so the tab is left unchanged.
                if (mDetailPartHeight > 0) {
                    if (scrollY >= mDetailPartHeight && tabs.getmDataSize() >= 2) {
                        tabs.setCurrentTab(1);
                    } else if (scrollY >= mDetailPartHeight - 50) {
                        tabs.setCurrentTab(1);
                    } else {
                        tabs.setCurrentTab(0);
                    }
                }
            }
        });
        isPlayerInScrollLayout = true;
        // May read 0 before the first layout pass. The app-bar listener measures again while it is
        // still 0.
        mPlayerLayoutHeight = playContent.getMeasuredHeight();
        LogUtil.d(TAG, "### mPlayerLayoutHeight =" + mPlayerLayoutHeight);
        mMarginViewHeight = getResources().getDimension(R.dimen.dp34);
        m10DpHeight = getResources().getDimension(R.dimen.dp10);
    }

    /**
     * The finish callback sets the touch gate to 3, so the next DOWN or UP on the scroll view
     * releases it back to 1.
     */
    private AnimatorUtil2.Callback callback = new AnimatorUtil2.Callback() {
        @Override
        public void onAnimationStart(boolean visible) {

        }

        @Override
        public void onAnimationFinish(boolean visible) {
            mScrollViewTouchType = 3;
        }
    };

    /**
     * Builds the tab bar. "详情" (details) is always present, and "目录" (catalog) is added only when
     * a catalog helper exists and has data. The catalog section's visibility follows the same
     * test, so tab 1 always has a section to scroll to.
     */
    private void initTabs() {
        List<String> titleList = new ArrayList<>();

        titleList.add("详情");
        if (!(null == (mCatalogListNormalHelp) || mCatalogListNormalHelp.emptyData())) {
            titleList.add("目录");
            mMuLuLayout.setVisibility(View.VISIBLE);
        } else
            mMuLuLayout.setVisibility(View.GONE);

        tabs.setTextCallBack(titleList, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String text, int position) {
                // Each tab click is tracked by matching the tab text, not its position, with the
                // course id and price or empty strings when no course is loaded.
                if (!TextUtils.isEmpty(text)) {
                    int detailIndex = text.indexOf("详情");
                    if (detailIndex != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011", map, true);
                    } else {
                        int muluIndex = text.indexOf("目录");
                        if (muluIndex != -1) {
                            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                            Map<String, Object> map = new HashMap<>();
                            map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                            map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009", map, true);
                        } else {
                            int recommendIndex = text.indexOf("推荐");
                            if (recommendIndex != -1) {
                                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                                Map<String, Object> map = new HashMap<>();
                                map.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                                map.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010", map, true);
                            }
                        }
                    }
                }
                // initTabs runs only from isAllSubViewHeightRet after that method has checked
                // mSubDetalHelp for null, so the height read here is available.
                mDetailPartHeight = mSubDetalHelp.getHeight();
                int SecondHeight = mDetailPartHeight;
                LogUtil.d(TAG, "### mDetailPartHeight =" + mDetailPartHeight + "  SecondHeight = " + SecondHeight);
                if (position == 0) {
                    // Scrolls to 2 rather than 0, which keeps the scroll listener's scrollY == 0
                    // branch, the one that re-expands the basic layout, from firing on a tab
                    // click.
                    myScrollView.scrollTo(0, 2);
                }else if (position == 1){
                    myScrollView.scrollTo(0, mDetailPartHeight);
                }else if (position == 2){
                    myScrollView.scrollTo(0, SecondHeight);
                }
            }
        });
        // 设置缺省字体
        tabs.setTextSize(18,18);
        tabs.setTextColors(R.color.cateTextColor, R.color.youhui_hui);
    }


    /**
     * Builds the detail helper into mSubDetailContentView. For mNewPersonActivityType other than 1
     * it also builds the B catalog helper here; for type 1 the catalog helper comes from the
     * challenge progress callback instead.
     */
    private void initFragmentAndVp(CourseBean courseBean) {
        viewPageFragments = new ArrayList<>();
        mStrings = new ArrayList<>();


        mSubDetalHelp = CourseDetailsHelp.newInstance(getActivity(), courseBean, mSubDetailContentView);

        if (mNewPersonActivityType != 1) {
            mActiviyProgressLayout.setVisibility(View.GONE);
            mCatalogListNormalHelp = new CourseCatalogListNormalNewPersonBHelp(getActivity(), courseBean, mMuLuRecycle, null);
        }
        if (mFragment == null) {
            // When the activity was opened with free play and an audition list exists, the first
            // audition video is converted into a directory item and handed to the catalog helper
            // as the audition to play.
            if (mActivity != null && mActivity.getClickFreePlay() && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                AuditionsVideo auditionsVideo = mAuditionsVideoList.get(0);
                CourseDirectoryItemInfo directoryItemInfo = new CourseDirectoryItemInfo();
                directoryItemInfo.setId(auditionsVideo.getVedioId() + "");
                directoryItemInfo.setVideoName(auditionsVideo.getVedioName());
                directoryItemInfo.setVideoDf(auditionsVideo.getVideoDf());
                directoryItemInfo.setChapterId(auditionsVideo.getChapterId());
                mCatalogListNormalHelp.setPlayShiXue(true, directoryItemInfo);
            }
        }

        mStrings.add("目录");
        mStrings.add("推荐");

        // Continues the floating-window video as the catalog's first shown item, but only when a
        // helper exists at this point.
        if (mPlayMessage != null && smallInPlay && mCatalogListNormalHelp != null)
            mCatalogListNormalHelp.initFirstShow(mPlayMessage);
    }

    @Override
    public boolean isAllSubViewHeightRet() {

        if (!isAdded()) return false;

        if (mSubDetalHelp == null || mCatalogListNormalHelp == null) return false;

        mDetailPartHeight = mSubDetalHelp.getHeight();
        mMuLuHeight = mCatalogListNormalHelp.getHeight();


        boolean allGot = false;

        if (mDetailPartHeight > 0  && mMuLuHeight  > 0)
            allGot = true;
        if (allGot) {
            initTabs();
        }
        return allGot;
    }

    /**
     * Registered once, from the first full setCoursBean pass. It ties the app-bar offset to
     * swipe-to-refresh, the tab background and the title bars that float over the player.
     */
    private void initAppbar() {

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                int absVerticalOffset = Math.abs(offset);
                LogUtil.d(TAG, "###  onOffsetChanged = " + offset + "  MAX =" + appbar.getTotalScrollRange());
                appBarScrollAbs = absVerticalOffset;
                int maxScroll = appbar.getTotalScrollRange();

                if (offset >= 0 && bottomScrollHeight == 0) {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        swipeDownView.setEnabled(true);
                    }
                } else {
                    swipeDownView.setEnabled(false);
                }

                // With a total range of 600, an offset of -600 sets the flag, while -599 or 0
                // clears it.
                if (offset == 0 || absVerticalOffset < maxScroll) {
                    appBarScrollMax = false;
                } else {
                    appBarScrollMax = true;
                }
                // Within 10 px of full collapse the tab strip turns white and shows its bottom
                // line. Further out the gray style is restored, but only while the basic layout is
                // visible.
                if (absVerticalOffset >= maxScroll - 10) {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tabBottomLine.setVisibility(View.VISIBLE);
                } else {
                    if (mTopBasicLayout.getVisibility() == View.VISIBLE) {
                        tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f3f5f7));
                        tabBottomLine.setVisibility(View.INVISIBLE);
                    }
                }

                if (isPlayerInScrollLayout) {

                    //View 高度 偏移量 > this后，showOrHide为true，否则为false
                    if (absVerticalOffset + mMarginViewHeight > maxScroll + 20) {
                        mFixedMarinView.showOrHidden(true);
                    } else {
                        mFixedMarinView.showOrHidden(false);
                    }

                    if (mPlayerLayoutHeight == 0) {
                        mPlayerLayoutHeight = playContent.getMeasuredHeight();
                    }
                    if (mPlayerLayoutHeight > 0) {
                        // Three bands based on the player height, using integer halving. With a
                        // height of 600: offsets 300 to 600 show the top play bar at alpha
                        // offset/600 (450 gives 0.75); below 300 the bar is hidden and the
                        // over-player buttons return; above 600 the bar is fully opaque.
                        if (absVerticalOffset >= mPlayerLayoutHeight / 2 && absVerticalOffset <= mPlayerLayoutHeight) {
                            float alpha = 1.0f * absVerticalOffset / mPlayerLayoutHeight;
                            mTopPlayBtLayout.setVisibility(View.VISIBLE);
                            mTopPlayBtLayout.setAlpha(alpha);
                            mOutTitleBg.showOrHidden(true);
                            mTopGrayExpand.showOrHidden(true);
                            mTitleOutLayout.setVisibility(View.VISIBLE);
                            down2Bg.showOrHidden(false);
                            share2Bg.showOrHidden(false);
                            back2Bg.showOrHidden(false);

                        } else if (absVerticalOffset < mPlayerLayoutHeight / 2) {
                            mTopPlayBtLayout.setVisibility(View.INVISIBLE);
                            mOutTitleBg.showOrHidden(false);
                            // The outer title is removed only when the player controls are hidden
                            // and the app bar is almost fully expanded. Otherwise it stays for the
                            // controls.
                            if (!mIsPlayerUiShow && absVerticalOffset < 10)
                                mTitleOutLayout.setVisibility(View.GONE);
                            down2Bg.showOrHidden(true);
                            share2Bg.showOrHidden(true);
                            back2Bg.showOrHidden(true);
                        } else if (absVerticalOffset > mPlayerLayoutHeight) {
                            mTopPlayBtLayout.setVisibility(View.VISIBLE);
                            mTopPlayBtLayout.setAlpha(1.0f);
                            mOutTitleBg.showOrHidden(true);
                            mTitleOutLayout.setVisibility(View.VISIBLE);
                            down2Bg.showOrHidden(false);
                            share2Bg.showOrHidden(false);
                            back2Bg.showOrHidden(false);
                        }
                    }
                } else {
                    // With the player in the fixed slot, the gray expand view hides once the
                    // offset plus dp10 passes the range plus 10, that is near full collapse.
                    if (absVerticalOffset + m10DpHeight > maxScroll + 10) {
                        mTopGrayExpand.showOrHidden(false);
                    } else {
                        mTopGrayExpand.showOrHidden(true);
                    }
                }
            }
        });

        // Forcing canDrag to true lets the app bar be dragged directly even when the behavior
        // would otherwise refuse the drag.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            // 设置拖动监听
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {  // 设置滑动控制
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }

    }


    @OnClick({R.id.iv_down, R.id.iv_down_2, R.id.iv_share, R.id.iv_share_2, R.id.tv_bottom_button, R.id.top_play_bt_layout,
            R.id.zixun_layout, R.id.main_teacher_layout, R.id.shixue_bt, R.id.play_bt_layout, R.id.iv_back, R.id.iv_back_2,
            R.id.re_play_bt, R.id.join_study_bt, R.id.iv_play_cover_video, R.id.shou_cang_layout, R.id.zhidui_layout,
            R.id.jifen_dikou_layout, R.id.rl_go_activity, R.id.ll_bottom_full_pay, R.id.ll_bottom_advance, R.id.allow_tuisong})
    public void onViewClicked(View view) {
        // Clicks before initView finishes are ignored, because most branches need bound views and
        // the helpers.
        if (!mViewInited) return;
        switch (view.getId()) {
            case R.id.allow_tuisong:
                showOpenDialog();
                break;
            case R.id.iv_back:
            case R.id.iv_back_2:
                getActivity().finish();
                break;
            case R.id.iv_down:
            case R.id.iv_down_2:
                if (mActivity != null) {
                    mActivity.toDowmManage();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                break;
            // Starts the cover video on the first tap only. Once a player exists, this button does
            // nothing.
            case R.id.iv_play_cover_video:
                if (mFragment == null) {
                    initVideoPlayerFragmentForCoverVideo(mCourseInfo.getCoverVideo(), 0);
                    initCoverVideo();
                }
                break;
            case R.id.iv_share:
            case R.id.iv_share_2: {
                showShareDialog(mCourseInfo, detailMiaoShaView);
                Map<String, Object> map = new HashMap<>();
                map.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                map.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                map.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                map.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                map.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0003", map, true, "分享");
                }
                break;
            }
            case R.id.jifen_dikou_layout:
            case R.id.zhidui_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    TaskCenterActivity.start(getActivity());
                }
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0015");
                break;
            case R.id.join_study_bt:
                clickStarVod();
                break;
            // The advance and full-pay buttons differ only in the pay type they store on the host
            // activity before clickStarVod. Logged-out users are sent to login and nothing is
            // stored.
            case R.id.ll_bottom_advance:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    break;
                }
                isAdvancePay = true;
                autoPlay = true;
                ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                clickStarVod();
                break;
            case R.id.ll_bottom_full_pay:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    break;
                }
                isAdvancePay = false;
                autoPlay = true;
                ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                clickStarVod();
                break;
            case R.id.main_teacher_layout: {
                Map<String, Object> map = new HashMap<>();
                map.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018", map, true);
                if (SPUtils.getIsLogin()) {
                    P2PMessageActivity.startFromDetail(mContext, mainTeacherChatId, mainTeacherNick);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            }
            // Checked in order: login; an existing play message, which is resumed; an audition
            // still allowed, which plays through the catalog; and otherwise clickStarVod.
            case R.id.play_bt_layout:
                if (!SPUtils.getIsLogin()) {
                    OneKeyLoginUtil.getInstance().showOneKeyLogin(mActivity, "", "", null, "");
                    break;
                }
                if (mPlayMessage != null) {
                    initVideoPlayerFragment(mPlayMessage);
                    if (mCatalogListNormalHelp != null) {
                        mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                    }
                    return;
                }
                if (!mAuditionEnd && mCanAuditions) {
                    mCatalogListNormalHelp.startPlayOneVideo();
                    return;
                }
                autoPlay = true;
                clickStarVod();
                CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "录播课程");
                break;
            case R.id.re_play_bt:
                if (mFragment != null) {
                    mFragment.rePlay();
                }
                break;
            case R.id.rl_go_activity:
                // Opens the activity page only for the one red-packet activity id compared here
                // and a non-empty URL. Other ids do nothing.
                if ("3700".equals(mRedPacketActivityId) && !StringUtil.isEmpty(mActivityUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", mActivityUrl);
                    intent.putExtra("isNeedHindTitle", false);
                    mContext.startActivity(intent);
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
            // While the like state is unknown (-1) the host is asked with 2. Otherwise the state
            // is flipped: 0 sends 1 and 1 sends 0.
            case R.id.shou_cang_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    break;
                }
                if (mIsLikeType == -1) {
                    ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                    break;
                }
                ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, mIsLikeType != 0 ? 0 : 1);
                break;
            case R.id.top_play_bt_layout: {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mActivity);
                    break;
                }
                // The tag set by setTopPlayBtTag picks the action, defaulting to 1 when unset. 1
                // starts the cover video and advances to 2 or 3; 2 plays the first audition; 3
                // goes through clickStarVod; 4 resumes playback and hides the cover.
                int playTag = 1;
                if (mTopPlayBtLayout.getTag() != null) {
                    playTag = (int) mTopPlayBtLayout.getTag();
                }
                switch (playTag) {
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
                        // After starting the cover video or an audition, the player moves to the
                        // fixed slot so it stays visible while the page scrolls.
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
                        if (ivCover != null) {
                            ivCover.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            }
            case R.id.tv_bottom_button:
                //报名领奖
                Map<String, Object> properties = new HashMap<>();
                properties.put("course_id", mCourseId);
                TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.CLICK, "VideoCourseBeforeBuyForNewPersonFragment", "A-H0004-E0002", properties, "", true);
                if (SPUtils.getIsLogin()) {
                    autoPlay = true;
                    clickStarVod();
                } else {
                    OneKeyLoginUtil.getInstance().showOneKeyLogin(mActivity, "", "", null, "");
                }
                break;
            case R.id.zixun_layout: {
                // The extra report and tracking run only for courses whose quality is "1". The
                // consult dialog itself opens for any logged-in user.
                if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getQuality()) && "1".equals(mCourseInfo.getQuality())) {
                    String valString = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10056.getValue(), "精品小课-咨询", null, getContext());
                    DataReportNew.getInstance().uploadDatasNew(valString, true);
                    Map<String, Object> map = new HashMap<>();
                    map.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0001", map, true);
                }
                if (SPUtils.getIsLogin()) {
                    new CourseSeekDialog(getContext(), mCourseInfo).show();
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo info) {
        if (isAdded() && mCatalogListNormalHelp != null) {
            mCatalogListNormalHelp.startPlayFixedVideo(info);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mFragment != null && mFragment.isFullScreen()) {
            mFragment.onClickSwitchScreen();
            return true;
        }
        getActivity().finish();

        return true;
    }

    @Override
    public void checkedAndPlay(PlayVideoInfo playVideoInfo) {
        // Any floating window is destroyed before playing here, so only one player runs.
        UIUtils.destroyFloatWindow();
        initVideoPlayerFragment(playVideoInfo);
    }

    @Override
    public void vodPlaySuccess(String vodId) {
        if (mShiXueAdapter != null) {
            mShiXueAdapter.setPlayingVodId(vodId);
        }
    }


    /**
     * Needs mFragment to exist, so it is called right after initVideoPlayerFragmentForCoverVideo.
     * It wires the two buttons shown over the cover and labels the right one from mCanAuditions.
     */
    private void initCoverVideo() {
        mFragment.setCoverVedioLayout(coverVideoLayout, ivCover, ivIconCoverLeft, tvCoverLeftText);
        coverLeftBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag or a tag of 1 replays the cover video from position 0. Any other tag
                // resumes playback through startVod. Both hide the cover overlay.
                if (coverVideoLayout.getTag() != null && (Integer) coverVideoLayout.getTag() != 1) {
                    mFragment.startVod();
                    coverVideoLayout.setVisibility(View.GONE);
                    if (ivCover != null) {
                        ivCover.setVisibility(View.GONE);
                    }
                } else {
                    mFragment.setCoverVideoSeekTo0();
                    mFragment.playCoverVideo();
                    coverVideoLayout.setVisibility(View.GONE);
                    if (ivCover != null) {
                        ivCover.setVisibility(View.GONE);
                    }
                }
            }
        });
        coverRightBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a logged-in user the right button starts the first audition when auditions
                // are allowed and opens the order page otherwise.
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
     * Converts the first audition video into a directory item and plays it through the catalog
     * helper. It does nothing when there is no helper or no audition video.
     */
    private void shiXueFirst() {
        if (mCatalogListNormalHelp != null) {
            if (mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                AuditionsVideo auditionsVideo = mAuditionsVideoList.get(0);
                CourseDirectoryItemInfo directoryItemInfo = new CourseDirectoryItemInfo();
                directoryItemInfo.setId(auditionsVideo.getVedioId() + "");
                directoryItemInfo.setVideoName(auditionsVideo.getVedioName());
                directoryItemInfo.setVideoDf(auditionsVideo.getVideoDf());
                directoryItemInfo.setChapterId(auditionsVideo.getChapterId());
                mCatalogListNormalHelp.startPlayFixedVideo(directoryItemInfo);
                coverVideoLayout.setVisibility(View.GONE);
                if (ivCover != null) {
                    ivCover.setVisibility(View.GONE);
                }
            }
        }
    }

    private void checkAuditionAfterAuth() {
        if (mCourseInfo != null && "1".equals(mCourseInfo.getAuditions())) {
            mCanAuditions = true;
            if (mFragment != null) {
                mFragment.setmCanAuditions(true);
            }
        }
    }

    /**
     * Creates the player once for the cover-video URL and start position. Later calls reuse it.
     * Cover playback is never an audition and never a bought course, so both flags are cleared on
     * every call.
     */
    private synchronized void initVideoPlayerFragmentForCoverVideo(String coverVeidoUrl, int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(mCourseId, mCourseInfo.getClassId(), coverVeidoUrl, position, mCourseInfo);
            mFragment.setCallBack(this);
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        }
        if (mCourseInfo != null) {
            mCanAuditions = false;
            mFragment.setmCanAuditions(mCanAuditions);
        }
        mFragment.setIsBuyCourse(false);
        if (ivCover != null) {
            ivCover.setVisibility(View.GONE);
        }
        titleHide.setVisibility(View.GONE);
    }

    private void initVideoPlayerFragment(final PlayVideoInfo info) {
        // Records the study first, so mIsStart is set before isShowFloatWindow may read it.
        initRecord(info);
        mPlayMessage = info;
        if (mIsBuyCourse != null)
            mPlayMessage.setBuy(mIsBuyCourse);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            // A new player is created at the info's saved position. An existing one switches
            // source through play() and has its download id and title updated.
            mFragment = VideoPlayerFragment.newInstance(info, false, 4, info.getCurrentPosition(), mCourseInfo);
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
            mFragment.setCallBack(this);
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        } else {
            mFragment.play(info.getCurrentPosition(), info.getVid(), info.getBitrate(), false, info.getClassId(), info.getChapterId(), info.getVideoId(), info.getTitle());
            mFragment.setPolyvDownloadInfo(info.getVideoId());
            mFragment.setTitle(info.getTitle());
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
        }
        // The audition flag follows the course's auditions field and is set on the player only
        // when a course is loaded.
        if (null != mCourseInfo) {
            if ("1".equals(mCourseInfo.getAuditions())) {
                mCanAuditions = true;
            } else {
                mCanAuditions = false;
            }
            mFragment.setmCanAuditions(mCanAuditions);
        }

        if (null != iv_down) {
            mFragment.setCanLandDown(iv_down.getVisibility());
        }
        mFragment.setIsBuyCourse(false);
        if (ivCover != null)
            ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);
    }

    /**
     * Marks that playback started, which enables the floating window on exit. The study record is
     * added only on the first play, and the mobile-data toast appears only when the device is
     * online but not on Wi-Fi.
     */
    private void initRecord(PlayVideoInfo info) {
        mIsStart = true;
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(info.getCourseId(), info.getClassId());
            mIsFirstPlay = true;
            if ((!UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext()))) {
                ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
            }
        }

    }

    @Override
    public void onVideoPause(boolean pauseByUser) {
        if (pauseByUser) {
            if (mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                setTopPlayBtTag(2);
            } else {
                setTopPlayBtTag(3);
            }
        } else {
            setTopPlayBtTag(4);
        }
        handlePlayerFiexed(true, false);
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
    public void onCompeletion(boolean puased) {
        handlePlayerFiexed(true, false);
        if (puased) {
            if (mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                setTopPlayBtTag(2);
            } else {
                setTopPlayBtTag(3);
            }
        } else {
            setTopPlayBtTag(3);
        }

    }

    @Override
    public void onPrepared() {
        mTitleOutLayout.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUiHiden(boolean isHide) {
        mIsPlayerUiShow = !isHide;
        // While the cover image is visible the title bars are left alone. When the player is in
        // the scroll layout, the outer title hides only near full expansion.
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

        } else {
            // Showing controls brings back the title that matches the player's container in
            // portrait. In landscape both titles stay hidden.
            if (mIsPotrait) {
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
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtil.d(TAG, "onConfigurationChanged");
        // Landscape fills the window height, hides the bottom bar and host overlays, disables
        // refresh and forces the player into the fixed slot even though mIsPotrait is already
        // false.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsPotrait = false;
            swipeDownView.setEnabled(false);
            handlePlayerFiexed(false, true);
            mTitleOutLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            params.height = DensityUtil.getWindowHeight(getActivity());
            playContent.setLayoutParams(params);

            ((CourseInfoActivity) getActivity()).setAdImgVisible(false);
            ((CourseInfoActivity) getActivity()).setHomeBaoLaoutVisible(false);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsPotrait = true;
            // Back in portrait, the player stays in the fixed slot only while the player reports
            // state 1. With no player, or any other state, it returns to the scroll layout.
            handlePlayerFiexed(mFragment == null || mFragment.getPlayState() != 1, true);
            mBottomLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            params.height = PolyvScreenUtils.generateHeight16_9(getActivity());
            playContent.setLayoutParams(params);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(true);
            ((CourseInfoActivity) getActivity()).setHomeBaoLaoutVisible(true);
        }
    }

    /**
     * Updates the title bars first, then moves playContent between containers. The move is skipped
     * when the tag already matches. It also requires portrait unless dontCarePortraitOrLandsacp is
     * true. For example, tag 2 with isScrollLayout true moves the player back, while tag 1 returns
     * early.
     */
    private void handlePlayerFiexed(boolean isScrollLayout, boolean dontCarePortraitOrLandsacp) {
        if (isScrollLayout) {
            if (mIsPlayerUiShow) {
                mTitleOutLayout.setVisibility(View.VISIBLE);
            }
            mTitleLayout.setVisibility(View.GONE);
        } else {
            if (mIsPlayerUiShow) {
                if (mIsPotrait)
                    mTitleLayout.setVisibility(View.VISIBLE);
                else
                    mTitleLayout.setVisibility(View.GONE);
            }
            mTitleOutLayout.setVisibility(View.GONE);
            mFixedMarinView.showOrHidden(false);
        }

        int originalTag = 1;
        if (playContent.getTag() != null) {
            originalTag = (int) playContent.getTag();
        }

        boolean isStatusSame = (isScrollLayout && originalTag == 1) || (!isScrollLayout && originalTag == 2);
        if (isStatusSame) {
            LogUtil.d(TAG, "##### handlePlayerFiexed isStatusSame");

            return;
        }
        if (dontCarePortraitOrLandsacp || mIsPotrait) {
            isPlayerInScrollLayout = isScrollLayout;
            if (isPlayerInScrollLayout) {
                mTopFixedLayout.removeView(playContent);
                mTopScrollLayout.addView(playContent);
                playContent.setTag(1);

                // Returning to a fully collapsed app bar hides the basic layout and nudges the
                // scroll by 3 px, so the scroll listener runs with a non-zero position before the
                // app bar re-expands without animation.
                if (appBarScrollMax) {
                    mTopBasicLayout.setVisibility(View.GONE);
                    baisLayoutGoneTime = System.currentTimeMillis();
                    myScrollView.scrollBy(0, 3);
                }
                appbar.setExpanded(true, false);
            } else {
                mTopScrollLayout.removeView(playContent);
                mTopFixedLayout.addView(playContent);
                playContent.setTag(2);
                // The fixed slot expands the app bar with animation, so the page header is shown
                // again.
                appbar.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the default new-person type shows the push-permission hint, and it is checked again
        // on each resume so it reflects changes made in system settings.
        if (mNewPersonActivityType == 1) {
            handleCheckPush();
        }
    }

    /**
     * Shows the push hint while notifications are disabled and hides it once they are enabled.
     */
    private void handleCheckPush() {
        if (Utils.isNotiEnabled(getContext())) {
            allowTuiSong.setVisibility(View.GONE);
        } else {
            allowTuiSong.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setIsLikeCourse(int isLike, int count) {
        mIsLikeType = isLike;
        if (isLike == 0) {
            ivShouCang.setImageResource(R.mipmap.icon_liking);
        } else {
            ivShouCang.setImageResource(R.mipmap.icon_like_gray);
        }
        tvShouCangText.setTextColor(isLike == 0 ? getResources().getColor(R.color.yellow_fe8f01) : getResources().getColor(R.color.gray_a1a1a3));
    }

    @Override
    public CourseCatalogListAbstract getCatelogNormalHelp() {
        return mCatalogListNormalHelp;
    }

    @Override
    public VideoPlayerFragment getMPlayerFragment() {
        return mFragment;
    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        swipeDownView.setRefreshing(true);
        if (null != mActivity)
            mActivity.refresh();
    }

    @Override
    public synchronized void checkAuthSuccess(String placementStatus, String authentication, String status, boolean success, String message, boolean isFirstCheck) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment checkAuthSuccess");
        placementStatus_ac = placementStatus;
        sign_ac = authentication;
        status_ac = status;
        mBackVideo = isFirstCheck;
        checkAuthSuccessDone = true;
        initAuthParams();
    }

    @Override
    public void initAuthParams() {
        // Runs at most once, and only after both the sign-up check and initView. buttonNext 2
        // makes clickStarVod play from the catalog.
        if (!checkAuthSuccessDone || !mViewInited || hasInitAuth) return;
        buttonNext = 2;
        buttonHint = "开始学习";
        mIsBuyCourse = true;
        // When a reserve price exists, isNeedShowAdvanceView shows the advance and full-pay pair
        // instead, and the text is not applied.
        setGreenButton("开始学习");
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initAuthParams");
        if (!isJiFenDirectCourse)
            initActivity();
        if (mPlayMessage != null)
            mPlayMessage.setBuy(mIsBuyCourse);
        if (mFragment != null) {
            mFragment.setIsBuyCourse(mIsBuyCourse);
        }
        if (mActivity != null)
            mActivity.setButtonNext(buttonNext);
        hasInitAuth = true;
    }

    @Override
    public void setCoursBean(CourseBean item, CourseIntegralInfo courseIntegralInfo) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment setCoursBean");
        mCourseInfo = item;
        mCourseIntegralInfo = courseIntegralInfo;
        // For example, state true with canExchange 0 and no direct exchange gives
        // mHasJiFenActivity true and mJiFenLow 0. A direct-exchange course with state false sets
        // neither flag.
        if (courseIntegralInfo != null) {
            isJiFenDirectCourse = courseIntegralInfo.isJiFenDirectCourse() && courseIntegralInfo.isState();
            mHasJiFenActivity = isJiFenDirectCourse ||
                    (courseIntegralInfo.isState() && courseIntegralInfo.getCanExchange() == 0);
            if (mHasJiFenActivity) {
                mJiFenLow = courseIntegralInfo.getCanExchange();
            }
        }
        mCourseId = mCourseInfo.getCourseId();
        mClassId = mCourseInfo.getClassId();
        mReservePrice = mCourseInfo.getReservePrice();
        mIsNewModelCourse = mCourseInfo.getIsNewModelCourse();
        // Runs after mClassId and mCourseId are assigned above, since the download check sends
        // both.
        checkDownloadButton();
        // A course is treated as free only when its type equals the literal compared here and its
        // pay type is "0". Every other course is treated as paid and gets the price display.
        if ("5311".equals(mCourseInfo.getCourseType()) && "0".equals(mCourseInfo.getPayType())) {
            isVipCourses = false;
        } else {
            isVipCourses = true;
        }
        if (mViewInited) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(EventParameter.COURSE_ID, mCourseId);
            TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.BANNER, "VideoCourseBeforeBuyForNewPersonFragment", "A-H0004-V0001", properties, true);
            if (mNewPersonActivityType == 1)
                mProgressNewPersonPresenter.getNewPersonTiaoZhanProgress(1);
            // The cover link from the host activity is preferred, with the course's own cover
            // video as fallback. The host's saved play time is the start position.
            String link = mActivity.getmCoverVideoLink();
            if (TextUtils.isEmpty(link)) {
                link = mCourseInfo.getCoverVideo();
            }
            int position = mActivity.getmCoverVideoPlayTime();
            // The cover player is created automatically only when none exists, a link exists,
            // BackStayService.NET_WORK_TYPE equals 2 and the Wi-Fi auto-play setting is on.
            if (mFragment == null && mActivity != null && !TextUtils.isEmpty(link)) {
                if (BackStayService.NET_WORK_TYPE == 2 && allowWifiAutoPlay) {
                    initVideoPlayerFragmentForCoverVideo(link, position);
                    initCoverVideo();
                }
            }
            // From here on the course reports auditions as "0", so the later checks for "1" in
            // this method take their else branches.
            mCourseInfo.setAuditions("0");
            if (swipeDownView != null && swipeDownView.isRefreshing())
                swipeDownView.setRefreshing(false);
            // A non-null detail helper means setup already ran, so only the catalog data is
            // reloaded. Otherwise refresh, the app bar, the helpers and the sign-up state are set
            // up for the first time.
            if (mSubDetalHelp != null) {
                if (mCatalogListNormalHelp != null)
                    mCatalogListNormalHelp.reloadListData();
            } else {
                swipeDownView.setOnRefreshListener(this);
                initAppbar();
                initFragmentAndVp(mCourseInfo);
                initAuthParams();
            }
            // With a cover video, the top play button starts at tag 1 (play cover). Without one it
            // starts at 2 when auditions exist, and at 3 otherwise.
            if (!TextUtils.isEmpty(link)) {
                coverVideoBt.setVisibility(View.VISIBLE);
                shixue_bt.setVisibility(View.GONE);
                play_bt_layout.setVisibility(View.GONE);
                setTopPlayBtTag(1);
            } else {
                coverVideoBt.setVisibility(View.GONE);
                if ("1".equals(mCourseInfo.getAuditions()) && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                    shixue_bt.setVisibility(View.VISIBLE);
                    play_bt_layout.setVisibility(View.GONE);
                    setTopPlayBtTag(2);
                } else {
                    shixue_bt.setVisibility(View.GONE);
                    play_bt_layout.setVisibility(View.VISIBLE);
                    setTopPlayBtTag(3);
                }
            }
            TeacherInfo mainTeacherInfo = mCourseInfo.getMainTeacherInfo();
            // The teacher chat entry shows only when the main teacher has a uid. The uid and name
            // are kept for the P2P chat opened by the click handler.
            if (mainTeacherInfo == null || TextUtils.isEmpty(mainTeacherInfo.getTeacherUid())) {
                mainTeacherLayout.setVisibility(View.GONE);
            } else {
                mainTeacherLayout.setVisibility(View.VISIBLE);
                mainTeacherChatId = mainTeacherInfo.getTeacherUid();
                mainTeacherNick = mainTeacherInfo.getTeacherName();
            }

            // The consult entry shows when either a phone number or a QQ number is set.
            if (TextUtils.isEmpty(mCourseInfo.getPhone()) && TextUtils.isEmpty(mCourseInfo.getQq())) {
                ziXunLayout.setVisibility(View.GONE);
            } else {
                ziXunLayout.setVisibility(View.VISIBLE);
            }
            if(getActivity() != null && !TextUtils.isEmpty(mCourseId)) {
                ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
            }
            PicassoHelp.initDefaultImage(mCourseInfo.getCover(), ivCover);
            course_name.setText(mCourseInfo.getTitle());

            if ("1".equals(mCourseInfo.getAuditions())) {
                mCanAuditions = true;
            } else {
                mCanAuditions = false;
            }

            zhiDuiLayout.setVisibility(View.GONE);
            // For example, a paid course with price "99" and original "199" shows ¥99 with a
            // struck-through ¥199. A direct-exchange course shows points plus optional cash, with
            // the struck-through integral money.
            if (isVipCourses) {
                tv_price_high.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_free_tag.setVisibility(View.GONE);
                if (isJiFenDirectCourse || !TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
                    tv_price_high.setVisibility(View.VISIBLE);
                    if (isJiFenDirectCourse) {
                        zhiDuiLayout.setVisibility(View.VISIBLE);
                        // Exceptions while formatting the points price are swallowed, which leaves
                        // tv_price as it was.
                        try {
                            PriceTextView.setTextPriceDetailForJiFen(mCourseIntegralInfo.getExchangeIntegral() + "积分",
                                    TextUtils.isEmpty(mCourseIntegralInfo.getNeedPayMoney()) ? "" : "+" +
                                            mCourseIntegralInfo.getNeedPayMoney() + "元", tv_price);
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
                tv_price.setVisibility(View.GONE);
                tv_free_tag.setVisibility(View.VISIBLE);
                tv_price_high.setVisibility(View.GONE);
            }
            jifenDiKouLayout.setVisibility(View.GONE);
            if (!isJiFenDirectCourse && mHasJiFenActivity && mCourseIntegralInfo != null && !mActivity.courseHasActivity()) {
                diKouMoney.setText(mCourseIntegralInfo.getPayMoney());
            }

            // Type 1 appends the sign-up suffix to the count. Any other type shows the text as
            // sent.
            apply_count.setText(1 == mCourseInfo.getApplyNumNewType() ? mCourseInfo.getApplyNumNew() + "人已报名" : mCourseInfo.getApplyNumNew());
            TeacherInfo teacher = mCourseInfo.getMainTeacherInfo();
            if (null != teacher) {
                tv_teacher_name.setText(teacher.getTeacherName());
            }
            // Scores of 0 or below are shown as 5, both on the rating bar and as text.
            float courseScore = 5;
            if (item != null) {
                if (item.getScore() > 0) {
                    courseScore = item.getScore();
                }
            }
            course_evalution_rating_bar.setSelectedNumber(courseScore);
            tv_course_evalution.setText(String.valueOf(courseScore));


            List<AuditionsVideo> auditionsVideos = new ArrayList<>();
            if (auditionsVideos.size() > 0) {
                List<AuditionsVideo> subVideos = auditionsVideos;
                if (subVideos.size() > 3) {
                    subVideos = subVideos.subList(0, 3);
                }
                mShiXueLayout.setVisibility(View.VISIBLE);
                mShiXueAdapter = new DetailShiXueAdapter(mContext, subVideos);
                if (smallPlayVideoId != null) {
                    mShiXueAdapter.setPlayingVodId(smallPlayVideoId);
                }
                mShiXueListView.setAdapter(mShiXueAdapter);
                mShiXueListView.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View parent, View view, int position) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                        } else {
                            System.out.println("##### vodid" + mShiXueAdapter.getVodId(position));
                            AuditionsVideo courseItemVideoMp4 = mShiXueAdapter.getItem(position);
                            if (courseItemVideoMp4 != null) {
                                PlayVideoInfo playVideoInfo = new PlayVideoInfo(null, 0, courseItemVideoMp4.getVedioName(), null, null, courseItemVideoMp4.getChapterId(), courseItemVideoMp4.getVedioId() + "");
                                playVideoInfo.setVideoDf(courseItemVideoMp4.getVideoDf());
                                EventBus.getDefault().postSticky(new MessageEventPlay(playVideoInfo, EventConstant.CLICK_NEXT_VOD));
                            }
                        }
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20005);
                    }
                });

            } else {
                mShiXueLayout.setVisibility(View.GONE);
            }


            mViewPage.setScrollble(true);
            // The previous page listener is removed before a new one is added, so repeated
            // setCoursBean calls do not stack listeners.
            if (mPageChangeListener != null)
                mViewPage.removeOnPageChangeListener(mPageChangeListener);
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                    LogUtil.d(TAG, "### position = " + position);
                    for (int i = 0; i < mInicateViews.size(); i++) {
                        mInicateViews.get(i).setEnabled(i == position);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInicateViews.get(i).getLayoutParams();
                        params.width = (int) (i == position ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                        mInicateViews.get(i).setLayoutParams(params);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    LogUtil.d(TAG, "### state = " + state);
                }
            };
            mViewPage.addOnPageChangeListener(mPageChangeListener);
        }

        // Runs even before the view exists, so a player created earlier gets the audition flag of
        // the latest course.
        if (mFragment != null)
            mFragment.setmCanAuditions(mCanAuditions);
    }


    private void initActivity() {
    }

    @Override
    public void onNextPlay() {
    }

    @Override
    public void setPlayMessage(PlayVideoInfo info) {
        mPlayMessage = info;
    }

    /**
     * The tag is stored on the view for the top play click handler. Tags 2 and 3 share the same
     * label but lead to different actions.
     */
    public void setTopPlayBtTag(int tag) {
        LogUtil.d(TAG, "### setTopPlayBtTag tag =" + tag);
        mTopPlayBtLayout.setTag(tag);

        switch (tag) {
            case 1:
                mTopPlayBtDesc.setText("开始播放");
                break;
            case 2:
                mTopPlayBtDesc.setText("开始学习");
                break;
            case 3:
                mTopPlayBtDesc.setText("开始学习");
                break;
            case 4:
                mTopPlayBtDesc.setText("继续播放");
                break;
        }

    }

    /**
     * buttonNext picks the action. 1 opens the order page, tracks it and saves the current price;
     * 2 plays the first video through the catalog; 3 applies for the course. Logged-out users go
     * to login first.
     */
    private void clickStarVod() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            switch (buttonNext) {
                case 1:
                    mActivity.goSubmintOrder();
                    Map<String, Object> map = new HashMap<>();
                    map.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    map.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                    SPUtils.saveConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, mCourseInfo.getPrice());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0002", map, true);
                    break;
                case 2:
                    if (mCatalogListNormalHelp != null) {
                        mCatalogListNormalHelp.startPlayOneVideo();
                    }
                    break;
                case 3:
                    mActivity.studentApply(mCourseInfo.getCourseId(), mCourseInfo.getClassId());
                    break;
            }
        }

    }

    /**
     * Does nothing when isNeedShowAdvanceView has switched to the advance and full-pay pair.
     */
    private void setGreenButton(String desc) {
        if (isNeedShowAdvanceView()) return;
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText(desc);
    }

    private void setRedButton(String desc) {
        if (isNeedShowAdvanceView()) return;
        // For a direct-exchange course, canExchange 1 shows the not-enough-points label and 3 the
        // out-of-stock label, both in the gray style. Any other value shows the red button with
        // the given text.
        if (isJiFenDirectCourse) {
            if (mCourseIntegralInfo.getCanExchange() == 1) {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                tvBottomButton.setText("积分不足");
            } else if (mCourseIntegralInfo.getCanExchange() == 3) {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                tvBottomButton.setText("库存不足");
            } else {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
                tvBottomButton.setText(desc);
            }
        } else {
            llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
            tvBottomButton.setText(desc);
        }

    }

    private void setGrayButton(String desc) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(desc);
    }

    public void checkDownloadButton() {
        // Logged-out users never see the download buttons. Otherwise the buttons are hidden only
        // when the server answers with status "-1". Network errors, errors, other statuses and
        // empty data all show them.
        if (!SPUtils.getIsLogin()) {
            if (iv_down != null) {
                iv_down.setVisibility(View.GONE);
                out_down_layout_2.setVisibility(View.GONE);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("classId", mClassId);
        map.put("courseId", mCourseId);
        ApiHelper.checkDownloadButton(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (null != response) {
                    JSONObject data = response.optJSONObject("data");
                    if (null != data) {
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
            public void onOtherStatus(String code, JSONObject response) {
                if (iv_down != null) {
                    iv_down.setVisibility(View.VISIBLE);
                    out_down_layout_2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Leaving the screen finishes the activity in every path once the activity is alive. Playback
     * that started, with a message and floating play allowed, continues in a floating window.
     * Otherwise a non-cover video's info is saved and its view destroyed.
     */
    public void isShowFloatWindow() {
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        if (mActivity == null || mActivity.isFinishing())
            return;
        if (mIsStart && allowSmallPlay && mPlayMessage != null) {
            initFloatWindow(mActivity, mFragment);
        } else {
            if (mFragment != null && !mFragment.curPlayCoverVideo) {
                PolyvVideoView videoView = mFragment.getPlayView();
                putVideoInfo(videoView);
                if (videoView != null)
                    videoView.destroy();
            }
        }
        mActivity.finish();
    }

    /**
     * The "#.00" pattern always keeps two decimals and drops a lone leading zero: 12 becomes
     * "12.00" and 0.5 becomes ".50".
     */
    public String formatTwoDecimals(double a) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(a);
    }

    @Override
    public void onCenterPlayClick() {
    }

    @Override
    public void endGoBuy() {
        if (mFragment != null) {
            PolyvVideoView videoView = mFragment.videoView;
            if (videoView != null && videoView.isPlayState()) {
                UIUtils.showToast("当前视频不是试学视频，请先购买课程");
                return;
            }
        }
        mAuditionEnd = true;
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setTipTitle("试学结束对课程感兴趣的话可以点击购买按钮哦");
        }
        handlePlayerFiexed(true, false);
        setTopPlayBtTag(3);
    }


    @Override
    public void hasMiaoShaActivity(boolean has) {
        if (isJiFenDirectCourse) return;

        if (has) {
            normalPriceLayout.setVisibility(View.GONE);
            mActivityLayout.setVisibility(View.GONE);
            jifenDiKouLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mActivityCover)) {
            normalPriceLayout.setVisibility(View.GONE);
            initNormalActivityView(mActivityCover, 1);
            mActivityLayout.setVisibility(View.VISIBLE);
        } else {
            String localActivityUrl = SPUtils.getString("course_detail_activity_img_url");
            if (!TextUtils.isEmpty(localActivityUrl)) {
                normalPriceLayout.setVisibility(View.GONE);
                initNormalActivityView(localActivityUrl, 2);
                mActivityLayout.setVisibility(View.VISIBLE);
            } else {
                mActivityLayout.setVisibility(View.GONE);
                normalPriceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private String mArrivedPrice = "";

    /**
     * Fills the activity banner. Type 1 comes from mActivityCover and type 2 from the saved URL;
     * only type 1 also hides the points-deduction row.
     */
    private void initNormalActivityView(String url, int type) {
        if (type != 2) {
            jifenDiKouLayout.setVisibility(View.GONE);
        }

        TextView tvActivityTag = mActivityLayout.findViewById(R.id.tv_activity_tag);
        TextView tv_activity_price_last = mActivityLayout.findViewById(R.id.tv_activity_price_last);
        TextView tv_activity_price_old = mActivityLayout.findViewById(R.id.tv_activity_price_old);
        ImageView tabBg = mActivityLayout.findViewById(R.id.tab_bottom_bg);
        ViewGroup.LayoutParams layoutParams = tabBg.getLayoutParams();
        // The banner height is 14.4% of the window width. For example, a width of 1080 gives
        // 155.52, truncated to 155.
        layoutParams.height = (int) (0.144 * DensityUtil.getWindowWidth(getActivity()));
        tabBg.setLayoutParams(layoutParams);
        PicassoHelp.initIconImageNomal(url, tabBg);
        tv_activity_price_old.setPaintFlags(tv_activity_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // The struck-through price is the original price when one exists, otherwise the current
        // price.
        if (!TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
            tv_activity_price_old.setText("¥" + mCourseInfo.getOriginalPrice());
        } else {
            tv_activity_price_old.setText("¥" + mCourseInfo.getPrice());
        }

        // An empty or "0" discount shows the course price. A discount is formatted to two
        // decimals, for example "12.5" becomes "12.50". For the red-packet activity id compared
        // here, the course price is shown in both cases.
        if (TextUtils.isEmpty(mDicountPrice) || "0".equals(mDicountPrice)) {
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), tv_activity_price_last);
                } else {
                    tv_activity_price_last.setText("");
                }
                tvActivityTag.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            } else {
                PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), tv_activity_price_last);
                tvActivityTag.setVisibility(View.VISIBLE);
            }
        } else {
            String discount = "";
            try {
                discount = formatTwoDecimals(Double.valueOf(mDicountPrice));
                if (!TextUtils.isEmpty(discount)) {
                    if (discount.endsWith(".0")) {
                        discount += "0";
                    }
                    // This restores the zero that formatTwoDecimals drops, so ".50" becomes "0.50".
                    if (discount.startsWith(".")) {
                        discount = "0" + discount;
                    }
                }
            } catch (Exception e) {
            }
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), tv_activity_price_last);
                } else {
                    tv_activity_price_last.setText("");
                }
                tvActivityTag.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);

            } else {
                PriceTextView.setTextPriceDetailPage(discount, tv_activity_price_last);
                tvActivityTag.setVisibility(View.VISIBLE);
            }

        }
        // A free course shown from the saved banner hides the tag and old price and shows "免费"
        // (free) instead.
        if (type == 2 && !isVipCourses) {
            tvActivityTag.setVisibility(View.GONE);
            tv_activity_price_last.setText("免费");
            tv_activity_price_old.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches the bottom bar as a side effect as well as answering. For example, a reserve price
     * of "50" shows the advance and full-pay pair with ¥50 and returns true, while an empty or
     * non-positive reserve price restores the single button.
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
        }
        return false;
    }

    @Override
    public List<String> getMiaoShaActivityParams() {
        if (detailMiaoShaView != null) {
            List<String> params = new ArrayList<>();
            params.add(detailMiaoShaView.getmActivityId());
            params.add(detailMiaoShaView.getmActivityRulesId());
            return params;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasMiaoShaActivity() {
        if (detailMiaoShaView != null && detailMiaoShaView.isHasActivity() &&
                (!TextUtils.isEmpty(detailMiaoShaView.getmActivityId()))) {
            return true;
        }
        return false;
    }

    @Override
    public void hasReceive() {
        if (mNewPersonActivityType == 1)
            mProgressNewPersonPresenter.getNewPersonTiaoZhanProgress(1);
    }

    @Override
    public void onZiXunClick() {
    }

    /**
     * Offers to open the system notification settings. Either button dismisses the dialog, and
     * onResume re-checks the permission when the user comes back.
     */
    private void showOpenDialog() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitleGone();
        customDialog.setSureText("去开启", ContextCompat.getColor(mContext, R.color.blue_3073f4));
        customDialog.setContent("打开推送消息开关,及时了解最新动态");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoNotificationSetting(getActivity());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
