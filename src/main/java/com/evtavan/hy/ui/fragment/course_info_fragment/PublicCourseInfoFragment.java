/*
 * Renders a course detail page: cover header, price or promotion banner, coupon card, upcoming
 * live chapters, homework, a paged recommendation strip, a catalog, and a bottom action button.
 * init reads the course, integral info and last-played video from the arguments, wires scrolling
 * and presenters, then runs initCourseData, which fills the page through initCourseInfo, and
 * initAuthParams, which picks the button label, colour and buttonNext code from the authorization
 * codes stored by checkAuthSuccess. The host later pushes updates through setCoursBean,
 * setNormalActivityBean, setIsLikeCourse and setCoursInfo, and async presenter and API callbacks
 * write into the same fields. The app bar offset and the inner scroll offset are tracked together
 * so pull-to-refresh is allowed only at the very top.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LiveHomeworkListAdapter;
import com.evtavan.hy.adapter.LiveListAdapter;
import com.evtavan.hy.adapter.RecommendPackageCoursesViewPageAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.module.CouseCoupon;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.api.response.DownMessageItemResponse;
import com.evtavan.hy.api.response.QueryCourseBaseResponse;
import com.evtavan.hy.base.BaseCourseDetailFragment;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.CourseCouponPresenter;
import com.evtavan.hy.core.course.presenter.GetCouponPresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.presenter.PutClassVideoPresenter;
import com.evtavan.hy.core.course.presenter.VideoPackagePresenter;
import com.evtavan.hy.core.course.view.CoureCouponView;
import com.evtavan.hy.core.course.view.GetCouponView;
import com.evtavan.hy.core.course.view.PutClassVideoView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.core.course.view.VideoPackageView;
import com.evtavan.hy.core.live.presenter.LiveAuthPresenter;
import com.evtavan.hy.core.live.presenter.LiveRoomInfoPresenter;
import com.evtavan.hy.core.play.presenter.StreamPushStatusPresenter;
import com.evtavan.hy.core.play.view.PushStatuslView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.customview.dialog.CourseSeekDialog;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LastHomework;
import com.evtavan.hy.domain.NextLiveChapter;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.CourseVideoPlayActivity;
import com.evtavan.hy.ui.activity.DownManageActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SubmitOrderActivity;
import com.evtavan.hy.ui.activity.SubmitOrderRemainningPayActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.course_info.CourseDetailsHelp;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.ViewType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Acts as the course-info query view, the pull-to-refresh listener, the flash-sale view callback,
 * the catalog helper callback and the live-chapter item callback. Most state lives in fields
 * shared between the setup methods and asynchronous callbacks, so the order in which init,
 * checkAuthSuccess, setCoursBean and setNormalActivityBean run decides what is shown.
 */
