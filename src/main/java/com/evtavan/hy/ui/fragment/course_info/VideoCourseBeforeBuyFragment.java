/*
 * Shows the detail page of a recorded video course that the user has not bought. The page has the
 * cover or an embedded player, the price or an activity banner, a coupon strip, trial videos,
 * video packages, and a three-tab pager for details, catalog and recommendations. The host
 * activity pushes data in through setCoursBean, setNormalActivityBean and checkAuthSuccess, in any
 * order relative to initView. Because of that, initAuthParams waits until the auth result is in
 * and the view is ready, and then runs once. The sign and status it gets decide buttonNext and the
 * bottom button's look, and clickStarVod routes bottom-button taps by buttonNext. Presenters for
 * packages, coupons and coupon claims report back through three anonymous view callbacks held in
 * fields.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd.ShadowLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.DetailShiXueAdapter;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.adapter.VideoPackageListAdapter;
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
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.customview.dialog.CourseSeekDialog;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.BoldFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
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
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.TeacherListActivity;
import com.evtavan.hy.ui.activity.VideoPackageActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogNormalFragment;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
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
 * Listens for swipe-to-refresh so it can ask the activity to reload. It also serves as the
 * DetailMiaoShaView callback, so the flash-sale view can take over or give back the price area.
 */
public class VideoCourseBeforeBuyFragment extends BaseVodCourseDetailFragment
        implements SwipeRefreshLayout.OnRefreshListener, DetailMiaoShaView.CallBack {

    private static final String COURSE = "course";
    private static final String TAG = "VideoCourseBeforeBuyFragment";
    /**
     * Bound to the coordinator layout despite its name. onConfigurationChanged hides it in
     * landscape and shows it again in portrait.
     */
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout mBottomLayout;
    /**
     * Parallel to mStrings: the fragment at index i is titled by string i. initFragmentAndVp
     * rebuilds both lists, and setCoursBean treats a size above one as proof that the pager
     * already exists.
     */
    private ArrayList<Fragment> viewPageFragments = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();
    private CourseCouponPresenter courseCouponPresenter;
    private GetCouponPresenter getCouponPresenter;
    private VideoPackagePresenter videoPackagePresenter;
    private VideoPackageListAdapter videoPackageListAdapter;
    /**
     * Latest course from setCoursBean. It can arrive before the view is ready, in which case
     * initView replays it.
     */
    private CourseBean mCourseInfo;
    private String mClassId;
    /**
     * Discount price string from the activity bean. initNormalActivityView treats an empty value
     * or "0" as no discount.
     */
    private String mDicountPrice;
    /**
     * Catalog tab, created in initFragmentAndVp and null before that. Trial, resume and
     * fixed-video playback requests are forwarded to it.
     */
    private CourseCatalogNormalFragment mCourseChapterFragment;
    private CourseRecommendFragment mCourseRecommendFragment;
    @Override
    public void onUiHiden(boolean hidden) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_video_before_buy;
    }

    @Override
    public boolean isAllSubViewHeightRet() {
        return true;
    }


    @Override
    public void onReloadData() {

    }

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.shixue_bt)
    LinearLayout shixue_bt;
    @BindView(R.id.shixue_list)
    ViewGroupListView mShiXueListView;
    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;
    @BindView(R.id.rl_price_content)
    LinearLayout normalPriceLayout;
    @BindView(R.id.rl_go_activity)
    RelativeLayout mActivityLayout;
    @BindView(R.id.rl_go_kill)
    RelativeLayout miaoShaLayout;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_chat_to_teacher)
    ImageView iv_chat_to_teacher;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.tab_layout)
    FrameLayout tabsLayout;
    @BindView(R.id.tab_line)
    View tab_line;
    @BindView(R.id.tv_hongbao_msg)
    TextView tvHongbaoMsg;
    @BindView(R.id.tag_shixue)
    TextView tag_shixue;
    @BindView(R.id.course_name)
    TextView course_name;
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @BindView(R.id.tv_price_high)
    TextView tv_price_high;
    @BindView(R.id.tv_free_tag)
    TextView tv_free_tag;
    @BindView(R.id.course_fuwu)
    TextView course_fuwu;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.apply_count)
    TextView apply_count;
    @BindView(R.id.divider_evalution)
    View divider_evalution;
    @BindView(R.id.layout_evalution)
    View layout_evalution;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.jifen_promise_layout)
    LinearLayout jifenPromiseLayout;
    @BindView(R.id.jifen_dikou_layout)
    LinearLayout jifenDiKouLayout;
    @BindView(R.id.dikou_yuan)
    TextView diKouMoney;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.ll_video_package)
    LinearLayout llVideoPackage;
    @BindView(R.id.rv_video_package)
    RecyclerView rvVideoPackage;

    /**
     * Set by initRecord on the first playback, so the study record is added only once per
     * fragment. While it is set, clickStarVod does not rebuild the player for a resumed message.
     */
    private boolean mIsFirstPlay = false;
    /**
     * Becomes true whenever playback is set up through initRecord. isShowFloatWindow needs it
     * before moving playback to a floating window on exit.
     */
    public boolean mIsStart = false;
    /**
     * Follows whether the course's auditions flag is "1", and is pushed to the player whenever the
     * player is created or the course reloads.
     */
    public boolean mCanAuditions = false;
    /**
     * False only when the course type is "5311" and the pay type is "0". False means the free tag
     * shows, the bottom action is sign-up, and no coupon is requested.
     */
    public boolean isVipCourses;
    @BindView(R.id.play_bt_layout)
    LinearLayout play_bt_layout;
    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;
    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;
    @BindView(R.id.ShadowLayout)
    ShadowLayout mShadowLayout;
    private TeacherInfo teacherInfo;
    private DetailShiXueAdapter mShiXueAdapter;
    private UserStudyRecordPresenter mUserStudyRecordPresenter;
    /**
     * Created in initActivity only for users whose sign is not "1" and when isJiFenDirectCourse is
     * false. Otherwise it stays null, which both miaosha accessors check.
     */
    private DetailMiaoShaView detailMiaoShaView;// 秒杀视图
    /**
     * On a successful claim it reloads the single coupon, so the strip redraws with the new
     * collect count and button state.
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
     * Last coupon delivered to coureCouponView. The tv_get click sends its id, so claiming only
     * works once a coupon has loaded.
     */
    private CouseCoupon.CouponBean couponBeanCoupon;
    /**
     * Failed checks isAdded and the view because the result can come back after the fragment has
     * left its activity.
     */
    CoureCouponView coureCouponView = new CoureCouponView() {
        @Override
        public void Failed(String code, String msg) {
            if (isAdded() && topLayout != null) {
                topLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void Success(CouseCoupon data) {
            // The claim button is re-enabled and made opaque first, since an earlier response may
            // have disabled it.
            if (data.getCoupon() != null) {
                topLayout.setVisibility(View.VISIBLE);
                tv_get.setEnabled(true);
                tv_get.setAlpha(1);
                couponBeanCoupon = data.getCoupon();
                tv_juan_title.setText(couponBeanCoupon.getTitle());

                //判断使用条件
                String effectiveStartTime = couponBeanCoupon.getEffectiveStartTime();
                String effectiveEndTime = couponBeanCoupon.getEffectiveEndTime();
                //0为永久
                if("0".equals(couponBeanCoupon.getEffectivePermanent())){
                    tv_juan_time.setText("永久有效");
                }else {
                    String start = DateUtils.stampToDate(effectiveStartTime, "yyyy.MM.dd");
                    String end = DateUtils.stampToDate(effectiveEndTime, "yyyy.MM.dd");
                    tv_juan_time.setText(String.format("%s-%s", start, end));
                }
                // An empty or non-positive limit shows the no-threshold label. A limit of "100"
                // shows the spend-100 text built from the same string.
                if (TextUtils.isEmpty(couponBeanCoupon.getUseLimitAmount()) || Double.valueOf(couponBeanCoupon.getUseLimitAmount()) <= 0) {
                    desc.setText("无门槛");
                } else {
                    desc.setText("满" + couponBeanCoupon.getUseLimitAmount() + "元可用");
                }
                String deductionPercentage = couponBeanCoupon.getDeductionPercentage();
                money.setText(deductionPercentage);
                // The font shrinks as the text grows: eight or more characters use 18sp, six or
                // seven use 21sp, and five or fewer use 24sp. For example, "12.5" has four
                // characters and gets 24sp.
                if (deductionPercentage.length() > 7) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (deductionPercentage.length() > 5) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }

                //是否还未抢完
                boolean assignedNumber = couponBeanCoupon.getAssignNumber() > couponBeanCoupon.getAssignedNumber();
                //使用限制
                int holdLimit = couponBeanCoupon.getHoldLimit();
                //优惠券使用个数
                int usedNum = couponBeanCoupon.getUsedNum();
                //优惠券领取数量
                int collectNum = couponBeanCoupon.getCollectNum();
                // A logged-out user always sees the claim label. The strip hides when no coupons
                // are left or useStale is "0".
                if (!SPUtils.getIsLogin()) {
                    tv_get.setText("立即领取");
                    if (!assignedNumber || "0".equals(data.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a logged-in user, buyStatus "0" or useStale "0" hides the strip.
                    // Otherwise, if none are left or stale is "0", the strip stays, as a disabled
                    // claimed button, only while the user holds unused coupons (usedNum below
                    // collectNum).
                    if ("0".equals(data.getCoupon().getBuyStatus()) || "0".equals(data.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else if (!assignedNumber || "0".equals(data.getCoupon().getStale())) {
                        if (couponBeanCoupon.getUsedNum() < couponBeanCoupon.getCollectNum()) {
                            tv_get.setText("已领取");
                            tv_get.setAlpha((float) 0.4);
                            tv_get.setEnabled(false);
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Reaching the hold limit disables the button. For example, with holdLimit
                        // 2 and collectNum 2, usedNum 1 keeps the strip as claimed, while usedNum
                        // 2 hides it.
                        if (holdLimit <= collectNum) {
                            tv_get.setText("已领取");
                            tv_get.setAlpha((float) 0.4);
                            tv_get.setEnabled(false);
                            if (usedNum >= collectNum) {
                                topLayout.setVisibility(View.GONE);
                            }
                        } else {
                            tv_get.setText("立即领取");
                        }
                    }
                }
            } else {
                topLayout.setVisibility(View.GONE);
            }
        }
    };
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play_cover_video)
    ImageView coverVideoBt;
    @BindView(R.id.iv_cover_left)
    ImageView ivIconCoverLeft;
    @BindView(R.id.tv_cover_left_text)
    TextView tvCoverLeftText;
    @BindView(R.id.tv_right_cover_text)
    TextView tvCoverRightText;
    @BindView(R.id.center_bt_layout)
    LinearLayout coverVideoLayout;
    @BindView(R.id.center_left_bt_layout)
    LinearLayout coverLeftBtLayout;
    @BindView(R.id.center_right_bt_layout)
    LinearLayout coverRightBtLayout;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;
    @BindView(R.id.ll_to_message)
    LinearLayout ll_to_message;
    private VideoPlayerFragment mFragment;
    private String mRedPacketActivityId = "";
    private String mActivityUrl = "";
    private String mArrivedPrice = "";
    /**
     * Stays -1 until setIsLikeCourse answers. The collect tap sends 2 while it is unknown, and
     * otherwise toggles between 0 and 1.
     */
    private int mIsLikeType = -1;
    /**
     * Set by endGoBuy. After that, the play button runs the purchase flow instead of starting the
     * first trial video.
     */
    public boolean mAuditionEnd = false;
    /**
     * Set by initView. Until then, setCoursBean only stores data, initAuthParams returns early,
     * and all bound clicks are ignored.
     */
    public boolean mViewInited = false;
    private String mActivityCover;
    private boolean autoPlay = true;
    /**
     * True when the launch intent carries a PlayVideoInfo. The player then resumes that video and
     * the catalog preselects it.
     */
    private boolean smallInPlay = false; // 标志是否有待播放的小窗视频

    /**
     * Read from the "video_play" config here and again on exit, so a change made during the
     * session still applies when leaving.
     */
    private boolean allowSmallPlay;
    /**
     * Read from the "allow_wifi_play" config. Together with the network type check in
     * setCoursBean, it decides whether the cover video starts by itself.
     */
    private boolean allowWifiAutoPlay = false;

    /**
     * Uid of the main teacher. setCoursBean fills it, and the main teacher entry only shows when
     * it is present.
     */
    private String mainTeacherChatId = null;
    /**
     * Derived in setCoursBean from the integral info. setNormalActivityBean also overwrites
     * isJiFenDirectCourse.
     */
    private boolean mHasJiFenActivity = false;
    private boolean isJiFenDirectCourse = false;

    /**
     * Copied from getCanExchange only when mHasJiFenActivity is true, and otherwise keeps its
     * previous value. Any non-zero value makes the bottom button show a toast instead of
     * proceeding.
     */
    private int mJiFenLow = 0;//0为可兑换 1为积分不足 2为购买次数已达上限 3为库存不足 4为未达到门槛
    private CourseIntegralInfo mCourseIntegralInfo;
    /**
     * Assigned in setCoursBean once the view exists. The trial button and the cover's right button
     * both play its first entry.
     */
    private List<AuditionsVideo> mAuditionsVideoList;

    public static VideoCourseBeforeBuyFragment newInstance() {
        return new VideoCourseBeforeBuyFragment();
    }

    /**
     * Can only switch trial permission on, never off, and tells the player as well when it exists.
     */
    private void checkAuditionAfterAuth() {//授权后根据是否可试学判断是否允许播放
        if (mCourseInfo != null && "1".equals(mCourseInfo.getAuditions())) {
            mCanAuditions = true;
            if (mFragment != null)
                mFragment.setmCanAuditions(true);
        }
    }

    /**
     * Resumes a video passed from a floating window through the intent; otherwise it tears down
     * any floating window. Course data that arrived before the view existed is replayed at the
     * end.
     */
    private synchronized void initView() {
        allowWifiAutoPlay = SPUtils.getConfigBoolean("allow_wifi_play", true);
        mViewInited = true;
        PlayVideoInfo info = (PlayVideoInfo) mActivity.getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if (info != null) {
            mPlayMessage = info;
            smallInPlay = true;
        } else {
            smallInPlay = false;
        }
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        LogUtil.d("VideoCourseBeforeBuyFragment", "###### VideoCourseBeforeBuyFragment initView");

        // Starts the player area at the 16:9 height from PolyvScreenUtils. onConfigurationChanged
        // restores the same height when the screen returns to portrait.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playContent.getLayoutParams();
        params.height = PolyvScreenUtils.generateHeight16_9(getActivity());
        playContent.setLayoutParams(params);

        mUserStudyRecordPresenter = new UserStudyRecordPresenter(getContext());

        if (smallInPlay && mPlayMessage != null) {
            IFloatWindowImpl existFloatWindow = FloatWindow.get("video");
            if (existFloatWindow == null) {
                UIUtils.destroyFloatWindow();
            }
            // Kept so the trial list built in setCoursBean can mark this video as the one playing.
            smallPlayVideoId = mPlayMessage.getVideoId();
            initVideoPlayerFragment(mPlayMessage);
        } else {
            UIUtils.destroyFloatWindow();
        }
        if (mCourseInfo != null) {
            setCoursBean(mCourseInfo, mCourseIntegralInfo);
        }
    }

    @Override
    public void onZiXunClick() {

    }

    @Override
    public void onCenterPlayClick() {

    }

    @Override
    public void nextButtomClick() {
    }

    /**
     * True only when the sale view exists, reports an activity, and has a non-empty activity id.
     */
    @Override
    public boolean hasMiaoShaActivity() {
        return detailMiaoShaView != null &&
                detailMiaoShaView.isHasActivity() && !TextUtils.isEmpty(detailMiaoShaView.getmActivityId());
    }

    @Override
    public List<String> getMiaoShaActivityParams() {
        // Returns the activity id followed by the rules id, in that order. Returns null when the
        // sale view was never created.
        if (detailMiaoShaView != null) {
            List<String> stringList = new ArrayList<>();
            stringList.add(detailMiaoShaView.getmActivityId());
            stringList.add(detailMiaoShaView.getmActivityRulesId());
            return stringList;
        }
        return null;
    }

    /**
     * Stores the auth result and marks it received. If the view is not ready yet, initAuthParams
     * returns and setCoursBean calls it again after building the pager.
     */
    @Override
    public synchronized void checkAuthSuccess(String placementStatus, final String sign,
                                 final String status, final boolean isFreeViewer, final String praiseStar, final boolean mBackVideo) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment checkAuthSuccess");
        this.placementStatus_ac = placementStatus;
        this.sign_ac = sign;
        this.status_ac = status;
        this.mBackVideo = mBackVideo;
        checkAuthSuccessDone = true;
        initAuthParams();
    }

    @Override
    public CourseCatalogListNormalHelp getCatelogNormalHelp() {
        return null;
    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return null;
    }

    /**
     * Needs both the auth result and an initialised view, and runs at most once. A later auth
     * result therefore does not change the button.
     */
    @Override
    public void initAuthParams() {
        if (!checkAuthSuccessDone) {
            return;
        }
        if (!mViewInited) {
            return;
        }
        if (hasInitAuth) {
            return;
        }
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initAuthParams");
        // Purchased means sign "1" with any status except "1". For example, sign 1 with status 2
        // gives true, sign 1 with status 1 gives false, and any other sign gives false.
        if ("1".equals(sign_ac) && !"1".equals(status_ac)) {
            mIsBuyCourse = true;
        } else {
            mIsBuyCourse = false;
        }

        // For sign "1", status selects the action. "-1" gives buttonNext 2 with only a toast and
        // no button change. "1" gives the red buy button (1). "4" gives a gray expired button (2).
        // "3" gives a gray waiting button (0), for which clickStarVod does nothing. Any other
        // status gives the green study button (2).
        if ("1".equals(sign_ac)) {
            if ("-1".equals(status_ac)) {
                buttonNext = 2;
                buttonHint = "课程已下架";
                MyToast.show(mContext, "课程已下架");
            } else if ("1".equals(status_ac)) {// 没有购买
                buttonNext = 1;
                buttonHint = "您已购买此课程";
                MyToast.show(mContext, "您还未购买课程");
                setRedButton("购买课程");
            } else if ("4".equals(status_ac)) {// 权限到期
                buttonNext = 2;
                buttonHint = "您的权限已到期，请联系课程老师";
                MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                setGrayButton("权限已到期");
            } else if ("3".equals(status_ac)) {// 待分班
                buttonNext = 0;
                buttonHint = "未分班，请联系老师分班";
                setGrayButton("待分班");
                MyToast.show(mContext, "未分班，请联系老师分班");
            } else {
                buttonNext = 2;
                setGreenButton("开始学习");
            }
        } else {
            // For other signs, the flash-sale view is built unless the course is an
            // isJiFenDirectCourse. Paid courses then get the buy action (1) and free ones the
            // sign-up action (3).
            if (!isJiFenDirectCourse) {//积分兑课和活动 二选一
                initActivity();
            }
            if (isVipCourses) {
                buttonNext = 1;
                setRedButton("购买课程");
            } else {
                buttonNext = 3;
                setGreenButton("开始学习");
            }
        }
        // The purchase flag is pushed to the play info, the player and the activity, so each one
        // agrees with the button just chosen.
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
        // Trial permission is restored after auth only when the bottom button ended up showing the
        // buy label.
        if (isVipCourses && "购买课程".equals(tvBottomButton.getText().toString())) {
            checkAuditionAfterAuth();
        }
    }

    @Override
    public void setPlayMessage(PlayVideoInfo mPlayMessage) {
        this.mPlayMessage = mPlayMessage;
    }

    @Override
    public VideoPlayerFragment getMPlayerFragment() {
        return mFragment;
    }

    @Override
    public void hasMiaoShaActivity(boolean isChanged) {
        if (isJiFenDirectCourse) {
            return;
        }
        if (isChanged) {
            normalPriceLayout.setVisibility(View.GONE);
            mActivityLayout.setVisibility(View.GONE);
            jifenDiKouLayout.setVisibility(View.GONE);
            jifenPromiseLayout.setVisibility(View.GONE);
        } else {
            // The activity cover is tried first, with banner tag 1. Next comes the image URL saved
            // in config, with tag 2. If neither exists, the plain price layout shows.
            if (!TextUtils.isEmpty(mActivityCover)) {
                normalPriceLayout.setVisibility(View.GONE);
                initNormalActivityView(mActivityCover, 1);
                mActivityLayout.setVisibility(View.VISIBLE);
            } else {
                //没有活动封面时使用本地保存的活动图
                String imageUrl = SPUtils.getString("course_detail_activity_img_url");
                if (!TextUtils.isEmpty(imageUrl)) {
                    normalPriceLayout.setVisibility(View.GONE);
                    initNormalActivityView(imageUrl, 2);
                    mActivityLayout.setVisibility(View.VISIBLE);
                } else {
                    mActivityLayout.setVisibility(View.GONE);
                    normalPriceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo item) {
        if (isAdded() && mCourseChapterFragment != null) {
            mCourseChapterFragment.startPlayFixedVideo(item);
        }
    }

    /**
     * For an isJiFenDirectCourse, canExchange 1 or 3 replaces str with a shortage label on the
     * gray background. Every other value keeps red and str. It reads mCourseIntegralInfo, which
     * setCoursBean stores.
     */
    private void setRedButton(String str) {
        if (isJiFenDirectCourse) {//积分兑课程
            if (mCourseIntegralInfo.getCanExchange() == 1) {//积分不足
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                tvBottomButton.setText("积分不足");
            } else if (mCourseIntegralInfo.getCanExchange() == 3) {//库存不足
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
                tvBottomButton.setText("库存不足");
            } else {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
                tvBottomButton.setText(str);
            }
        } else {
            llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
            tvBottomButton.setText(str);
        }
    }

    private void setGrayButton(String str) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(str);
    }

    /**
     * Whenever a play info exists, str is replaced by the continue label so a resumed video reads
     * as continuing.
     */
    private void setGreenButton(String str) {
        if (mPlayMessage != null) {
            str = "继续学习";
        }
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText(str);
    }

    /**
     * Logged-out users are sent to login first. buttonNext 1 opens the order page and reports the
     * price, saving it to config before tracking. 3 signs the user up. 2 plays: a resumed message
     * on the first play, otherwise the first catalog video. 0 does nothing.
     */
    private void clickStarVod() {// 先判断用户是否登录
        if (!SPUtils.getIsLogin()) {//跳转登录
            LoginMainActivity.start(mContext);
        } else {
            if (buttonNext == 1) {//跳转确认订单页 （购买课程或积分兑课程）
                mActivity.goSubmintOrder();
                Map<String, Object> upLoadData = new HashMap<>();
                upLoadData.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                upLoadData.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                SPUtils.saveConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, mCourseInfo.getPrice());
                TanZhouAppDataAPI.sharedInstance(mContext).
                        trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0002", upLoadData, true);
            } else if (buttonNext == 3) {
                mActivity.studentApply(mCourseInfo.getCourseId(), mCourseInfo.getClassId());
            } else if (buttonNext == 2) {//已购买 播放视频
                if (mCourseChapterFragment != null) {
                    if (mPlayMessage != null) {
                        // After the first play has happened, a resumed message needs nothing more,
                        // because the player is already running it.
                        if (!mIsFirstPlay) {
                            initVideoPlayerFragment(mPlayMessage);
                            mCourseChapterFragment.initFirstShow(mPlayMessage);
                        }
                    } else {
                        mCourseChapterFragment.startPlayOneVideo();
                    }
                }
            }
        }
    }

    private void initActivity() {
        detailMiaoShaView = new DetailMiaoShaView(getContext(), normalPriceLayout, miaoShaLayout, mCourseInfo);
        detailMiaoShaView.setmCallBack(this);
    }

    /**
     * Pull-to-refresh only works when the app bar is fully expanded (offset 0). Within 10 px of
     * full collapse, the tab bar turns white and shows its divider. For example, with a range of
     * 300 and an offset of -295, 295 is at least 290, so it turns white.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //只有完全展开时才允许下拉刷新
                if (verticalOffset >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                //折叠到顶部时标签栏改为白底并显示分割线
                if (Math.abs(verticalOffset) >= appbar.getTotalScrollRange() - 10) {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tab_line.setVisibility(View.VISIBLE);
                } else {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    tab_line.setVisibility(View.GONE);
                }
            }
        });
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams())
                .getBehavior();
        // The drag callback always returns true, so the app bar can be dragged by touch whatever
        // its content.
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    // 折扣处理
    public String formatTwoDecimals(double doubleValue) {

        // The "#.00" pattern always writes two decimals but no leading zero, using DecimalFormat's
        // default half-even rounding. For example, 12.3 becomes "12.30" and 0.5 becomes ".50",
        // which initNormalActivityView then prefixes with "0".
        return new DecimalFormat("#.00").format(doubleValue);
    }

    @Override
    public void onRefresh() {
        // The spinner stays until the reload reaches setCoursBean, which turns it off.
        swipeDownView.setRefreshing(true);
        if (mActivity != null) {
            mActivity.refresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged");
        // 横屏
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {// 横竖屏切换
            // 隐藏底部布局和标题栏
            mBottomLayout.setVisibility(View.GONE);
            title_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            params.height = DensityUtil.getWindowHeight(getActivity());
            playContent.setLayoutParams(params);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(false);
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            mBottomLayout.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            params.height = PolyvScreenUtils.generateHeight16_9(getActivity());
            playContent.setLayoutParams(params);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the tabs in the order details, catalog, recommend, each paired with the title at the
     * same index. The offscreen limit of 3 keeps all three alive, so reloadListData can reach them
     * later.
     */
    private void initFragmentAndVp(CourseBean cours) {
        viewPageFragments = new ArrayList<>();
        mStrings = new ArrayList<>();
        viewPageFragments.add(CourseDetailsFragment.newInstance(cours));
        mStrings.add("详情");

        mCourseChapterFragment = CourseCatalogNormalFragment.newInstance(cours);
        if (mFragment == null) {//如果播放器还没存在，先初始化当前课程目录
            // mAuditionsVideoList is assigned in setCoursBean before this runs. When there is no
            // player yet and the activity came from a free-play tap, the first trial video is
            // preset in the catalog.
            if (mActivity != null && mActivity.getClickFreePlay() && mAuditionsVideoList.size() > 0) {
                AuditionsVideo itemInfo = mAuditionsVideoList.get(0);
                CourseDirectoryItemInfo item = new CourseDirectoryItemInfo();
                item.setId("" + itemInfo.getVedioId());
                item.setVideoName(itemInfo.getVedioName());
                item.setVideoDf(itemInfo.getVideoDf());
                item.setChapterId(itemInfo.getChapterId());
                mCourseChapterFragment.setPlayShiXue(true, item);
            }
        }
        mCourseChapterFragment.setBuyCourse(false);
        viewPageFragments.add(mCourseChapterFragment);
        mStrings.add("目录");

        mCourseRecommendFragment = CourseRecommendFragment.newInstance(cours.getCourseId());
        viewPageFragments.add(mCourseRecommendFragment);
        mStrings.add("推荐");

        // A video resumed from the floating window is preselected in the catalog so the list
        // matches what the player shows.
        if (mPlayMessage != null && smallInPlay) {
            mCourseChapterFragment.initFirstShow(mPlayMessage);
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),
                viewPageFragments, mStrings);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(3);
        initMagicIndicator(viewpager, mStrings);
    }

    /**
     * Tag 1 comes from an activity cover: it hides the integral layouts and fixes the banner
     * height. Tag 2 comes from the cached image: it leaves those layouts alone, and free courses
     * read as free.
     */
    private void initNormalActivityView(String url, int tag) {
        if (tag != 2) {
            jifenDiKouLayout.setVisibility(View.GONE);
            jifenPromiseLayout.setVisibility(View.GONE);
        }
        TextView textView = mActivityLayout.findViewById(R.id.tv_activity_tag);
        TextView lastPrice = mActivityLayout.findViewById(R.id.tv_activity_price_last);
        TextView oldPrice = mActivityLayout.findViewById(R.id.tv_activity_price_old);
        ImageView imageView = mActivityLayout.findViewById(R.id.tab_bottom_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The width is the window width minus 12dp on each side. For example, 1080 px at 3x
        // density gives 1008 px, and the tag 1 height is int(1008 × 0.1855) = 186 px.
        int padding = DensityUtil.dip2px(getContext(), 12) * 2;
        int width = DensityUtil.getWindowWidth(getActivity()) - padding;
        if (tag == 1) {
            textView.setTextColor(getResources().getColor(R.color.white));
            lastPrice.setTextColor(getResources().getColor(R.color.white));
            params.height = (int) (width * 0.1855);
            imageView.setLayoutParams(params);
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
            lastPrice.setTextColor(getResources().getColor(R.color.white));
        }
        PicassoHelp.initIconImage(url, imageView, 5);
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        TextView tvActivityApplyCount = mActivityLayout.findViewById(R.id.tv_activity_apply_count2);
        // The struck-through old price uses the original price when present, otherwise the current
        // price.
        if (!TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {//原价
            oldPrice.setText("¥" + mCourseInfo.getOriginalPrice());
        } else {
            oldPrice.setText("¥" + mCourseInfo.getPrice());
        }
        String discountPrice = "";
        // A parse failure is swallowed and leaves discountPrice empty, so the banner shows a blank
        // price. A value of "0.5" ends up as "0.50".
        boolean isHaveDiscount = !TextUtils.isEmpty(mDicountPrice) && !"0".equals(mDicountPrice);//是否有折扣
        if (isHaveDiscount) {//有折扣
            try {
                discountPrice = formatTwoDecimals(Double.valueOf(mDicountPrice));
                if (!TextUtils.isEmpty(discountPrice)) {
                    if (discountPrice.endsWith(".0")) {
                        discountPrice += "0";
                    }
                    if (discountPrice.startsWith(".")) {
                        discountPrice = "0" + discountPrice;
                    }
                }
            } catch (Exception e) {
            }
        }
        if (!isHaveDiscount) {//没有折扣
            oldPrice.setVisibility(View.GONE);
            // For activity id "3700", the banner always shows the course price, discount or not,
            // and its tag turns invisible when there is no price. Other ids show the course price
            // without a discount and the formatted discount with one.
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    lastPrice.setText(mCourseInfo.getPrice());
                } else {
                    lastPrice.setText("");
                }
                textView.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            } else {
                lastPrice.setText(mCourseInfo.getPrice());
                textView.setVisibility(View.VISIBLE);
            }
        } else {//有折扣 显示折扣
            if ("3700".equals(mRedPacketActivityId)) {
                if (!TextUtils.isEmpty(mCourseInfo.getPrice())) {
                    lastPrice.setText(mCourseInfo.getPrice());
                } else {
                    lastPrice.setText("");
                }
                textView.setVisibility(StringUtil.isEmpty(mCourseInfo.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            } else {
                lastPrice.setText(discountPrice);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // A tag 2 banner on a free course replaces the price with the free label and hides the tag
        // and the sign-up count.
        if (tag == 2 && !isVipCourses) {
            textView.setVisibility(View.INVISIBLE);
            lastPrice.setText("免费");
            tvActivityApplyCount.setVisibility(View.INVISIBLE);
        }
        // Apply count type 1 adds a label prefix; any other type shows the raw value.
        tvActivityApplyCount.setText(1 == mCourseInfo.getApplyNumNewType() ?
                "报名人数: " + mCourseInfo.getApplyNumNew() : mCourseInfo.getApplyNumNew());
    }

    /**
     * Taps are ignored until initView has run, because the branches read fields that setCoursBean
     * fills afterwards.
     */
    @OnClick({R.id.iv_back, R.id.play_bt_layout, R.id.tv_bottom_button, R.id.shixue_bt,
            R.id.iv_play_cover_video, R.id.ll_to_message, R.id.iv_chat_to_teacher, R.id.iv_share,
            R.id.zixun_layout, R.id.shou_cang_layout, R.id.iv_to_teacher_list, R.id.iv_down,
            R.id.rl_go_activity, R.id.tv_get, R.id.main_teacher_layout})
    public void onViewClicked(View view) {
        if (!mViewInited) {
            return;
        }
        switch (view.getId()) {
            case R.id.shou_cang_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Sends the same value 2 that setCoursBean sends on load while the like state
                    // is unknown. Otherwise it flips: liked (0) sends 1, and anything else sends
                    // 0.
                    if (mIsLikeType == -1) {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                    } else {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, mIsLikeType == 0 ? 1 : 0);
                    }
                }
                break;
            case R.id.main_teacher_layout: {
                // Tracking happens before the login check, so taps by logged-out users are
                // reported too.
                Map<String, Object> upLoadData = new HashMap<>();
                upLoadData.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).
                        trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018", upLoadData, true);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    P2PMessageActivity.start(mContext, mainTeacherChatId, null, null);
                }
                break;
            }
            case R.id.iv_chat_to_teacher:
                CountUtils.addAppCount(mContext, AppCountEnum.C10028);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    P2PMessageActivity.start(mContext, mCourseInfo.getMainTeacherInfo().getTeacherUid(), null, null);
                }
                break;
            case R.id.tv_get:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // couponBeanCoupon is set in the same Success call that makes the strip
                    // visible.
                    getCouponPresenter.receiveVideoCoupon(couponBeanCoupon.getId());
                }
                break;
            case R.id.iv_to_teacher_list:
                CountUtils.addAppCount(mContext, AppCountEnum.C10027);
                TeacherListActivity.start(mContext, mCourseInfo.getCourseId(), true);
                break;
            case R.id.iv_share: {//打开分享页面
                showShareDialog(mCourseInfo, detailMiaoShaView);
                Map<String, Object> upLoadData = new HashMap<>();
                upLoadData.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                upLoadData.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                upLoadData.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                upLoadData.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                upLoadData.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).
                            trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0003", upLoadData, true, "分享");
                }
                break;
            }
            case R.id.iv_back:
                // Leaves the page the same way a back press does when the player is not full
                // screen.
                isShowFloatWindow();
                break;
            case R.id.iv_down:
                if (mActivity != null) {
                    mActivity.toDowmManage();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                break;
            case R.id.iv_play_cover_video:
                // Only the first tap builds the cover player. Once a player exists, this button
                // does nothing.
                if (mFragment == null) {
                    initVideoPlayerFragmentForCoverVideo(mCourseInfo.getCoverVideo(), 0);
                    initCoverVideo();
                }
                break;
            case R.id.play_bt_layout:// 立即上课
                if (!SPUtils.getIsLogin()) {//跳转登录
                    LoginMainActivity.start(mActivity);
                } else {
                    // A resumed message restarts in the player and is preselected in the catalog
                    // only if the catalog is attached. Without one, trial playback is tried first,
                    // and after the trial has ended, the bottom-button flow runs instead.
                    if (mPlayMessage != null) {
                        initVideoPlayerFragment(mPlayMessage);
                        if (mCourseChapterFragment != null && mCourseChapterFragment.isAdded())
                            mCourseChapterFragment.initFirstShow(mPlayMessage);
                    } else {
                        if (!mAuditionEnd && mCanAuditions) {
                            mCourseChapterFragment.startPlayOneVideo();
                        } else {
                            autoPlay = true;
                            clickStarVod();
                            CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "录播课程");
                        }
                    }
                }
                break;
            case R.id.shixue_bt:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mActivity);
                } else {
                    // The trial button is only shown when the list is non-empty, so index 0
                    // exists. The count is recorded whether or not the user is logged in.
                    AuditionsVideo vod = mAuditionsVideoList.get(0);
                    CourseDirectoryItemInfo item = new CourseDirectoryItemInfo();
                    item.setId("" + vod.getVedioId());
                    item.setVideoName(vod.getVedioName());
                    item.setVideoDf(vod.getVideoDf());
                    item.setChapterId(vod.getChapterId());
                    mCourseChapterFragment.startPlayFixedVideo(item);//直接播放
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20003);
                break;
            case R.id.tv_bottom_button:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Blocks when an isJiFenDirectCourse has a non-zero mJiFenLow, or when
                    // mJiFenLow is non-zero and the activity reports no course activity. For
                    // example, mJiFenLow 1 with an activity running still proceeds. Values outside
                    // 1–4 block without any toast.
                    if ((isJiFenDirectCourse && mJiFenLow != 0) || (mJiFenLow != 0 && mActivity != null && !mActivity.courseHasActivity())) {//积分兑换条件不满足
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
                        }
                    } else {
                        autoPlay = true;
                        clickStarVod();
                    }
                }
                break;
            case R.id.zixun_layout: {
                 // Only courses with quality "1" report the consult tap, and this happens before
                 // the login check. The dialog opens only for logged-in users.
                 if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getQuality()) && "1".equals(mCourseInfo.getQuality())) {
                    String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10056.getValue(), "精品小课-咨询", null, getContext());
                    DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo,true);
                    Map<String, Object> upLoadData = new HashMap<>();
                    upLoadData.put(EventParameter.COURSE_ID,  mCourseInfo.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(mContext).
                            trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0001", upLoadData, true);
                }
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    CourseSeekDialog dialog = new CourseSeekDialog(getContext(), mCourseInfo);
                    dialog.show();
                }
                break;
            }
            case R.id.rl_go_activity:
                // Only activity id "3700" with a non-empty url opens the web page. Taps on other
                // banners are ignored.
                if ("3700".equals(mRedPacketActivityId) && !StringUtil.isEmpty(mActivityUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", mActivityUrl);
                    intent.putExtra("isNeedHindTitle", false);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Makes one title per string in the list, with a fixed 27×2dp line indicator. Binding to the
     * pager keeps the indicator in step with swipes as well as taps.
     */
    private void initMagicIndicator(ViewPager vp, List<String> strings) {
        MagicIndicator tabs = view.findViewById(R.id.tabs);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.65 keeps the selected title left of the strip's right edge while scrolling.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (null == strings) ? 0 : strings.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 27));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView colorFlipPagerTitleView = new BoldFlipPagerTitleView(context);
                colorFlipPagerTitleView
                        .setWidth(DensityUtil.dip2px(VideoCourseBeforeBuyFragment.this.
                                getContext(), 75));
                // 初始颜色
                colorFlipPagerTitleView.setColor(Color.parseColor("#FFA1A1A3"));
                colorFlipPagerTitleView.setText(strings.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#FF303943"));
                colorFlipPagerTitleView.setTextSize(UIUtils.px2dip(getResources().getDimension(R.dimen.sp18)));
                colorFlipPagerTitleView.setOnClickListener(view -> {
                    vp.setCurrentItem(index);//根据点击的标题判断切换到了哪个页面
                    String s = strings.get(index);
                    if (!TextUtils.isEmpty(s)) {
                        // Titles are matched by substring, so the report for a tab follows its
                        // text rather than its position.
                        if (s.indexOf("详情") != -1) {
                            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);
                            TanZhouAppDataAPI.sharedInstance(mContext).
                                    trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011");
                        } else if (s.indexOf("目录") != -1) {
                            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                            TanZhouAppDataAPI.sharedInstance(mContext).
                                    trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009");
                        } else if (s.indexOf("推荐") != -1) {
                            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                            TanZhouAppDataAPI.sharedInstance(mContext).
                                    trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010");
                        }
                    }
                });
                return colorFlipPagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, vp);
    }

    @Override
    public void setCoursBean(CourseBean courseBean, CourseIntegralInfo mCourseIntegralInfo) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment setCoursBean");
        this.mCourseInfo = courseBean;
        this.mCourseIntegralInfo = mCourseIntegralInfo;
        if (mCourseIntegralInfo != null) {
            // isJiFenDirectCourse needs both the direct flag and state. An integral activity also
            // counts when state holds and canExchange is 0. For example, direct false, state true
            // and canExchange 1 gives no activity and leaves mJiFenLow unchanged.
            isJiFenDirectCourse = mCourseIntegralInfo.isJiFenDirectCourse() && mCourseIntegralInfo.isState();
            mHasJiFenActivity = isJiFenDirectCourse || (mCourseIntegralInfo.isState() && mCourseIntegralInfo.getCanExchange() == 0);
            if (mHasJiFenActivity) {
                mJiFenLow = mCourseIntegralInfo.getCanExchange();
            }
        }
        mCourseId = mCourseInfo.getCourseId();
        mClassId = mCourseInfo.getClassId();
        // Runs after mCourseId and mClassId are set, because it sends both to the server.
        checkDownloadButton();
        // For example, type "5311" with pay type "0" is free, type "5311" with pay type "1" is
        // paid, and any other type is paid.
        if (!"5311".equals(courseBean.getCourseType()) || !"0".equals(courseBean.getPayType())) {
            isVipCourses = true;
        } else {
                isVipCourses = false;
        }
        // Must follow the isVipCourses decision, since the coupon request depends on it.
        initPresent();
        if (mViewInited) {
            // The cover link from the activity takes priority over the course's own cover video.
            // The activity's stored play time is where playback resumes.
            String coverVideo = mActivity.getmCoverVideoLink();
            if (TextUtils.isEmpty(coverVideo)) {
                coverVideo = mCourseInfo.getCoverVideo();
            }
            int coverVideoPlayTime = mActivity.getmCoverVideoPlayTime();
            // 网络类型为wifi且允许自动播放时，自动播放封面视频
            if (mFragment == null && mActivity != null &&
                    !TextUtils.isEmpty(coverVideo) && 2 == BackStayService.NET_WORK_TYPE && allowWifiAutoPlay) {
                initVideoPlayerFragmentForCoverVideo(coverVideo, coverVideoPlayTime);
                initCoverVideo();
            }

            mAuditionsVideoList = mCourseInfo.getAuditionsVideoList();
            if (swipeDownView != null && swipeDownView.isRefreshing()) {
                swipeDownView.setRefreshing(false);
            }
            // More than one tab fragment means the pager was already built, so only the catalog
            // and recommendations reload. The first call instead wires refresh and the app bar,
            // builds the pager, and retries auth, which needs mViewInited.
            if (mCourseChapterFragment != null && viewPageFragments.size() > 1) {
                mCourseChapterFragment.reloadListData();
                if (mCourseRecommendFragment != null) {
                    mCourseRecommendFragment.reloadListData();
                }
            } else {
                swipeDownView.setOnRefreshListener(VideoCourseBeforeBuyFragment.this);
                initAppbar();
                initFragmentAndVp(mCourseInfo);
                initAuthParams();
            }
            // A cover video hides both the trial and play buttons. Without one, trial-enabled
            // courses that have trial videos show the trial button; all other courses show the
            // play button.
            if (!TextUtils.isEmpty(mCourseInfo.getCoverVideo())) {
                if (coverVideoBt != null) {
                    coverVideoBt.setVisibility(View.VISIBLE);
                }
                shixue_bt.setVisibility(View.GONE);
                play_bt_layout.setVisibility(View.GONE);
            } else {
                coverVideoBt.setVisibility(View.GONE);
                if ("1".equals(mCourseInfo.getAuditions())) {
                    if (mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                        shixue_bt.setVisibility(View.VISIBLE);
                        play_bt_layout.setVisibility(View.GONE);
                    } else {
                        shixue_bt.setVisibility(View.GONE);
                        play_bt_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    shixue_bt.setVisibility(View.GONE);
                    play_bt_layout.setVisibility(View.VISIBLE);
                }
            }
            TeacherInfo mainTeacherInfo = mCourseInfo.getMainTeacherInfo();
            if (mainTeacherInfo != null && !TextUtils.isEmpty(mainTeacherInfo.getTeacherUid())) {
                //显示主讲教师入口
                mainTeacherLayout.setVisibility(View.VISIBLE);
                mainTeacherChatId = mainTeacherInfo.getTeacherUid();
            } else {
                mainTeacherLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mCourseInfo.getPhone()) && TextUtils.isEmpty(mCourseInfo.getQq())) {
                ziXunLayout.setVisibility(View.GONE);
            } else {
                ziXunLayout.setVisibility(View.VISIBLE);
            }
            // Asks the activity for the like state with 2. The answer comes back through
            // setIsLikeCourse.
            if (getActivity() != null && !TextUtils.isEmpty(mCourseId)) {
                ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
            }
            PicassoHelp.initDefaultImage(mCourseInfo.getCover(), ivCover);
            course_name.setText(mCourseInfo.getTitle());
            if ("1".equals(mCourseInfo.getAuditions())) {
                tag_shixue.setVisibility(View.VISIBLE);
                mCanAuditions = true;
            } else {
                mCanAuditions = false;
                tag_shixue.setVisibility(View.GONE);
            }
            // Paid courses strike through the higher price. An isJiFenDirectCourse shows the
            // integral amount plus any cash part, with the integral money as the old price. A
            // course with an original price shows both prices. Otherwise only the current price
            // shows.
            if (isVipCourses) {
                tv_price_high.setPaintFlags(tv_price_high.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                tv_free_tag.setVisibility(View.GONE);
                if (isJiFenDirectCourse || !TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price_high.setVisibility(View.VISIBLE);
                    if (isJiFenDirectCourse) {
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
                tv_price.setVisibility(View.GONE);
                tv_free_tag.setVisibility(View.VISIBLE);
                tv_price_high.setVisibility(View.GONE);
            }
            // The deduction row starts hidden. It appears, with the pay money, only for non-direct
            // integral courses when the activity reports no other course activity.
            jifenDiKouLayout.setVisibility(View.GONE);
            if (mHasJiFenActivity && !mActivity.courseHasActivity()) {//有积分兑换活动
                jifenPromiseLayout.setVisibility(View.VISIBLE);
                jifenPromiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getIsLogin()) {//跳转登录界面
                            LoginMainActivity.start(mContext);
                        } else {//跳转任务中心
                            TaskCenterActivity.start(getActivity());
                        }
                        TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0015");
                    }
                });
                if (!isJiFenDirectCourse && mCourseIntegralInfo != null) {//是有效积分的折扣课程
                    diKouMoney.setText(mCourseIntegralInfo.getPayMoney());
                    jifenDiKouLayout.setVisibility(View.VISIBLE);
                }
            }

            apply_count.setText(1 == mCourseInfo.getApplyNumNewType() ? mCourseInfo.getApplyNumNew() + "人已报名" : mCourseInfo.getApplyNumNew());
            TeacherInfo teacher = mCourseInfo.getMainTeacherInfo();
            if (teacher != null) {
                tv_teacher_name.setText(teacher.getTeacherName());
            }

            // A score of 0 hides the rating row and its divider.
            if (courseBean != null && courseBean.getScore() != 0) {//评分
                divider_evalution.setVisibility(View.VISIBLE);
                layout_evalution.setVisibility(View.VISIBLE);
                course_evalution_rating_bar.setSelectedNumber(courseBean.getScore());
                tv_course_evalution.setText(String.valueOf(courseBean.getScore()));
            } else {
                divider_evalution.setVisibility(View.GONE);
                layout_evalution.setVisibility(View.GONE);
            }

            // Shows at most the first three trial videos, through a subList view of the course's
            // list. More than one item adds a 5dp padding and a bordered background.
            List<AuditionsVideo> auditionsVideoList = mCourseInfo.getAuditionsVideoList();
            if (auditionsVideoList != null && auditionsVideoList.size() > 0) {
                if (auditionsVideoList.size() > 3) {
                    //只显示三条试学
                    auditionsVideoList = auditionsVideoList.subList(0, 3);
                }
                mShadowLayout.setVisibility(View.VISIBLE);
                mShiXueAdapter = new DetailShiXueAdapter(mContext, auditionsVideoList);
                if (smallPlayVideoId != null) {
                    mShiXueAdapter.setPlayingVodId(smallPlayVideoId);
                }
                mShiXueListView.setAdapter(mShiXueAdapter);
                if (auditionsVideoList.size() > 1) {
                    int padding_other = DensityUtil.dip2px(getContext(), 5);
                    mShiXueListView.setPadding(padding_other, padding_other, padding_other, padding_other);
                    mShiXueListView.setBackgroundResource(R.drawable.white_5dp_bg_border);
                }
                // Taps post a sticky MessageEventPlay with CLICK_NEXT_VOD, leaving playback to its
                // subscribers. The count is recorded on every tap, logged in or not.
                mShiXueListView.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, View view, int position) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                        } else {
                            System.out.println("##### vodid" + mShiXueAdapter.getVodId(position));
                            AuditionsVideo auditionsVideo = mShiXueAdapter.getItem(position);
                            if (auditionsVideo != null) {
                                PlayVideoInfo info = new PlayVideoInfo(null, 0,
                                        auditionsVideo.getVedioName(), null, null, auditionsVideo.getChapterId(), "" + auditionsVideo.getVedioId());
                                info.setVideoDf(auditionsVideo.getVideoDf());
                                EventBus.getDefault().postSticky(new MessageEventPlay(
                                        info,
                                        EventConstant.CLICK_NEXT_VOD));
                            }
                        }
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20005);
                    }
                });
            } else {
                mShadowLayout.setVisibility(View.GONE);
            }
        }
        // Runs even before the view exists, so an existing player always learns the latest trial
        // flag.
        if (mFragment != null) {
            mFragment.setmCanAuditions(mCanAuditions);
        }
    }

    /**
     * Adds the study record first, then creates the player on the first call or switches video in
     * place on later ones. Afterwards it syncs the trial flag and landscape download state, and
     * hides the cover and title overlay.
     */
    private void initVideoPlayerFragment(PlayVideoInfo info) {
        initRecord(info);
        mPlayMessage = info;
        if (mIsBuyCourse != null)
            mPlayMessage.setBuy(mIsBuyCourse);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(mPlayMessage, false, 4,
                    info.getCurrentPosition(), mCourseInfo);
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
        } else {
            mFragment.play(info.getCurrentPosition(), info.getVid(), info.getBitrate(), false,
                    info.getClassId(), info.getChapterId(), info.getVideoId(), info.getTitle());
            // Set on every switch so the player's download info follows the video now playing.
            mFragment.setPolyvDownloadInfo(info.getVideoId());//任何时候播放下一个之后，都设置polyv下载信息
            mFragment.setTitle(info.getTitle());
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
        if (iv_down != null)
            mFragment.setCanLandDown(iv_down.getVisibility());
        // The final setIsBuyCourse(false) is the value the player holds when this method returns.
        mFragment.setIsBuyCourse(false);
        if (ivCover != null)
            ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);
    }

    /**
     * 记录播放信息
     *
     * @param info 初始化VideoPlayerFragment时调用
     */
    private void initRecord(PlayVideoInfo info) {
        // mIsStart is set on every call. The record and the data warning happen only on the first
        // playback.
        mIsStart = true;
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(info.getCourseId(), info.getClassId());
            mIsFirstPlay = true;
            // Warns only when the network is available but not WiFi. Without any network, no toast
            // appears.
            if (!UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
                ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
            }
        }
    }

    /**
     * Creates the player only when none exists, using the given start time. If a player already
     * exists, url and playTime are ignored and only the flags and overlays are updated.
     */
    private synchronized void initVideoPlayerFragmentForCoverVideo(String url, int playTime) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(mCourseId, mCourseInfo.getClassId(),
                    url, playTime, mCourseInfo);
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
     * 是否显示浮窗
     */
    public void isShowFloatWindow() {
        // Hands the current player to a floating window only after playback has started, small
        // play is allowed, and a play message exists. Otherwise it saves playback info and
        // destroys a non-cover player view. The activity finishes either way unless it is already
        // finishing.
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mIsStart && allowSmallPlay && mPlayMessage != null) {
                initFloatWindow(mActivity, mFragment);
            } else {
                if (mFragment != null && !mFragment.curPlayCoverVideo) {
                    PolyvVideoView mPlayerView = mFragment.getPlayView();
                    putVideoInfo(mPlayerView);
                    if (mPlayerView != null) {
                        mPlayerView.destroy();
                    }
                }
            }
            mActivity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // 横屏时先转为竖屏
        if (mFragment != null && mFragment.isFullScreen()) {
            mFragment.onClickSwitchScreen();
            return true;
        }
        isShowFloatWindow();
        return true;
    }

    /**
     * Each presenter is created and attached once. Packages are refetched on every call, the
     * coupon only for paid courses, and the claim presenter is only used by tv_get.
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

    /**
     * The first result creates the adapter, click listener and horizontal layout. Later results
     * only replace the data, and clicks read the adapter's current list at the tapped position.
     */
    VideoPackageView videoPackageView = new VideoPackageView() {
        @Override
        public void Success(List<VideoPackage.ListBean> list) {
            if (list != null && list.size() > 0) {
                llVideoPackage.setVisibility(View.VISIBLE);
            } else {
                llVideoPackage.setVisibility(View.GONE);
            }
            if (videoPackageListAdapter == null) {
                videoPackageListAdapter = new VideoPackageListAdapter(list);
                videoPackageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        VideoPackageActivity.start(getContext(), videoPackageListAdapter.getData().get(position).getId(),mCourseInfo!=null?mCourseInfo.getCourseId():"");
                    }
                });
                rvVideoPackage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                rvVideoPackage.setAdapter(videoPackageListAdapter);
            } else {
                videoPackageListAdapter.setNewData(list);
            }

        }

        @Override
        public void Failed(String code, String msg) {

        }
    };
    /**
     * Reused by initCoverVideo and cleared before each event, so no earlier keys carry over.
     */
    private Map<String, Object> uploadMap = new HashMap<>();

    /**
     * 封面视频
     */
    private void initCoverVideo() {
        // The left button uses the tag the player keeps on coverVideoLayout. A non-null tag other
        // than 1 starts the course video. Otherwise the cover video restarts from 0.
        mFragment.setCoverVedioLayout(coverVideoLayout, ivCover, ivIconCoverLeft, tvCoverLeftText);
        coverLeftBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverVideoLayout.getTag() != null && (int) coverVideoLayout.getTag() != 1) {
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
                // For logged-in users, trial courses play the first trial video when the catalog
                // and list are ready, and non-trial courses open the order page.
                if (SPUtils.getIsLogin()) {
                    if (mCanAuditions) {
                        if (mCourseChapterFragment != null && mAuditionsVideoList != null && mAuditionsVideoList.size() > 0) {
                            AuditionsVideo vod = mAuditionsVideoList.get(0);
                            CourseDirectoryItemInfo item = new CourseDirectoryItemInfo();
                            item.setId("" + vod.getVedioId());
                            item.setVideoName(vod.getVedioName());
                            item.setVideoDf(vod.getVideoDf());

                            item.setChapterId(vod.getChapterId());
                            mCourseChapterFragment.startPlayFixedVideo(item);//直接播放
                            coverVideoLayout.setVisibility(View.GONE);
                            if (ivCover != null) {
                                ivCover.setVisibility(View.GONE);
                            }
                        }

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

        // Label and background follow mCanAuditions as it was when this ran. A later change to
        // trial permission does not redraw them.
        if (mCanAuditions) {
            tvCoverRightText.setText("免费试学");
            coverRightBtLayout.setBackgroundResource(R.drawable.bg_20dp_3073f4);
        } else {
            tvCoverRightText.setText("开始学习");
            coverRightBtLayout.setBackgroundResource(R.drawable.bg_20dp_000000);
        }
        uploadMap.clear();
        uploadMap.put(EventParameter.PAGEINDEX, "1");
        uploadMap.put(EventParameter.PLAYTYPE, "1");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "JinPingViedioView", "", uploadMap, true);
    }

    @Override
    public void setIsLikeCourse(int isLikeType, int count) {
        // 0 means liked, with the filled icon and yellow text. Any other value gives the gray
        // style.
        mIsLikeType = isLikeType;
        ivShouCang.setImageResource(isLikeType == 0 ? R.mipmap.icon_liking : R.mipmap.icon_like_gray);
        tvShouCangText.setTextColor(isLikeType == 0 ? getResources().getColor(R.color.yellow_fe8f01) :
                getResources().getColor(R.color.gray_a1a1a3));
    }

    private ActivityCourseInfoResponse.DataBean normalActivityBean;

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean dataBean, boolean isJiFenActivity) {
        // The flag is stored before the early returns. The activity data is used only when the
        // integral flag is off and the bean is not a joined type "3" activity.
        this.isJiFenDirectCourse = isJiFenActivity;
        if (!isJiFenActivity) {
            if (dataBean == null || !dataBean.isIsJoinActivity() ||
                    TextUtils.isEmpty(dataBean.getActivityType()) || !dataBean.getActivityType().equals("3")) {
                if (dataBean == null) {
                    return;
                }
                this.normalActivityBean = dataBean;
                // Without a cover, nothing is stored, and hasMiaoShaActivity falls back to the
                // cached image.
                if (!TextUtils.isEmpty(dataBean.getActivityCover())) {
                    mActivityCover = dataBean.getActivityCover();
                    mRedPacketActivityId = dataBean.getActivityId();
                    mActivityUrl = dataBean.getUrl();
                    mDicountPrice = dataBean.getDiscountPrice();
                    mArrivedPrice = dataBean.getArrivedPrice();
                    // An empty or zero arrived price shows the placeholder text, and "12.5" shows
                    // the amount. The message is visible only for activity id "3700" and a
                    // logged-in user.
                    double arrivedPrice = Double.parseDouble(StringUtil.isEmpty(mArrivedPrice) ? "0" : mArrivedPrice);
                    tvHongbaoMsg.setText(StringUtil.isEmpty(mArrivedPrice) || 0 == arrivedPrice ? "红包可抵?元" : "红包可抵" + mArrivedPrice + "元");
                    tvHongbaoMsg.setVisibility("3700".equals(mRedPacketActivityId)
                            && SPUtils.getIsLogin() ? View.VISIBLE : View.GONE);
                    // Stops here when the sale view or layouts are not ready. The stored
                    // mActivityCover is used later when hasMiaoShaActivity(false) restores the
                    // banner.
                    if (!isAdded() || detailMiaoShaView == null || normalPriceLayout == null || mActivityLayout == null) {
                        return;
                    }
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
    }

    @Override
    public void vodPlaySuccess(String curVodId) {
        // Marks the playing video in the trial list, matched by vod id.
        if (mShiXueAdapter != null) {
            mShiXueAdapter.setPlayingVodId(curVodId);
        }
    }

    public void checkDownloadButton() {//根据接口返回的状态显示下载按钮
        // Logged-out users always see download. Logged-in users ask the server, and only a data
        // status of "-1" hides the button. Errors, other statuses and missing data all keep it
        // visible.
        if (!SPUtils.getIsLogin()) {
            if (iv_down != null)
                iv_down.setVisibility(View.VISIBLE);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("classId", mClassId);
            params.put("courseId", mCourseId);
            ApiHelper.checkDownloadButton(params, new JsonCallBack() {

                @Override
                public void onNetworkError() {
                    if (iv_down != null)
                        iv_down.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    if (iv_down != null)
                        iv_down.setVisibility(View.VISIBLE);
                }

                @Override
                public void onOtherStatus(String statusCode, JSONObject response) {
                    if (iv_down != null)
                        iv_down.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null) {
                        JSONObject dataJson = response.optJSONObject("data");
                        if (dataJson != null) {
                            String status = dataJson.optString("status");
                            if (iv_down != null)
                                iv_down.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                        } else {
                            if (iv_down != null)
                                iv_down.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (iv_down != null)
                            iv_down.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void checkedAndPlay(PlayVideoInfo playMessage) {
        // Destroys any floating window first, so only the embedded player plays the chosen video.
        UIUtils.destroyFloatWindow();
        initVideoPlayerFragment(playMessage);
    }

    @Override
    public void endGoBuy() {
        // While the player is playing, it shows a toast and returns without marking the trial as
        // ended.
        if (mFragment != null) {
            PolyvVideoView polyvVideoView = mFragment.videoView;
            if (polyvVideoView != null && polyvVideoView.isPlayState()) {
                UIUtils.showToast("当前视频不是试学视频，请先购买课程");
                return;
            }
        }
        mAuditionEnd = true;
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setTipTitle("试学结束对课程感兴趣的话可以点击购买按钮哦");
        }
    }

}