public class PublicCourseInfoFragment extends BaseCourseDetailFragment implements QueryCourseBaseInfoView,
        SwipeRefreshLayout.OnRefreshListener, DetailMiaoShaView.CallBack, CourseCatalogListNormalHelp.CallBack,
        LiveListAdapter.LiveChapterCallBack {
    private static final String CHAPTERID = "chapter_id";
    public static final String COURSESID = "course_id";
    /**
     * Bundle keys written by newInstance and read back in init; init needs the COURSE_BEAN entry
     * to be non-null because it reads the course id from it straight away.
     */
    public static final String COURSE_BEAN = "CourseChapterFragment_bean";
    public static final String INTEGRAL_BEAN = "integral_bean";
    public static final String PLAY_MESSAGE = "playMessage";

    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;

    @BindView(R.id.course_name)
    TextView tvName;
    @BindView(R.id.fixed_margin_view)
    FlexHeightView mFixedMarinView;

    @BindView(R.id.apply_tag)
    View apply_tag;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.apply_count)
    TextView tvApply;
    //finish-等于true 不能进入 直播直接播放完毕的视频
    private boolean isFinish;
    //Live-true 直播的视频正在直播可以进去
    private boolean isLive = false;
    /**
     * Last watched video; when non-null the last-watch row is shown, and tapping it opens the
     * player at this position.
     */
    private PlayVideoInfo mPlayMessage;
    /**
     * Course from the arguments or from setCoursInfo; initCourseData stores the same reference in
     * mCourseInfo, so in the paths shown both fields point to one object and changes made through
     * one are seen through the other.
     */
    private CourseBean mCourseBean;
    private String mCourseId;
    // 课程基本信息
    private CourseBean mCourseInfo;
    // 详细页面模块化 帮助类
    private CourseDetailsHelp mSubDetalHelp;

    /**
     * Only one of these two helpers is created by initFragmentAndVp: the chapter-select helper for
     * course type "5310" and the normal catalog helper otherwise. Callers null-check both so
     * either kind of course works.
     */
    private CourseChapterSelectHelp mCourseChapterHelp;
    private CourseCatalogListNormalHelp mCatalogListNormalHelp;

    @BindView(R.id.lv_chapter)
    RecyclerView mMuLuRecycle;
    @BindView(R.id.detail_content_layout)
    LinearLayout mSubDetailContentView;
    @BindView(R.id.top_course_title)
    TextView mTopTitle;

    @BindView(R.id.out_title_bg)
    View mOutTitleBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.bottom_line)
    View bottomLine;

    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.rl_live_tag)
    RelativeLayout lastWatchLivngLayout;
    @BindView(R.id.rl_state_content)
    RelativeLayout lastWatchTimeLayout;
    @BindView(R.id.detail_mulu_layout)
    LinearLayout mMuLuLayout;
    @BindView(R.id.last_zhibo_layout)
    LinearLayout mLastZhiBoLayout;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.rv_next_chapter)
    RecyclerView nextChapter;
    @BindView(R.id.discount_quan_layout)
    LinearLayout mQuanLayout;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @BindView(R.id.rl_go_activity)
    RelativeLayout mActivityLayout;
    @BindView(R.id.blur_view)
    RealtimeBlurView mBlurView;

    @BindView(R.id.top_bg_shadow)
    View tabBottomLine;
    @BindView(R.id.tab_layout)
    View tabsLayout;
    @BindView(R.id.tabs)
    TopTabClickView tabs;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_bottom_full_pay)
    LinearLayout llBottomFullPay;
    @BindView(R.id.ll_bottom_remainning_pay)
    LinearLayout llBottomRemainingPay;
    @BindView(R.id.ll_bottom_advance)
    LinearLayout llBottomAdvance;
    @BindView(R.id.tv_advance_money)
    BrandMiddleTextView tvAdvanceMoney;
    @BindView(R.id.tv_payed_money)
    TextView tvPayedMoney;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.bottom_gap)
    View mBottomGap;
    @BindView(R.id.rl_price_content)
    LinearLayout normalPriceLayout;
    @BindView(R.id.tv_price_high)
    TextView tv_price_high;
    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;
    @BindView(R.id.zhidui_layout)
    LinearLayout zhiDuiLayout;
    @BindView(R.id.dikou_yuan)
    TextView diKouMoney;
    @BindView(R.id.last_watch_layout)
    LinearLayout lastWatchLayout;
    @BindView(R.id.rl_go_kill)
    RelativeLayout miaoShaLayout;
    @BindView(R.id.zuoye_layout)
    LinearLayout mHomeWorkLayout;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.rv_home_work)
    RecyclerView rvHomeWork;
    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollView;
    @BindView(R.id.jifen_dikou_layout)
    LinearLayout jifenDiKouLayout;
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @BindView(R.id.tv_free_tag)
    TextView tv_free_tag;
    @BindView(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;
    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;
    @BindView(R.id.ll_video_package)
    LinearLayout llVideoPackage;

    private String mainTeacherNick;
    private String mainTeacherChatId;
    public String TAG = "PublicCourseInfoFragment";

    // 顶部图片背景的高度
    private int topImageBgHeight = 0;
    private float mMarginViewHeight = 0;
    // 详细部分高度
    private int mDetailPartHeight = 0;
    // 目录部分高度
    private int mMuLuHeight = 0;
    /**
     * Class id from the course; initClassID swaps in the class picked in the chapter-select helper
     * before requests that depend on the chosen class.
     */
    private String mClassId;

    /**
     * Authorization codes stored by checkAuthSuccess and compared as strings ("1", "0", "-1", "4",
     * "5", "6") in initAuthParams and in the push-status callback; null compares unequal to all of
     * them.
     */
    private String mPermission;
    String sign_ac;
    String status_ac;
    /**
     * Next live time text for the share description; when empty, a non-VIP course that is not live
     * is shared as the generic landing page.
     */
    private String nextLiveTime;
    String placementStatus_ac;
    private VideoPackagePresenter videoPackagePresenter;
    // 收藏状态
    private int mIsLikeType = -1;
    // 是否是VIP课程
    private boolean isVipCourses = false;
    // true 代表用户已报名课程
    private boolean mHasBuy = false;

    /**
     * Reserve (deposit) price from setCoursBean; a positive value replaces the single bottom
     * button with deposit and full-pay buttons.
     */
    private String mReservePrice = "";

    /**
     * Last activity bean accepted by setNormalActivityBean.
     */
    private ActivityCourseInfoResponse.DataBean normalActivityBean;

    /**
     * Set by initJiFenParams: true for an integral-direct course, or for an active integral offer
     * whose canExchange is 0.
     */
    private boolean mHasJiFenActivity = false;
    /**
     * Integral-direct flag; initJiFenParams computes it and setNormalActivityBean can overwrite
     * it, and when true the flash-sale and activity banners are skipped.
     */
    private boolean isJiFenDirectCourse = false;
    private CourseIntegralInfo mCourseIntegralInfo;
    /**
     * Blocking code from getCanExchange, stored only when an integral offer applies;
     * nextButtomClick turns 1 to 4 into toasts and 0 means no block.
     */
    private int mJiFenLow = 0;
    // 活动封面
    private String mActivityCover;
    /**
     * Order id and number of a partly paid order, filled by isNeedShowRemainningPayView and used
     * by the remaining-payment click.
     */
    private String mOrderId;
    private String mOrderNumber;
    /**
     * Discount price of the accepted activity; initNormalActivityView shows it instead of the
     * course price when it is non-empty and not "0".
     */
    private String mDicountPrice;
    @BindView(R.id.recommend_package_vp)
    NoScrollViewPagerAutoHeight2 mViewPage;
    @BindView(R.id.ll_viewpage_tag)
    LinearLayout mViewPageIndicate;
    /**
     * One indicator dot per page of mRecommendCourses, rebuilt in initPackageList.
     */
    private List<View> mInicateViews = new ArrayList<>();
    /**
     * Recommended packages split into pages of at most four items by initRePackageCourse.
     */
    private List<List<VideoPackage.ListBean>> mRecommendCourses = new ArrayList<>();
    private RecommendPackageCoursesViewPageAdapter mViewPageAdapter;

    private String mActivityId;
    private String mActivityRulesId;
    // 活动 id，3700 为红包活动
    private String mRedPacketActivityId = "";

    /**
     * Flash-sale helper, created by initActivity only for courses the user has not enrolled in
     * that are not integral-direct; otherwise null, so hasMiaoShaActivity and
     * getMiaoShaActivityParams guard against null.
     */
    private DetailMiaoShaView mDetailMiaoShaView;

    // 新模式课程 为 1
    private String mIsNewModelCourse = "";

    private CourseCouponPresenter courseCouponPresenter;
    private GetCouponPresenter getCouponPresenter;
    /**
     * Coupon last returned by coureCouponView; the claim button sends its id.
     */
    private CouseCoupon.CouponBean couponBeanCoupon;
    /**
     * Absolute app bar offset and inner scrollY. Each listener updates its own value and checks
     * the other, so refresh is enabled only when both are 0.
     */
    private int appBarScrollAbs = 0;
    private int bottomScrollHeight = 0;
    private boolean isAdvancePay = false;
    /**
     * One-shot flag so the recommendation analytics event is sent once per fragment instance.
     */
    private boolean recommendHasUpload = false;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;

    private StreamPushStatusPresenter mStreamPushStatusPresenter;
    private PutClassVideoPresenter mPutClassVideoPresenter;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    private CheckAuthPresenter mCheckAuthPresenter;
    private LiveRoomInfo mLiveRoomInfo;
    private LiveAuthPresenter mLiveAuthPresenter;
    private LiveRoomInfoPresenter mLiveRoomInfoPresenter;
    /**
     * Class id resolved through initClassID just before the classroom, download check and download
     * list calls.
     */
    private String mFragmentClassId;
    private String mChapterId;
    private boolean mIsNoFenBan;

    /**
     * Passed to the player when opening the last-watched video, so the player knows whether
     * downloading is offered.
     */
    public boolean getDownVisible() {
        return this.ivDown.getVisibility() == View.VISIBLE;
    }

    /**
     * On a successful claim the single coupon is requested again, so the card redraws with the new
     * claim count, for example showing the greyed claimed state.
     */
    GetCouponView getCouponView = new GetCouponView() {

        @Override
        public void Success() {
            ToastUtils.showShort("领取成功");
            courseCouponPresenter.getSingleCoupon(mCourseId, "");
        }

        @Override
        public void Failed(String message, String second) {
            // Shows the server's second message when present, otherwise a generic failure text.
            ToastUtils.showShort(TextUtils.isEmpty(second) ? "领取失败" : second);
        }

    };
    CoureCouponView coureCouponView = new CoureCouponView() {
        @Override
        public void Success(CouseCoupon couseCoupon) {
            // The card starts visible with the button enabled and opaque; the checks below can
            // only hide it or grey the button, so a coupon refresh always starts from the
            // claimable look.
            if (couseCoupon.getCoupon() != null) {
                mQuanLayout.setVisibility(View.VISIBLE);
                tv_get.setEnabled(true);
                tv_get.setAlpha(1);
                couponBeanCoupon = couseCoupon.getCoupon();
                tv_juan_title.setText(couponBeanCoupon.getTitle());
                String li = couponBeanCoupon.getEffectiveStartTime();
                String ri = couponBeanCoupon.getEffectiveEndTime();
                // An effectivePermanent value of "0" shows the permanent label; any other value
                // shows the start and end timestamps, each formatted as yyyy.MM.dd.
                if ("0".equals(couponBeanCoupon.getEffectivePermanent())) {
                    tv_juan_time.setText("永久有效");
                } else {
                    tv_juan_time.setText(String.format("%s-%s", com.evtavan.hy.util.DateUtils.stampToDate(li,
                            "yyyy.MM.dd"), com.evtavan.hy.util.DateUtils.stampToDate(ri, "yyyy.MM.dd")));
                }
                // A positive use limit shows the minimum-spend text, for example "满100元可用"; an
                // empty or non-positive limit shows the no-threshold text.
                if (!TextUtils.isEmpty(couponBeanCoupon.getUseLimitAmount()) && Double.valueOf(couponBeanCoupon.getUseLimitAmount()) > 0) {
                    desc.setText("满" + couponBeanCoupon.getUseLimitAmount() + "元可用");
                } else {
                    desc.setText("无门槛");
                }
                // The value shown in large type is the deduction value; its length picks the font
                // size below.
                String s = couponBeanCoupon.getDeductionPercentage();
                money.setText(s);
                // Longer amounts get a smaller font: more than 7 chars gives 18sp, 6 to 7 chars
                // gives 21sp, otherwise 24sp. Example: "100.00" (6 chars) gives 21sp.
                if (s.length() > 7) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (s.length() > 5) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                // 领取状态 coupon.getCoupon().getBuyStatus()
                // 使用状态 coupon.getCoupon().getUseStale()
                // 失效状态 coupon.getCoupon().getStale()
                boolean stock = couponBeanCoupon.getAssignNumber() > couponBeanCoupon.getAssignedNumber();
                // Stock below means assignNumber is greater than assignedNumber; for example 100
                // assigned out of 100 means no stock. holdLimit, usedNum and collectNum are
                // per-user counts.
                int holdLimit = couponBeanCoupon.getHoldLimit();//每人限制
                int usedNum = couponBeanCoupon.getUsedNum();//使用次数
                int collectNum = couponBeanCoupon.getCollectNum();//领取次数
                // Logged-out users see the card only while stock remains and useStale is not "0";
                // the button invites them to claim.
                if (!SPUtils.getIsLogin()) {
                    tv_get.setText("立即领取");
                    if (stock && !"0".equals(couseCoupon.getCoupon().getUseStale())) {
                        mQuanLayout.setVisibility(View.VISIBLE);
                    } else {
                        mQuanLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Logged in: a buyStatus or useStale of "0" hides the card whatever the counts
                    // are.
                    if ("0".equals(couseCoupon.getCoupon().getBuyStatus()) || "0".equals(couseCoupon.getCoupon().getUseStale())) {
                        mQuanLayout.setVisibility(View.GONE);
                    } else {
                        // Claimable case: stock remains and stale is not "0". When the per-user
                        // limit is reached the button is greyed and disabled, and the card hides
                        // once every claimed coupon is used: with holdLimit 1, collectNum 1 and
                        // usedNum 1 it hides; with usedNum 0 it stays with a greyed button.
                        if (stock && !"0".equals(couseCoupon.getCoupon().getStale())) {
                            if (holdLimit <= collectNum) {
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
                                tv_get.setEnabled(false);
                                if (usedNum >= collectNum) {
                                    mQuanLayout.setVisibility(View.GONE);
                                }
                            } else {
                                tv_get.setText("立即领取");
                            }
                        } else {
                            //已经领取 但没有使用 则显示
                            if (couponBeanCoupon.getUsedNum() < couponBeanCoupon.getCollectNum()) {
                                // No stock or stale: the card stays, greyed, only while the user
                                // still holds an unused claimed coupon (usedNum below collectNum).
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
                                tv_get.setEnabled(false);
                            } else {
                                mQuanLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                // No coupon in the response hides the card.
                mQuanLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void Failed(String message, String second) {
            // The failure can arrive after the fragment has left its activity or its views are
            // unbound, hence the isAdded and null checks.
            if (isAdded() && mQuanLayout != null) {
                mQuanLayout.setVisibility(View.GONE);
            }
        }
    };
    private VideoPackageView videoPackageView = new VideoPackageView() {
        @Override
        public void Success(List<VideoPackage.ListBean> tPackage) {
            // A non-empty package list is paged and shown; an empty or null list, or a failure,
            // hides the package section.
            if (tPackage != null && tPackage.size() > 0) {
                initRePackageCourse(tPackage);
            } else {
                llVideoPackage.setVisibility(View.GONE);
            }
        }

        @Override
        public void Failed(String message, String second) {
            llVideoPackage.setVisibility(View.GONE);
        }
    };

    /**
     * Attached in init so the presenter has a view; every callback is empty, so results of that
     * presenter change nothing here.
     */
    PutClassVideoView mPutClassVideoView = new PutClassVideoView() {
        @Override
        public void getPutClassVideoSuccess() {
        }

        @Override
        public void getPutClassVideoFailed(String msg) {

        }

        @Override
        public void emptyData() {

        }

        @Override
        public void systemError() {

        }

        @Override
        public void netError() {

        }
    };

    /**
     * Answers the push-status request made at the end of initAuthParams (logged in, no upcoming
     * chapter, not live). Only a positive result changes anything, and it can turn the button
     * green after the page has already rendered a grey state.
     */
    PushStatuslView pushStatuslView = new PushStatuslView() {
        @Override
        public void outPushStatusSuccess(boolean isPush, String pushTeacher, String chapterId) {
            if (!isPush) {
                return;
            }
            // isLive is raised here so later code, such as the share dialog, sees the course as
            // live.
            isLive = isPush;
            LogUtils.d("iliveStuts", isFinish + " : " + isLive);
            // Enrolled: for a VIP course, status -1, 5, 4 or 6 sets the off-shelf hint and
            // buttonNext 0 without repainting the button; otherwise a placed class (placement "0")
            // gets the green enter-classroom button with buttonNext 2. A non-VIP enrolled course
            // just gets that green button.
            if ("1".equals(sign_ac)) {
                if (isVipCourses) {
                    if ("-1".equals(status_ac) || "5".equals(status_ac) || "4".equals(status_ac) || "6".equals(status_ac)) {
                        buttonHint = "课程已下架";
                        buttonNext = 0;
                        MyToast.show(mContext, "课程已下架");
                    } else if ("0".equals(placementStatus_ac)) {
                        //入库
                        if (isLive) {
                            // 直播
                            buttonNext = 2;
                            setGreenButton("进入教室");
                        }
                    }
                } else {
                    if (isLive) {
                        // 直播
                        buttonNext = 2;
                        setGreenButton("进入教室");
                    }
                }
            } else {
                // Not enrolled: only non-VIP courses react, with buttonNext 1, isStartLive set and
                // the success hint passed to the host on click.
                if (!isVipCourses) {
                    if (isLive) {
                        // 直播
                        buttonNext = 1;
                        isStartLive = true;
                        buttonHint = "报名成功";
                        setGreenButton("进入教室");
                    }
                }
            }
        }

        @Override
        public void outPushStatusFail(String msg) {
            LogUtils.d("iliveStuts", msg);
        }
    };

    public PublicCourseInfoFragment() {
    }

    /**
     * Opens the course page with CLEAR_TOP, so if that activity is already in the task the
     * activities above it are closed and it gets the new course id.
     */
    public static void startTop(Context context, String coursesId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(COURSESID, coursesId);
        context.startActivity(intent);
    }

    /**
     * All three objects travel as Serializable arguments and are read back in init; integral info
     * and play info may be null.
     */
    public static PublicCourseInfoFragment newInstance(CourseBean courseBean, CourseIntegralInfo info, PlayVideoInfo playVideoInfo) {

        Bundle args = new Bundle();
        args.putSerializable(COURSE_BEAN, courseBean);
        args.putSerializable(INTEGRAL_BEAN, info);
        args.putSerializable(PLAY_MESSAGE, playVideoInfo);
        PublicCourseInfoFragment fragment = new PublicCourseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only when the flash-sale helper exists, reports an activity and has a non-empty
     * activity id.
     */
    @Override
    public boolean hasMiaoShaActivity() {
        return mDetailMiaoShaView != null && mDetailMiaoShaView.isHasActivity() && !TextUtils.isEmpty(mDetailMiaoShaView.getmActivityId());
    }

    /**
     * Returns activity id then rules id, in that order, or null when no flash-sale helper was
     * created.
     */
    @Override
    public List<String> getMiaoShaActivityParams() {
        if (mDetailMiaoShaView != null) {
            List<String> list = new ArrayList<>();
            list.add(mDetailMiaoShaView.getmActivityId());
            list.add(mDetailMiaoShaView.getmActivityRulesId());
            return list;
        }
        return null;
    }

    /**
     * Flash-sale helper callback choosing the price area. Priority: a running flash sale hides the
     * normal price and integral rows; otherwise the activity cover from setNormalActivityBean
     * shows a type 1 banner; otherwise an image URL cached under the
     * course_detail_activity_img_url preference shows a type 2 banner; otherwise the normal price
     * row is shown. Integral-direct courses keep their integral price and skip all of this.
     */
    @Override
    public void hasMiaoShaActivity(boolean hasActivity) {
        if (isJiFenDirectCourse) {
            return;
        }
        if (hasActivity) {
            normalPriceLayout.setVisibility(View.GONE);
            normalPriceLayout.setVisibility(View.GONE);
            jifenDiKouLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mActivityCover)) {
            normalPriceLayout.setVisibility(View.GONE);
            initNormalActivityView(mActivityCover, 1);
            mActivityLayout.setVisibility(View.VISIBLE);
        } else {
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

    /**
     * 展示普通活动的价格栏，type 为 1 时按活动封面调整背景高度
     */
    private void initNormalActivityView(String imageUrl, int type) {
        // Type 1 hides the integral deduction row and sizes the banner to the cover's ratio; type
        // 2 keeps that row and, for a free non-VIP course, replaces the price with the free text.
        if (type != 2) {
            jifenDiKouLayout.setVisibility(View.GONE);
        }
        // These views are looked up inside the activity banner on each call rather than bound
        // fields.
        TextView tagView = (TextView) mActivityLayout.findViewById(R.id.tv_activity_tag);
        TextView lastPriceView = (TextView) mActivityLayout.findViewById(R.id.tv_activity_price_last);
        TextView oldPriceView = (TextView) mActivityLayout.findViewById(R.id.tv_activity_price_old);
        ImageView bgView = (ImageView) mActivityLayout.findViewById(R.id.tab_bottom_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        // Banner width is the window width minus 12dp on each side. Example: a 1080 px window at
        // density 3 gives 1080 - 36*2 = 1008, and type 1 sets the height to (int)(1008 * 0.1855) =
        // 186 px.
        int width = DensityUtil.getWindowWidth(getActivity()) - DensityUtil.dip2px(getContext(), 12) * 2;
        if (type == 1) {
            tagView.setTextColor(getResources().getColor(R.color.white));
            lastPriceView.setTextColor(getResources().getColor(R.color.white));
            params.height = (int) (width * 0.1855);
            bgView.setLayoutParams(params);
        } else {
            tagView.setTextColor(getResources().getColor(R.color.white));
            lastPriceView.setTextColor(getResources().getColor(R.color.white));
        }
        // The banner image is loaded into the resized background view; the trailing 5 is passed on
        // to PicassoHelp as given.
        PicassoHelp.initIconImage(imageUrl, bgView, 5);
        // The old price is struck through; the original price is used when present, otherwise the
        // current price.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
            oldPriceView.setText("¥" + mCourseInfo.getOriginalPrice());
        } else {
            oldPriceView.setText("¥" + mCourseInfo.getPrice());
        }
        // The discount price is formatted with "#.00", which drops a leading zero, so the zero is
        // put back: "0.5" gives ".50", then "0.50". A parse failure leaves an empty string, which
        // is still passed to the price view.
        if (!TextUtils.isEmpty(mDicountPrice) && !"0".equals(mDicountPrice)) {
            String price = "";
            try {
                price = formatTwoDecimals(Double.valueOf(mDicountPrice));
                if (!TextUtils.isEmpty(price)) {
                    if (price.endsWith(".0")) {
                        price = price + "0";
                    }
                    if (price.startsWith(".")) {
                        price = "0" + price;
                    }
                }
            } catch (Exception e) {
            }
            PriceTextView.setTextPriceDetailPage(price, lastPriceView);
        } else {
            PriceTextView.setTextPriceDetailPage(mCourseInfo.getPrice(), lastPriceView);
        }
        // Only the type 2 banner on a non-VIP course shows the free text instead of a price.
        if (type == 2 && !isVipCourses) {
            tagView.setVisibility(View.GONE);
            lastPriceView.setText("免费");
        }
    }

    /**
     * The flash-sale helper works on the normal price and flash-sale layouts and reports back
     * through hasMiaoShaActivity(boolean), which picks what price area to show.
     */
    private void initActivity() {
        mDetailMiaoShaView = new DetailMiaoShaView(getContext(), normalPriceLayout, miaoShaLayout, mCourseInfo);
        mDetailMiaoShaView.setmCallBack(this);
    }

    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can fire while the fragment is detached, when the resources and
                // host would be unavailable.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // verticalOffset  在 列表最顶上初始状态为0， 向上滑动时为负值
                int beyond = Math.abs(verticalOffset);
                // 滚动到顶部需要的高度
                int totalScrollRange = appbar.getTotalScrollRange();

                // Saved for the inner scroll listener, which enables refresh only when this is 0
                // as well.
                appBarScrollAbs = beyond;

                // 在顶部时 允许下拉刷新
                if (verticalOffset < 0 || bottomScrollHeight != 0) {
                    // Any collapse, or an inner scroll away from the top, turns off
                    // pull-to-refresh so the swipe layout does not take the drag.
                    swipeDownView.setEnabled(false);
                } else {
                    swipeDownView.setEnabled(true);
                }

                // 最大滚动距离   距离顶部这个高度才变色 防止出现白色线
                if ((totalScrollRange - 10) <= beyond) {
                    // Turns white only within 10 px of full collapse; with a scroll range of 300
                    // px that happens from an offset of 290.
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tabBottomLine.setVisibility(View.VISIBLE);
                } else {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f3f5f7));
                    tabBottomLine.setVisibility(View.INVISIBLE);
                }
                float current = beyond;
                // appbar 透明处理
                float totalScroll = mMarginViewHeight;
                // topImageBgHeight is read in init; until then it is 0, and returning here avoids
                // dividing by it.
                if (topImageBgHeight <= 0) {
                    return;
                }
                // The title bar and title fade in linearly over topImageBgHeight, capped at 1.
                // Example: height 288 px (dp96 at density 3) and offset 144 give alpha 0.5.
                float bgAlpha = current / topImageBgHeight;
                if (bgAlpha > 1) {
                    bgAlpha = 1;
                }
                mOutTitleBg.setAlpha(bgAlpha);
                mTopTitle.setAlpha(bgAlpha);
                // Two halves, with integer division for the half height. In the first half the
                // light icon set fades out: with height 288, offset 72 gives 1 - 72/144 = 0.5. In
                // the second half the dark set fades in: offset 216 gives (216-144)/144 = 0.5, and
                // past 288 the value is capped at 1 and the bottom line shows.
                if (beyond < topImageBgHeight / 2) {
                    bottomLine.setVisibility(View.GONE);
                    // 变白色
                    float backAlpha = 1 - (current / (topImageBgHeight / 2));
                    ivDown.setAlpha(backAlpha);
                    ivBack.setAlpha(backAlpha);
                    ivShare.setAlpha(backAlpha);
                    // The tag records the loaded icon set (1 light, 2 dark), so images are swapped
                    // only when the offset crosses the half-way point rather than on every
                    // callback.
                    if (mOutTitleBg.getTag() == null || (Integer) mOutTitleBg.getTag() == 2) {
                        ivBack.setImageResource(R.mipmap.icon_white_detail_back);
                        ivShare.setImageResource(R.mipmap.icon_dark_share);
                        ivDown.setImageResource(R.mipmap.icon_dark_down);
                        mOutTitleBg.setTag(1);
                    }
                } else if (beyond >= topImageBgHeight / 2) {
                    float backAlpha = ((float) (beyond - (topImageBgHeight / 2)) / (topImageBgHeight / 2));
                    if (backAlpha > 1) {
                        backAlpha = 1;
                        bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        bottomLine.setVisibility(View.GONE);
                    }
                    ivDown.setAlpha(backAlpha);
                    ivBack.setAlpha(backAlpha);
                    ivShare.setAlpha(backAlpha);
                    if (mOutTitleBg.getTag() == null || (Integer) mOutTitleBg.getTag() == 1) {
                        ivBack.setImageResource(R.mipmap.icon_black_detail_back);
                        ivShare.setImageResource(R.mipmap.icon_black_dark_share);
                        ivDown.setImageResource(R.mipmap.icon_dark_black_down);
                        mOutTitleBg.setTag(2);
                    }
                }
            }
        });

        // canDrag returning true lets the user drag the app bar directly; the behavior may be
        // absent, hence the null check.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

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
     * VIP 课程底部按钮：付尾款 / 预约金 / 加入学习
     */
    private void setVipButton() {
        // Priority: a partly paid order shows the remaining-payment bar, then a positive reserve
        // price shows the deposit and full-pay buttons, otherwise the single join button. Each
        // check sets the visibility of its own bars.
        if (isNeedShowRemainningPayView()) {
            return;
        }
        if (isNeedShowAdvanceView()) {
            return;
        }
        setJiFenShowButton("加入学习");
    }

    /**
     * 处理积分课程的底部按钮
     */
    private void setJiFenShowButton(String text) {
        // 直接兑换课程 不做其他活动的判断
        if (isJiFenDirectCourse) {
            // Integral-direct courses need mCourseIntegralInfo here. canExchange 1 greys the
            // button for too few points and 3 for no stock; any other code shows the red button
            // with the given text.
            if (mCourseIntegralInfo.getCanExchange() == 1) {
                // 灰色按紐 提示 积分不足
                setGrayButton("积分不足");
            } else if (mCourseIntegralInfo.getCanExchange() == 3) {
                // 灰色按紐 提示 库存不足
                setGrayButton("库存不足");
            } else {
                llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
                tvBottomButton.setText(text);
            }
        } else {
            llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
            tvBottomButton.setText(text);
        }
    }

    private void setGrayButton(String text) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(text);
    }

    /**
     * Goes through setJiFenShowButton so integral-direct courses still get their grey states.
     */
    private void setRedButton(String text) {
        setJiFenShowButton(text);
    }

    private void setGreenButton(String text) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText(text);
    }

    /**
     * 进入教室
     */
    public void nextLiveClick() {
        // Resolves the chosen class before handing the current button state to the host; the fifth
        // argument is always false here.
        mFragmentClassId = initClassID(mClassId);
        mActivity.clickStartLive(mFragmentClassId, buttonNext, sign_ac, buttonHint, false, status_ac, placementStatus_ac);
    }

    /**
     * 底部按钮点击
     */
    @Override
    public void nextButtomClick() {
        // && binds tighter than ||, so the click is blocked when mJiFenLow is non-zero and either
        // the course is integral-direct or the host reports no activity. Codes 1 to 4 show a
        // toast; any other non-zero code returns silently.
        if (isJiFenDirectCourse && mJiFenLow != 0 || (mJiFenLow != 0 && mActivity != null && !mActivity.courseHasActivity())) {
            // 兑换积分不足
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
            return;
        }

        // Uses mClassId as stored, without the class selection that initClassID applies in
        // nextLiveClick.
        mActivity.clickStartLive(mClassId,
                buttonNext,
                sign_ac,
                buttonHint,
                false,
                status_ac,
                placementStatus_ac);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup needs the bound views, so it runs here rather than in onCreate.
        init();
    }

    public void init() {
        // Starts the icon tag at the light set, matching the expanded header.
        mOutTitleBg.setTag(1);
        // Dimensions are read before the app bar listener is added, so its alpha maths has a real
        // header height.
        topImageBgHeight = (int) getResources().getDimension(R.dimen.dp96);
        mMarginViewHeight = (int) getResources().getDimension(R.dimen.dp34);
        LogUtil.d(TAG, "###### PublicCourseInfoFragment init");
        mFixedMarinView.initState(1);
        // The host intent may carry a video about to play; its id is kept in smallPlayVideoId.
        PlayVideoInfo playVideoInfo = (PlayVideoInfo) mActivity.getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if (playVideoInfo != null) {
            // 准备播放的课程对象
            smallPlayVideoId = playVideoInfo.getVideoId();
        }
        mCourseBean = (CourseBean) getArguments().getSerializable(COURSE_BEAN);
        mCourseIntegralInfo = (CourseIntegralInfo) getArguments().getSerializable(INTEGRAL_BEAN);
        // Must run before initCourseData, because price rendering and initAuthParams read
        // isJiFenDirectCourse and mHasJiFenActivity.
        initJiFenParams();

        mPlayMessage = (PlayVideoInfo) getArguments().getSerializable(PLAY_MESSAGE);
        // Throws if no course was passed in the arguments.
        mCourseId = mCourseBean.getCourseId();
        nextChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Saved for the app bar listener, which enables refresh only when this is 0 as
                // well.
                bottomScrollHeight = scrollY;
                // Refresh is enabled only when the app bar is fully expanded and the inner
                // scrollY is 0.
                if (appBarScrollAbs == 0 && bottomScrollHeight == 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                // Sends the recommendation view event the first time the second tab is current
                // during a scroll.
                if (!recommendHasUpload && tabs.getCurrentTab() == 1) {
                    //只在第一次上报
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put(EventParameter.COURSE_ID, mCourseId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER,
                            "CourseInfoRecommentView", "", paramMap, true);
                    recommendHasUpload = true;
                }
                boolean mBottomScroll = false;
                // Content height and viewport height are needed to detect the bottom.
                int childMeasureHeight = v.getChildAt(0).getMeasuredHeight();
                int measureHeight = v.getMeasuredHeight();
                LogUtil.d(TAG, "############" + "scrollY =" + scrollY + "   oldScrollY =" + oldScrollY + "   scrollFirstChildHeight =" + childMeasureHeight + "  scrollHeight =" + measureHeight);

                // A change of more than 400 px in one callback is skipped entirely, including the
                // load-more and tab updates below.
                if (Math.abs(scrollY - oldScrollY) > 400) {
                    LogUtil.d(TAG, "##### jump SCROLL");
                    return;
                }
                // The bottom is reached exactly when scrollY equals content height minus viewport
                // height, for example 2400 - 1600 = 800. Both catalog helpers are asked for more
                // items, whichever exists.
                if (scrollY == (childMeasureHeight - measureHeight)) {
                    LogUtil.d(TAG, "##### BOTTOM SCROLL");
                    // 滚动到底部 查找新的课程目录
                    if (mCatalogListNormalHelp != null) {
                        mCatalogListNormalHelp.onLoadMoreRequested();
                    }
                    if (mCourseChapterHelp != null) {
                        mCourseChapterHelp.onLoadMoreRequested();
                    }

                    // 在滑动到底部时 TopCurrent 需要设置为 最后一个。
                    if (tabs != null && tabs.getmDataSize() >= 2) {
                        // At the bottom the last tab index is forced and the height-based
                        // selection below is skipped.
                        tabs.setCurrentTab(2);
                        mBottomScroll = true;
                    }

                }
                if (!mBottomScroll) {
                    // 获取最新高度
                    mDetailPartHeight = mSubDetalHelp.getHeight();
                    // Tab follows position against the detail height: with a detail height of
                    // 1200, scrollY 1200 selects index 2 (when there are at least two tabs), 1160
                    // selects 1 (within 50 px), and 1100 selects 0. A height of 0 before layout
                    // leaves the tab unchanged.
                    if (mDetailPartHeight > 0) {
                        if (scrollY >= mDetailPartHeight && tabs.getmDataSize() >= 2) {
                            tabs.setCurrentTab(2);
                        } else if (scrollY >= mDetailPartHeight - 50) {
                            tabs.setCurrentTab(1);
                        } else {
                            tabs.setCurrentTab(0);
                        }
                    }
                }

            }
        });

        swipeDownView.setOnRefreshListener(this);
        // Presenters are attached before initAuthParams, which can call
        // mStreamPushStatusPresenter.
        mPutClassVideoPresenter = new PutClassVideoPresenter(getActivity());
        mPutClassVideoPresenter.attachView(mPutClassVideoView);
        mStreamPushStatusPresenter = new StreamPushStatusPresenter(getContext());
        mStreamPushStatusPresenter.attachView(pushStatuslView);
        initAppbar();
        // initCourseData fills the page before initAuthParams picks the button, and initAuthParams
        // reads isVipCourses, which initCourseInfo sets.
        initCourseData(mCourseBean);
        initAuthParams();
        // Created last; it is used only by onReloadData.
        mGetCourseInfoPresenter = new GetCourseInfoPresenter(getContext());
        mGetCourseInfoPresenter.attachView(this);
    }

    /**
     * Pages of four for the view pager. Example: 10 packages give pages of 4, 4 and 2; i advances
     * by each page size so the loop ends once every item is placed. Callers pass a non-empty list.
     */
    public void initRePackageCourse(List<VideoPackage.ListBean> tPackage) {
        llVideoPackage.setVisibility(View.VISIBLE);
        mRecommendCourses.clear();
        int page = 0;
        for (int i = 0; i < tPackage.size(); ) {
            List<VideoPackage.ListBean> listBeans = new ArrayList<>();
            for (int j = page * 4; j < tPackage.size(); j++) {
                if (j < (page + 1) * 4) {
                    listBeans.add(tPackage.get(j));
                } else {
                    break;
                }
            }
            i += listBeans.size();
            mRecommendCourses.add(listBeans);
            page++;
        }
        initPackageList();
    }

    /**
     * The adapter is rebuilt on every call and the pager is reset to page 0; the old indicator
     * dots are cleared first so repeated calls do not stack them.
     */
    private void initPackageList() {
        mViewPageAdapter = new RecommendPackageCoursesViewPageAdapter(mContext, mRecommendCourses);
        mViewPage.setAdapter(mViewPageAdapter);
        mViewPage.setCurrentItem(0);
        mInicateViews.clear();
        mViewPageIndicate.removeAllViews();
        // One page needs no indicator, so the dot row is hidden.
        if (mRecommendCourses.size() <= 1) {
            mViewPageIndicate.setVisibility(View.GONE);
        } else {
            mViewPageIndicate.setVisibility(View.VISIBLE);

            for (int i = 0; i < mRecommendCourses.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                // The first dot is enabled and 8dp wide, the others 4dp, so the selector drawable
                // marks the current page.
                textView.setEnabled(i == 0);
                mInicateViews.add(textView);
                mViewPageIndicate.addView(textView);
                // The layout params are read after addView, because that is when the LinearLayout
                // gives the child its params; the 5 px left margin is in raw pixels.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.setMargins(5, 0, 0, 0);// 设置间距
                params.width = (int) (i == 0 ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                params.height = (int) (mContext.getResources().getDimension(R.dimen.dp4));
                textView.setLayoutParams(params);
            }
        }
    }

    private void initPresent() {
        // Presenters are created once and reused across refreshes; the package list is requested
        // on every call.
        if (videoPackagePresenter == null) {
            // 课程包
            videoPackagePresenter = new VideoPackagePresenter(getContext());
            videoPackagePresenter.attachView(videoPackageView);
        }
        videoPackagePresenter.getVideoPackage(mCourseId);
        if (courseCouponPresenter == null) {
            //课程优惠券
            courseCouponPresenter = new CourseCouponPresenter(getContext());
            courseCouponPresenter.attachView(coureCouponView);
        }
        // Only VIP courses request a coupon, so free single courses never show the coupon card.
        if (isVipCourses) {
            courseCouponPresenter.getSingleCoupon(mCourseId, "");
        }
        // The claim presenter is prepared here for the claim button; this method runs only from
        // the not-enrolled branch of initAuthParams.
        if (getCouponPresenter == null) {
            //领取课程优惠券
            getCouponPresenter = new GetCouponPresenter(getContext());
            getCouponPresenter.attachView(getCouponView);
        }
    }

    private void initCourseData(CourseBean css) {
        // Course state and class id are updated before the view guard, so they stay current even
        // when the views are not ready.
        mCourseInfo = css;
        // 是否正在直播
        isLive = "6101".equals(mCourseInfo.getLiveStatus());
        mClassId = mCourseInfo.getClassId();
        // Returns before touching views when the fragment is detached or not yet bound.
        if (!isAdded() || getActivity() == null || mBlurView == null) {
            return;
        }
        String url = css.getCover();
        // The cover loads with a placeholder image until the request completes.
        Glide.with(getContext()).load(Utils.getImgUrl(url)).apply(new RequestOptions().placeholder(R.mipmap.bg)).into(ivCover);
        // Clears any loading or error overlay before the content is filled.
        hideStatusView();
        initData(css);
    }

    @Override
    public void checkAuthSuccess(String placementStatus_ac, String sign_ac, String status_ac, boolean isLive, String metaData, boolean canOnlyDownload) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment checkAuthSuccess");
        // Stores the codes read later by initAuthParams and the push-status callback;
        // canOnlyDownload becomes mBackVideo, which initAuthParams turns into isVideo.
        this.placementStatus_ac = placementStatus_ac;
        this.sign_ac = sign_ac;
        this.status_ac = status_ac;
        this.mBackVideo = canOnlyDownload;
    }

    @Override
    public void initAuthParams() {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initAuthParams");
        // Nothing can be decided before a course is set.
        if (mCourseInfo == null) {
            return;
        }
        // Live state is recomputed from the course on every call.
        isLive = "6101".equals(mCourseInfo.getLiveStatus());
        if (mBackVideo) {
            isVideo = true;
        }
        // Enrolled ("1"): the price, integral and apply rows are hidden and the button depends on
        // course kind and status codes.
        if ("1".equals(sign_ac)) {
            //设置已报名状态
            normalPriceLayout.setVisibility(View.GONE);
            jifenDiKouLayout.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
            apply_tag.setVisibility(View.GONE);
            if (isVipCourses) {
                //报名 买的是VIP 课程
                if ("-1".equals(status_ac)) {
                    // Off-shelf: only the hint and buttonNext 0 are set; the button keeps its
                    // previous look.
                    buttonHint = "课程已下架";
                    buttonNext = 0;
                    MyToast.show(mContext, "课程已下架");
                } else if ("5".equals(status_ac)) {
                    //已报名处理
                    buttonHint = "您已购买此购买课程";
                    // Purchased VIP: buttonNext 0 with the VIP button priority (remaining payment,
                    // deposit, join).
                    buttonNext = 0;
                    setVipButton();

                } else if ("4".equals(status_ac)) {
                    // Expired access: toast plus a grey button.
                    buttonHint = "您的权限已到期，请联系课程老师";
                    buttonNext = 0;
                    MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                    setGrayButton("权限已到期");
                } else if ("6".equals(status_ac)) {
                    // Status "6" gets the join button with buttonNext 5 and no hint.
                    buttonHint = "";
                    buttonNext = 5;
                    setRedButton("加入学习");
                } else if ("0".equals(placementStatus_ac)) {
                    //入库
                    if (isLive) {
                        // 直播
                        buttonNext = 2;
                        // Placed in a class: live shows the green button; with no upcoming chapter
                        // it is grey and download-only; otherwise green with a not-started hint.
                        // buttonNext is 2 in every branch.
                        setGreenButton("进入教室");
                    } else {
                        if (isFinish) {
                            setGrayButton("暂无更新");
                            canOnlyDownload = true;
                            buttonNext = 2;
                        } else {
                            setGreenButton("进入教室");
                            buttonNext = 2;
                            buttonHint = "直播尚未开始";
                        }
                    }
                } else {
                    // 待分班
                    buttonHint = "待分班";
                    // Any other placement code means the user waits for a class: grey button,
                    // buttonNext 2.
                    setGrayButton("待分班");
                    buttonNext = 2;
                }
            } else {
                // Enrolled non-VIP: live or upcoming gives the green button; the check below then
                // overrides with the grey state when there is no upcoming chapter and nothing is
                // live.
                if (isLive) {
                    // 直播
                    buttonNext = 2;
                    setGreenButton("进入教室");
                } else {
                    if (!isFinish) {
                        setGreenButton("进入教室");
                        buttonNext = 2;
                        buttonHint = "直播尚未开始";
                    }
                }
                if (isFinish && !isLive) {
                    // 回放
                    buttonNext = 2;
                    buttonHint = "暂无更新";
                    setGrayButton("暂无更新");
                }
            }
            // Enrolled users get the catalog helper with mHasBuy true, which scrolls to the
            // catalog once tabs are built.
            initFragmentAndVp(mCourseInfo, true);
        } else {
            //设置未报名状态
            initPresent();
            // Not enrolled: presenters are set up and, except for integral-direct courses, the
            // flash-sale helper is created.
            if (!isJiFenDirectCourse) {
                initActivity();
            }
            // VIP courses show the purchase buttons with buttonNext 5; non-VIP courses get
            // buttonNext 1 with a live, reservation or grey state.
            if (isVipCourses) {
                //VIP课程 显示加入学习
                buttonNext = 5;
                setVipButton();
            } else {
                if (isLive) {
                    buttonNext = 1;
                    isStartLive = true;
                    buttonHint = "报名成功";
                    setGreenButton("进入教室");
                } else {
                    buttonNext = 1;
                    setOpenButton();
                }
                if (isFinish && !isLive) {
                    // 回放
                    buttonNext = 1;
                    setGrayButton("暂无更新");
                }
            }
            // mHasBuy is false here, so there is no automatic scroll to the catalog.
            initFragmentAndVp(mCourseInfo, false);
        }
        // The host receives the final code so its own click handling matches the button.
        if (mActivity != null) {
            mActivity.setButtonNext(buttonNext);
        }

        LogUtils.d("iliveStuts", isFinish + " : " + isLive);
        // Logged out, the button is repainted by course type: course type "5311" gets green when
        // live or the reservation button otherwise, any other type gets the VIP purchase buttons.
        // buttonNext keeps the value chosen above.
        if (!SPUtils.getIsLogin()) {
            if ("5311".equals(mCourseBean.getCourseType())) {
                //单课
                if (isLive) {
                    // 直播
                    setGreenButton("进入教室");
                } else {
                    setOpenButton();
                }
            } else {
                //班课
                setVipButton();
            }
        } else {
            // Logged in with no upcoming chapter and not live: the push status is asked for, and a
            // positive answer later turns the button green.
            if (isFinish && !isLive) {
                //请求直播状态接口
                mStreamPushStatusPresenter.getPushStatus(mCourseId, mClassId);
            }
        }
    }

    private void initFragmentAndVp(CourseBean cs, boolean isHasLook) {
        // Stored for initTabs, which scrolls enrolled users to the catalog.
        mHasBuy = isHasLook;
        // A new detail helper is made on every call and fills the detail container.
        mSubDetalHelp = CourseDetailsHelp.newInstance(getActivity(), cs, mSubDetailContentView);
        // Course type "5310" uses the chapter-select helper, whose class choice feeds initClassID;
        // other types use the normal catalog helper.
        if ("5310".equals(cs.getCourseType())) {
            //班课
            mCourseChapterHelp = CourseChapterSelectHelp.newInstance(getActivity(), cs, mMuLuRecycle, this);
            mCourseChapterHelp.setOnChartClickLisenter(new CourseChapterSelectHelp.onChartClick() {
                @Override
                public void onChartClick(String classId) {
                    // Picking a class needs a login; otherwise the login screen opens and the
                    // selection is ignored here.
                    if (!SPUtils.getIsLogin()) {
                        LoginMainActivity.start(getActivity());
                        return;
                    }
                    LogUtil.d(TAG, "### pre classId =" + mClassId + "   cur classId =" + classId);
                    // The selected class may differ in downloadable content, so the download icon
                    // is checked again.
                    checkDownloadButton();
                }
            });
        } else {
            //单课
            mCatalogListNormalHelp = new CourseCatalogListNormalHelp(getActivity(), cs, mMuLuRecycle, this);
        }
    }

    @Override
    public boolean isAllSubViewHeightRet() {
        // Returns true only when both the detail and catalog heights are positive, and builds the
        // tabs each time it does. It needs initFragmentAndVp to have created one of the two
        // catalog helpers.
        boolean added = isAdded();
        boolean heightReady = false;
        if (added && mSubDetalHelp != null) {
            mDetailPartHeight = mSubDetalHelp.getHeight();
            if (mCourseChapterHelp != null) {
                mMuLuHeight = mCourseChapterHelp.getHeight();
            } else {
                mMuLuHeight = mCatalogListNormalHelp.getHeight();
            }
            if (mDetailPartHeight > 0 && mMuLuHeight > 0) {
                heightReady = true;
            }
            if (heightReady) {
                initTabs();
            }
        }
        return heightReady;
    }

    private void initTabs() {
        // Only the detail tab and, when a catalog helper has data, the catalog tab are added here;
        // the empty catalog section is hidden.
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        mRecommendLayout.setVisibility(View.GONE);
        if (mCourseChapterHelp == null || mCourseChapterHelp.emptyData()) {
            if (mCatalogListNormalHelp == null || mCatalogListNormalHelp.emptyData()) {
                mMuLuLayout.setVisibility(View.GONE);
            } else {
                titles.add("目录");
                mMuLuLayout.setVisibility(View.VISIBLE);
            }
        } else {
            titles.add("目录");
            mMuLuLayout.setVisibility(View.VISIBLE);
        }
        // The click handler logs analytics per title, then scrolls: position 0 to 2 px, and
        // positions 1 and 2 to the detail height read at click time, because the detail may have
        // grown since layout.
        tabs.setTextCallBack(titles, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String title, int position) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.indexOf("详情") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011");
                    } else if (title.indexOf("目录") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009");
                    } else if (title.indexOf("推荐") != -1) {
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010");
                    }
                }
                mDetailPartHeight = mSubDetalHelp.getHeight();
                int secondHeight = mDetailPartHeight;
                LogUtil.d(TAG, "### mDetailPartHeight =" + mDetailPartHeight + "  SecondHeight = " + secondHeight);
                if (position == 0) {
                    myScrollView.scrollTo(0, 2);
                } else if (position == 1) {
                    myScrollView.scrollTo(0, mDetailPartHeight);
                } else if (position == 2) {
                    myScrollView.scrollTo(0, secondHeight);
                }
            }
        });
        tabs.setTextSize(18, 18);
        tabs.setTextColors(R.color.cateTextColor, R.color.youhui_hui);
        // Enrolled users are scrolled to the catalog after 500 ms, once layout has settled. The
        // small scroll first moves off the top, then the height is read again before the real
        // jump.
        if (mHasBuy) {
            // 已报名时 自动滚动到目录
            if (mActivity != null && mActivity.getmHandler() != null && tabs.getmDataSize() >= 2) {
                mActivity.getmHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, 10);
                        mDetailPartHeight = mSubDetalHelp.getHeight();
                        myScrollView.scrollTo(0, mDetailPartHeight);
                        tabs.setCurrentTab(2);
                    }
                }, 500);
            }
        }
        // The blur view is shown 20 ms later through the host handler; mActivity and its handler
        // must exist at this point.
        mActivity.getmHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBlurView.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    @Override
    public void checkedAndPlay(PlayVideoInfo playVideoInfo) {

    }

    @Override
    public void onZiXunClick() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void endGoBuy() {
        /**
         * 购买结束
         */
    }

    @Override
    public void onCenterPlayClick() {

    }

    @Override
    public void onClick() {
        /**
         * 点击整个video 界面
         */
    }

    /**
     * 初始化 详情页信息
     */
    private void initData(CourseBean css) {
        // The page content is filled by initCourseInfo.
        initCourseInfo(css);
    }

    public void checkDownloadButton() {
        // The class is resolved first, because availability depends on the selected class.
        mFragmentClassId = initClassID(mClassId);
        // Logged-out users never see the download icon.
        if (!SPUtils.getIsLogin()) {
            ivDown.setVisibility(View.GONE);
        } else {
            Map<String, String> p = new HashMap<>();
            p.put("classId", mFragmentClassId);
            p.put("courseId", mCourseId);

            ApiHelper.checkDownloadButton(p, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (data != null) {
                        JSONObject d = data.optJSONObject("data");
                        if (d != null) {
                            String status = d.optString("status");
                            // A status of "-1" makes the icon INVISIBLE, keeping its space in the
                            // layout; a missing data object or any failure shows the icon.
                            ivDown.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                        } else {
                            ivDown.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivDown.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNetworkError() {
                    ivDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject data) {
                    ivDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onOtherStatus(String status, JSONObject data) {
                    ivDown.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initDownData() {
        mFragmentClassId = mClassId;
        // Starts from the course class id and lets the catalog selection override it.
        mFragmentClassId = initClassID(mFragmentClassId);
        // The progress dialog is dismissed in every callback below, so each outcome ends the wait.
        progressDialog.show();
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", mCourseId);
        // 根据 选择的章节获取 classId
        params.put("classId", mFragmentClassId);
        params.put("token", SPUtils.getToken());
        // A single page of 10 with video is enough to learn the total count.
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        params.put("hasVideo", "1");
        ApiHelper.getDownMessageList(params, new EntityCallBack<DownMessageItemResponse>(DownMessageItemResponse.class) {

            @Override
            public void onSuccess(DownMessageItemResponse object) {
                progressDialog.dismiss();
                // A total of zero or less only shows a toast; otherwise the download manager
                // opens.
                if (object.getData().getTotalCount() <= 0) {
                    ToastUtils.showShort("暂无可下载视频");
                } else {
                    // This writes the chosen class into mCourseInfo itself, which is the same
                    // object as mCourseBean, so later reads of its class id see the change.
                    CourseBean courseBean = mCourseInfo;
                    courseBean.setClassId(mFragmentClassId);
                    DownManageActivity.start(getActivity(), courseBean);
                }
            }

            @Override
            public void onOtherStatus(String errorMsg, DownMessageItemResponse object) {
                UIUtils.showToast(object.getMsg());
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call o, Exception e, DownMessageItemResponse object) {
                UIUtils.showToast("系统异常");
                progressDialog.dismiss();
            }

            @Override
            public void onNetworkError() {
                UIUtils.showToast("网络加载失败,请重试");
                progressDialog.dismiss();
            }

        });

    }

    @OnClick({R.id.bt_homework_more, R.id.iv_down, R.id.iv_back, R.id.iv_share, R.id.rl_go_activity, R.id.tv_get,
            R.id.zixun_layout, R.id.jifen_dikou_layout, R.id.ll_bottom_full_pay, R.id.ll_bottom_advance, R.id.zhidui_layout,
            R.id.ll_bottom_remainning_pay, R.id.main_teacher_layout, R.id.last_watch_layout, R.id.shou_cang_layout, R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        // Views that need an account send logged-out users to the login screen first; analytics
        // events are sent whether or not the user is logged in.
        switch (view.getId()) {
            case R.id.iv_down://下载
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20014);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    initDownData();
                }
                break;
            case R.id.last_watch_layout://上次观看
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20016);
                // Opens the player for result with request code 2001 only when a last-watched
                // video exists.
                if (null != mPlayMessage) {
                    CourseVideoPlayActivity.startForResult(getActivity(), mCourseBean, mPlayMessage, getDownVisible(), 2001);
                }
                break;
            case R.id.tv_get:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Claims the coupon shown on the card; couponBeanCoupon is set when
                    // coureCouponView receives a coupon.
                    getCouponPresenter.receiveVideoCoupon(couponBeanCoupon.getId());
                }
                break;
            case R.id.bt_homework_more:
                String url = Constant.webUnbind + "i/homework";
                WebViewForHomeWorkActivity.start(getActivity(), url, true);
                break;
            case R.id.rl_go_activity:
                //跳转到红包活动页面
                if ("3700".equals(mRedPacketActivityId)) {
                    // Only the red-packet activity id "3700" opens the activity web page; other
                    // activities do nothing on tap.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", Constant.webUnbind + "activity/redPacket");
                    intent.putExtra("isNeedHindTitle", false);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.shou_cang_layout:
                //收藏课程
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Like toggle: before setIsLikeCourse has reported a state, the same code 2 as
                    // the initial query is sent; otherwise 0 sends 1 and any other state sends 0.
                    if (mIsLikeType == -1) {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                    } else {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, mIsLikeType == 0 ? 1 : 0);
                    }
                }
                break;
            // Both the integral deduction row and the integral exchange row open the task center
            // for logged-in users.
            case R.id.jifen_dikou_layout:
            case R.id.zhidui_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    TaskCenterActivity.start(getActivity());
                }
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity",
                        "A-13-E0015");
                break;
            case R.id.main_teacher_layout:
                //主讲老师
                if (SPUtils.getIsLogin()) {
                    P2PMessageActivity.startFromDetail(mContext, mainTeacherChatId, mainTeacherNick);
                } else {
                    LoginMainActivity.start(mContext);
                }
                Map<String, Object> map = new HashMap<>();
                map.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                        EventType.CLICK, "CourseInfoActivity", "A-13-E0018", map, true);
                break;
            // Full pay and deposit first tell the host which payment type to use, then continue
            // through the same click path as the main button.
            case R.id.ll_bottom_full_pay:
                //全额付款
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    isAdvancePay = false;
                    ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                    nextButtomClick();
                }
                break;
            case R.id.ll_bottom_advance:
                //预约金付款
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    isAdvancePay = true;
                    ((CourseInfoActivity) getActivity()).setPayType(isAdvancePay);
                    nextButtomClick();
                }
                break;
            case R.id.ll_bottom_remainning_pay:
                // Continues payment of the partly paid order with the id and number saved by
                // isNeedShowRemainningPayView.
                SubmitOrderRemainningPayActivity.start(mContext, mOrderId, mOrderNumber, "8010");
                //打点
                Map<String, Object> m = new HashMap<>();
                m.put("courseId", mCourseId);
                m.put("userId", SPUtils.getAccount());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity",
                        "A-13-E0019", m, true);
                break;
            case R.id.tv_bottom_button:
                nextButtomClick();
                break;
            // Consultation opens the course seek dialog for logged-in users.
            case  R.id.zixun_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    new CourseSeekDialog(getContext(), mCourseBean).show();
                }
                Map<String, Object> main = new HashMap<>();
                main.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                        EventType.CLICK, "CourseInfoActivity", "A-13-E0001", main, true
                );
                break;
            case R.id.iv_share:
                //分享
                if (mCourseInfo != null) {
                    // Sharing needs course info, so the tap is ignored until it is set.
                    showShareDialog();
                    CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20013);

                    Map<String, Object> shareMap = new HashMap<>();
                    shareMap.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                    shareMap.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                    shareMap.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                    shareMap.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                    shareMap.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity",
                            "A-13-E0004", shareMap, true, "分享");
                }
                break;
            case R.id.iv_back://返回
                getActivity().finish();
                // Returns instead of break, as the activity is finishing.
                return;
        }

    }

    private void showShareDialog() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        // Builds a bottom sheet with full width and no padding, attached after the dialog is
        // shown.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(inflate);
        dialog.show();
        boolean isCourse = true;
        //分享链接
        String  url;
        //分享描述
        String courseDesc;
        //小程序路径
        String subPath;
        //  分享的图片
        String imgUrl;

        // Share text is chosen in this order: an activity id gives the flash-sale text; a non-VIP
        // live course gives the live link; a non-VIP course that is not live gives the next live
        // time, or the generic landing page when that time is empty; anything else gives the
        // general course text.
        if (!TextUtils.isEmpty(mActivityId)) {
            // 活动
            courseDesc = "\"" + mCourseInfo.getTitle() + "\"正在限时秒杀大特惠,还不来抢购";
            url = Constant.shareCourse + mCourseInfo.getCourseId();
        } else if (!isVipCourses && isLive) {
            // 单课
            url = Constant.shareLiveCourse + mCourseInfo.getCourseId();
            courseDesc = "小伙伴们都在学习中，赶紧一起来上课吧！";

        } else if (!isVipCourses && !isLive) {
            if (TextUtils.isEmpty(nextLiveTime)) {
                // 落地页
                url = "https://m.courses.example/";
                courseDesc = "编程开发、设计运营、淘宝营销等千门好课等你来学";
                isCourse = false;
            } else {
                url = Constant.shareCourse + mCourseInfo.getCourseId();
                courseDesc = "下节直播时间：" + nextLiveTime + "记得准时来上课哟~";
            }
        } else {
            // 课程
            url = Constant.shareCourse + mCourseInfo.getCourseId();
            courseDesc = "为您精心准备的优质课程，赶紧来报名吧！";
        }

        // The web card is used for every platform except the first; a course title is prefixed to
        // the name only when a course is being shared.
        UMWeb web = new UMWeb(url);
        if (isCourse) {
            imgUrl = Utils.getImgUrl(mCourseInfo.getCover());
            web.setTitle("示例课堂-" + mCourseInfo.getTitle());
            UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
            web.setThumb(image);
        } else {
            web.setTitle("示例课堂");
            UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
            web.setThumb(image);
        }
        // The mini-program card shares the same URL and description and opens the detail path for
        // this course id.
        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(mContext, R.drawable.icon_ws));
        umMin.setTitle("示例课堂");
        umMin.setDescription(courseDesc);
        subPath = "/pages/detail/main?courseId=" + mCourseId;
        umMin.setPath(subPath);
        umMin.setUserName("MINI_PROGRAM_USER_NAME");
        web.setDescription(courseDesc);

        // Each share target uses its platform constant; the cancel button has no case and only
        // dismisses, like every other tap.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(getActivity()).withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ).setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA).setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareUtils.umShareListener)
                                .share();
                        break;
                }
                dialog.dismiss();

            }
        };

        ViewGroup viewWeixin = (ViewGroup) inflate.findViewById(R.id.view_share_weixin);
        ViewGroup viewWeixinFriend = (ViewGroup) inflate.findViewById(R.id.view_share_weixinfriend);
        ViewGroup viewQq = (ViewGroup) inflate.findViewById(R.id.view_share_qq);
        ViewGroup viewXl = (ViewGroup) inflate.findViewById(R.id.view_share_xl);
        ViewGroup viewqqzone = (ViewGroup) inflate.findViewById(R.id.share_qqzone);
        View textView = inflate.findViewById(R.id.share_cancel_btn);
        viewWeixin.setOnClickListener(listener);
        viewWeixinFriend.setOnClickListener(listener);
        viewQq.setOnClickListener(listener);
        viewqqzone.setOnClickListener(listener);
        textView.setOnClickListener(listener);
        viewXl.setOnClickListener(listener);

        // The window is changed after show so the bottom gravity and full width take effect.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }

    /**
     * Formats with "#.00": two decimals always, no leading zero, so 3 gives "3.00" and 0.5 gives
     * ".50".
     */
    public String formatTwoDecimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(number);
    }

    /**
     * 初始化积分相关参数
     */
    private void initJiFenParams() {
        // Null integral info leaves the flags as they were. Examples: integral-direct and active
        // gives mHasJiFenActivity true and mJiFenLow equal to canExchange, so 1 blocks the
        // purchase with the too-few-points toast; an active non-direct offer with canExchange 0
        // gives mHasJiFenActivity true and mJiFenLow 0.
        if (mCourseIntegralInfo != null) {
            isJiFenDirectCourse = mCourseIntegralInfo.isJiFenDirectCourse() && mCourseIntegralInfo.isState();
            mHasJiFenActivity = isJiFenDirectCourse ? isJiFenDirectCourse : mCourseIntegralInfo.isState() && mCourseIntegralInfo.getCanExchange() == 0;
            if (mHasJiFenActivity) {
                mJiFenLow = mCourseIntegralInfo.getCanExchange();
            }
        }
    }

    //被外界调用 ,重新刷新列表需要
    public void setCoursInfo(CourseBean cs, CourseIntegralInfo mCourseIntegralInfoNew) {
        // Reload path from the host: integral flags are recomputed before the page is filled
        // again, and whichever catalog helper exists reloads. initAuthParams is not called here.
        mCourseBean = cs;
        mCourseIntegralInfo = mCourseIntegralInfoNew;
        initJiFenParams();
        initCourseData(mCourseBean);
        //刷新目录
        if (mCourseChapterHelp != null) {
            mCourseChapterHelp.reload();
        } else if (mCatalogListNormalHelp != null) {
            mCatalogListNormalHelp.onRefresh();
        }
    }

    @Override
    public void setCoursBean(CourseBean courseBean, CourseIntegralInfo mCourseIntegralInfoNew) {
        // Only the reserve price and the new-model flag are taken; both are read later by the
        // bottom-button and activity logic.
        if (courseBean != null) {
            mReservePrice = courseBean.getReservePrice();
            mIsNewModelCourse = courseBean.getIsNewModelCourse();
        }
    }

    @Override
    public void setIsLikeCourse(int likeType, int i) {
        // 0 means liked and shows the highlighted icon and colour; any other value shows the grey
        // state. The click handler toggles based on this value.
        mIsLikeType = likeType;
        ivShouCang.setImageResource(likeType == 0 ? R.mipmap.icon_liking : R.mipmap.icon_like_gray);
        Resources resources;
        int colorId;
        if (likeType == 0) {
            resources = getResources();
            colorId = R.color.yellow_fe8f01;
        } else {
            resources = getResources();
            colorId = R.color.gray_a1a1a3;
        }
        tvShouCangText.setTextColor(resources.getColor(colorId));
    }

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean activityBean, boolean isJiFenDirectCourse) {
        // Integral-direct courses, and joined activities of type "3", are not handled here; a null
        // bean returns after the flag is stored.
        this.isJiFenDirectCourse = isJiFenDirectCourse;
        if (!isJiFenDirectCourse && (activityBean == null || !activityBean.isIsJoinActivity()
                || TextUtils.isEmpty(activityBean.getActivityType())
                || !activityBean.getActivityType().equals("3"))) {
            if (activityBean == null) {
                return;
            }
            normalActivityBean = activityBean;
            // Cover, red-packet id and discount price are captured only when the bean has a cover.
            if (!TextUtils.isEmpty(activityBean.getActivityCover())) {
                // This compares the activity id of the bean being applied. mIsNewModelCourse
                // comes from setCoursBean, so that must have run first for this to take effect.
                if ("1".equals(mIsNewModelCourse) && "3700".equals(activityBean.getActivityId())) {
                    mActivityCover = "";
                } else {
                    mActivityCover = activityBean.getActivityCover();
                }
                mRedPacketActivityId = activityBean.getActivityId();
                mDicountPrice = activityBean.getDiscountPrice();
                // Views are updated now only when attached and the flash-sale helper exists;
                // otherwise hasMiaoShaActivity(boolean) later reads mActivityCover.
                if (isAdded() && mDetailMiaoShaView != null && normalPriceLayout != null && mActivityLayout != null) {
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

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public String getChapterId() {
        return mChapterId;
    }

    public void isSmallPlayAfterPlay(boolean res, PlayVideoInfo playMessage) {
        // 当前是否在播放中
        if (res && playMessage != null) {
            // Playing shows the live indicator and lets each existing catalog helper mark the
            // playing item; otherwise the last-watch time returns and the marks are cleared.
            lastWatchTimeLayout.setVisibility(View.GONE);
            lastWatchLivngLayout.setVisibility(View.VISIBLE);
            if (mCatalogListNormalHelp != null) {
                mCatalogListNormalHelp.initFirstShow(playMessage);
            }
            if (mCourseChapterHelp != null) {
                mCourseChapterHelp.initFirstShow(playMessage);
            }
        } else {
            lastWatchTimeLayout.setVisibility(View.VISIBLE);
            lastWatchLivngLayout.setVisibility(View.GONE);
            if (mCatalogListNormalHelp != null) {
                mCatalogListNormalHelp.clearPlayTag();
            }
            if (mCourseChapterHelp != null) {
                mCourseChapterHelp.clearPlayTag();
            }
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; the host reloads and pushes fresh data back through the
        // setters.
        swipeDownView.setRefreshing(false);
        if (mActivity != null) {
            mActivity.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_public_info2;
    }

    public void queryCourseInfo(String mCourseId) {
        Map<String, String> params = new HashMap<>(16);
        // A token is sent only when logged in.
        if (SPUtils.getIsLogin()) {
            params.put("token", SPUtils.getToken());
        }
        params.put("courseId", mCourseId);
        ApiHelper.getCourseBaseInfo(params, new EntityCallBack<QueryCourseBaseResponse>(QueryCourseBaseResponse.class) {
            @Override
            public void onNetworkError() {
                hideStatusView();
            }

            @Override
            public void onError(Call call, Exception e, QueryCourseBaseResponse object) {
                hideStatusView();
            }

            @Override
            public void onOtherStatus(String errorMsg, QueryCourseBaseResponse object) {
                hideStatusView();
            }

            @Override
            public void onSuccess(QueryCourseBaseResponse object) {
                // Every outcome clears the status overlay; success also updates the class id and
                // checks the download icon again.
                hideStatusView();
                CourseBean bean = object.getData();
                if (bean != null) {
                    mClassId = bean.getClassId();
                }
                checkDownloadButton();
            }
        });
    }

    public void setPlayMessage(PlayVideoInfo playMessage) {
        mPlayMessage = playMessage;
        // lastWatchLayout may be unbound when this is called, hence the checks; the video id is
        // stored in its tag for vodPlaySuccess.
        if (null != mPlayMessage && lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.VISIBLE);
            tvChapterTitle.setText(mPlayMessage.getTitle());
            tvVideoTime.setText(DateUtils.secToTimeDan(mPlayMessage.getCurrentPosition()));
            lastWatchLayout.setTag(mPlayMessage.getVideoId());
        } else if (lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReloadData() {
        // Reloading needs a login; otherwise the login screen opens.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(getActivity());
        } else {
            showStatusView(LoadEnum.LOADING);
            mGetCourseInfoPresenter.queryCourseInfo(mCourseId);
        }
    }

    private String initClassID(String classId) {
        // 班课以目录中选中的 classId 为准
        if (mCourseChapterHelp != null && !TextUtils.isEmpty(mCourseChapterHelp.getClassId())) {
            // A non-empty class from the chapter-select helper wins over the given id; with the
            // normal catalog helper the id comes back unchanged.
            classId = mCourseChapterHelp.getClassId();
        }
        return classId;
    }

    @Override
    public void otherMessage(String s) {
        // Any other message shows the system error overlay.
        showStatusView(LoadEnum.SYSTEM);
    }

    @Override
    public void queryCourseBaseInfoSuccess(CourseBean courseBean) {
        initCourseInfo(courseBean);
    }

    @Override
    public void queryCourseBaseInfoFailed(ViewType type) {
        switch (type) {
            case NETWORK_ERROR:
                showStatusView(LoadEnum.NET);
                break;
            case SYSTEM_ERROR:
                showStatusView(LoadEnum.SYSTEM);
                break;
        }
    }

    private void initCourseInfo(CourseBean courseBean) {
        if (null != mPlayMessage) {
            if (lastWatchLayout != null) {
                lastWatchLayout.setVisibility(View.VISIBLE);
            }
            tvChapterTitle.setText(mPlayMessage.getTitle());
            lastWatchLayout.setTag(mPlayMessage.getVideoId());
            tvVideoTime.setText(DateUtils.secToTimeDan(mPlayMessage.getCurrentPosition()));
        } else if (lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.GONE);
        }

        //获取主讲老师信息
        TeacherInfo teacherInfo = courseBean.getMainTeacherInfo();
        // The teacher row shows only when a teacher uid exists; the uid and name open the chat.
        if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getTeacherUid())) {
            mainTeacherLayout.setVisibility(View.VISIBLE);
            mainTeacherChatId = teacherInfo.getTeacherUid();
            mainTeacherNick = teacherInfo.getTeacherName();
        } else {
            mainTeacherLayout.setVisibility(View.GONE);
        }
        // The consultation row needs a phone number or a QQ number.
        if (TextUtils.isEmpty(courseBean.getPhone()) && TextUtils.isEmpty(courseBean.getQq())) {
            ziXunLayout.setVisibility(View.GONE);
        } else {
            ziXunLayout.setVisibility(View.VISIBLE);
        }
        // Asks the host for the like state; the answer arrives through setIsLikeCourse.
        if (getActivity() != null && !TextUtils.isEmpty(mCourseId)) {
            ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
        }
        String url = "https://res.courses.example/" + courseBean.getCover();
        mTopTitle.setText(courseBean.getTitle());
        tvName.setText(courseBean.getTitle());
        // Type 1 appends the enrolled-count suffix to the number; other types show the text as
        // given.
        tvApply.setText(mCourseInfo.getApplyNumNewType() == 1 ? mCourseInfo.getApplyNumNew() + "人已报名" : mCourseInfo.getApplyNumNew());

        //最后一次课筛选
        isFinish = !(null != courseBean.getNextLiveChapter() && courseBean.getNextLiveChapter().size() != 0);
        // The next-live section stays hidden unless the course lists upcoming chapters; isFinish
        // is true when the list is null or empty, and initAuthParams uses it.
        mLastZhiBoLayout.setVisibility(View.GONE);
        if (!isFinish) {
            List<NextLiveChapter> chapters = new ArrayList<>(16);
            chapters.addAll(courseBean.getNextLiveChapter());
            if (chapters.size() > 0) {
                mLastZhiBoLayout.setVisibility(View.VISIBLE);
                LiveListAdapter adapter = new LiveListAdapter(chapters, this);
                nextChapter.setAdapter(adapter);
            }
        }
        mHomeWorkLayout.setVisibility(View.GONE);
        List<LastHomework> lastestHomeworkList = courseBean.getLastestHomeworkList();
        // Homework is listed only for logged-in users and shown only when non-empty; item taps
        // open the homework page for that chapter.
        if (lastestHomeworkList != null && SPUtils.getIsLogin()) {
            if (lastestHomeworkList.size() > 0) {
                mHomeWorkLayout.setVisibility(View.VISIBLE);
            }
            LiveHomeworkListAdapter adapter = new LiveHomeworkListAdapter(lastestHomeworkList, mPlayMessage != null);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20017);

                    if (!SPUtils.getIsLogin()) {
                        LoginMainActivity.start(mContext);
                        return;
                    }
                    String url = Constant.webUnbind + "i/homework/detail/" + lastestHomeworkList.get(position).getChapterId();
                    WebViewForHomeWorkActivity.start(getActivity(), url, true);
                }
            });
            rvHomeWork.setLayoutManager(new LinearLayoutManager(getContext()));
            rvHomeWork.setAdapter(adapter);
        }

        // 没有评分时 默认 5 分
        float score = 5f;
        // A score of 0 or less shows the default 5.
        if (courseBean != null && courseBean.getScore() > 0) {
            score = courseBean.getScore();
        }
        course_evalution_rating_bar.setSelectedNumber(score);
        tv_course_evalution.setText(String.valueOf(score));

        // Only course type "5311" with pay type "0" counts as free; everything else is treated as
        // VIP, which drives coupons and the button logic.
        if ("5311".equals(courseBean.getCourseType()) && "0".equals(courseBean.getPayType())) {
            //单独的免费课程
            isVipCourses = false;
        } else {
            isVipCourses = true;
        }
        zhiDuiLayout.setVisibility(View.GONE);
        if (isVipCourses) {
            tv_price_high.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_free_tag.setVisibility(View.GONE);
            // With an original price or an integral-direct course, the struck-through high price
            // is shown next to the current price; otherwise only the current price.
            if (isJiFenDirectCourse || !TextUtils.isEmpty(mCourseInfo.getOriginalPrice())) {
                tv_price.setVisibility(View.VISIBLE);
                tv_price_high.setVisibility(View.VISIBLE);
                // Integral-direct shows points plus an optional cash part, for example "200积分"
                // with "+9.9元", and the integral money struck through.
                if (isJiFenDirectCourse) {
                    try {
                        zhiDuiLayout.setVisibility(View.VISIBLE);
                        PriceTextView.setTextPriceDetailForJiFen(
                                mCourseIntegralInfo.getExchangeIntegral() + "积分",
                                TextUtils.isEmpty(mCourseIntegralInfo.getNeedPayMoney()) ? "" :
                                        "+" + mCourseIntegralInfo.getNeedPayMoney() + "元",
                                tv_price);
                    } catch (Exception e) {
                    }
                    tv_price_high.setText("¥" + mCourseIntegralInfo.getMoney());
                } else {
                    PriceTextView.setTextPriceDetailPage("¥" + mCourseInfo.getPrice(), tv_price);
                    tv_price_high.setText("¥" + mCourseInfo.getOriginalPrice());
                }
            } else {
                tv_price.setVisibility(View.VISIBLE);
                PriceTextView.setTextPriceDetailPage("¥" + mCourseInfo.getPrice(), tv_price);
                tv_price_high.setVisibility(View.GONE);
            }

        } else {
            tv_price.setVisibility(View.GONE);
            tv_free_tag.setVisibility(View.VISIBLE);
            tv_price_high.setVisibility(View.GONE);
        }

        jifenDiKouLayout.setVisibility(View.GONE);
        // The integral deduction row needs an integral offer, a non-direct course, integral info,
        // and no other activity reported by the host; mActivity must be set.
        if (mHasJiFenActivity && !mActivity.courseHasActivity()) {
            if (!isJiFenDirectCourse && mCourseIntegralInfo != null) {
                diKouMoney.setText(mCourseIntegralInfo.getPayMoney());
                jifenDiKouLayout.setVisibility(View.VISIBLE);
            }
        }
        // Download availability is checked each time the info is filled.
        checkDownloadButton();
    }

    @Override
    public void onLiveItemClick(boolean next) {
        // Only the next-chapter item goes through the main button path.
        if (next) {
            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20015);

            nextButtomClick();
        }
    }

    @Override
    public CourseCatalogListNormalHelp getCatelogNormalHelp() {
        return mCatalogListNormalHelp;
    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return mCourseChapterHelp;
    }

    @Override
    public void vodPlaySuccess(String vodId) {
        // The last-watch tag holds the video id set in setPlayMessage or initCourseInfo; a match
        // with the played id shows the playing indicator, and a different id shows the saved time.
        if (!TextUtils.isEmpty(vodId) && lastWatchLayout != null && lastWatchLayout.getVisibility() == View.VISIBLE && lastWatchLayout.getTag() != null && lastWatchLayout.getTag() instanceof String) {
            if (((String) lastWatchLayout.getTag()).equals(vodId)) {
                lastWatchTimeLayout.setVisibility(View.GONE);
                lastWatchLivngLayout.setVisibility(View.VISIBLE);
            } else {
                lastWatchTimeLayout.setVisibility(View.VISIBLE);
                lastWatchLivngLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean isNeedShowAdvanceView() {
        // Example: a reserve price of "99" shows the deposit and full-pay buttons with ¥99 and
        // returns true; empty or "0" restores the single button and clears the deposit text.
        if (!StringUtil.isEmpty(mReservePrice) && Double.parseDouble(mReservePrice) > 0) {
            llBottomButton.setVisibility(View.GONE);
            llBottomFullPay.setVisibility(View.VISIBLE);
            llBottomAdvance.setVisibility(View.VISIBLE);
            PriceTextView.setTextMiddlePrice("¥" + mReservePrice, tvAdvanceMoney);
            return true;
        }
        llBottomButton.setVisibility(View.VISIBLE);
        llBottomFullPay.setVisibility(View.GONE);
        llBottomAdvance.setVisibility(View.GONE);
        tvAdvanceMoney.setText("");
        return false;
    }

    private boolean isNeedShowRemainningPayView() {
        //付清尾款
        if (mCourseInfo.getPartPayOrder() != null &&
                mCourseInfo.getPartPayOrder().getPaidMoney() != null &&
                mCourseInfo.getPartPayOrder().getPaidMoney() > 0) {
            // A paid amount above 0 on the partial order switches to the remaining-payment bar,
            // hides the other bars and the gap, and stores the order id and number for that click.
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
     * Reservation button for a single course that is not live.
     */
    private void setOpenButton() {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText("预约学习");
    }

    /**
     * Lets the user go to an existing flash-sale order; the order id and number come from the
     * given JSON, and optString gives "" when a key is missing.
     */
    private void showOrderTipDialog(final JSONObject result) {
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
                // Opens order submission for the existing order with the course's teaching method,
                // then closes the dialog.
                SubmitOrderActivity.start(mContext, result.optString("id"), result.optString("orderNo"), mCourseInfo.getTeachingMethod());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
