/*
 * Shows the detail page of a course package and starts the purchase of it. init reads the package
 * and referrer ids from the intent, then initData attaches four presenters to the anonymous view
 * callbacks and requests package info, the package's coupon and the red-packet config.
 * packageInfoView fills the header and, through initTable, the paged course list and an HTML
 * detail WebView. Section heights are read in posted runnables and shared through fields, so the
 * scroll listener can pick the active tab, tab clicks can scroll to a section, and the app-bar
 * listener can fade the toolbar. The buy button checks login, then getMyInfo either opens order
 * confirmation or first sends the user to bind a phone, resuming in onActivityResult.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.PackageContainViewPageAdapter;
import com.evtavan.hy.adapter.PackageRecommentViewPageAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CouseCoupon;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.api.response.GetRedActivityConfigReponse;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.CourseCouponPresenter;
import com.evtavan.hy.core.course.presenter.GetCouponPresenter;
import com.evtavan.hy.core.course.presenter.PackageInfoPresenter;
import com.evtavan.hy.core.course.presenter.RecommendPackageListPresenter;
import com.evtavan.hy.core.course.view.CoureCouponView;
import com.evtavan.hy.core.course.view.GetCouponView;
import com.evtavan.hy.core.course.view.PackageInfoView;
import com.evtavan.hy.core.course.view.RecommendPackageListView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.CenterAlignImageSpan;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.customview.dialog.VideoPackageSeekDialog;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoPackageNewActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener,
        DetailMiaoShaView.CallBack {
    public String TAG = "PublicCourseInfoFragment";
    /**
     * Read by SubmitOrderCallback: when it is non-empty and the server flags an old order, the
     * user is offered that order instead of a new one.
     */
    String mActivityId;
    /**
     * Null until packageInfoView reports success, and replaced on each reload. The share, buy and
     * consult clicks and the order tip dialog all read it.
     */
    VideoPackageInfo.CoursePackageBean coursePackageBean;
    private RecommendPackageListPresenter recommendPackageListPresenter;
    private PackageInfoPresenter packageInfoPresenter;
    /**
     * Pages of the contained-course pager, at most four courses per page, rebuilt by
     * initContainMudole on each load.
     */
    private List<List<VideoPackageInfo.CoursePackageBean.CourseListBean>> mPakageContainBeanList;
    /**
     * Pages of the recommendation pager, built the same way by initReCommentModule.
     */
    private List<List<RecommendPackageList.ListBean>> mRecommentList;
    /**
     * Indicator dots for the contain pager; the dot at index i stands for page i.
     */
    private List<View> mContainInicateViews = new ArrayList<>();
    /**
     * Indicator dots for the recommendation pager, indexed by page in the same way as the contain
     * dots.
     */
    private List<View> mReCommentInicateViews = new ArrayList<>();
    /**
     * Titles of the section tabs, cleared and refilled by initTable on each package load.
     */
    private ArrayList<String> mStrings;
    private CourseCouponPresenter courseCouponPresenter;
    private GetCouponPresenter getCouponPresenter;
    /**
     * Coupon last shown in the banner. The claim click sends its id, so it holds a value only
     * after a coupon response that carried a coupon.
     */
    private CouseCoupon.CouponBean couponBeanCoupon;
    private int mBasicLayoutHegiht = 0;
    /**
     * Section heights in pixels, filled after layout by posted runnables or by the WebView client.
     * A value of 0 means not measured yet, and the scroll and app-bar logic skip their
     * height-based steps while the values they need are still 0.
     */
    private int mTopPartHeight = 0;
    private int mDetailPartHeight = 0;
    private int mRecommendPartHeight = 0;
    private int mContainPartHeight = 0;
    /**
     * Height of the header image area, set in init. The toolbar fade divides by it and is skipped
     * while it is 0.
     */
    private int topImageBgHeight = 0;
    private int mBottomTabHight = 0;
    private String packageId;
    private String courseId;
    private PackageContainViewPageAdapter mPackageContainViewPageAdapter;
    private PackageRecommentViewPageAdapter mPackageRecommentViewPageAdapter;
    /**
     * The order JSON and the parameter map below are held while the user binds a phone, so
     * onActivityResult can resume the same order with the same data.
     */
    private JSONObject mOrderJson;
    private Map<String, String> mOrderParams = new HashMap<>();
    @BindView(R.id.top_bg_shadow)
    View topBgShadow;
    @BindView(R.id.ll_top_content)
    LinearLayout llTopContent;
    private String mChapterId;
    /**
     * Current detail WebView. initDetailModule destroys the previous one before creating another,
     * and onDestroy destroys the last one.
     */
    private WebView mWeb;
    /**
     * Kept so the next initContainMudole can remove it before adding a fresh one; otherwise each
     * reload would leave another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener mContainPageListener;
    private int mWebHeight;
    /**
     * Receives the result of a coupon claim. On success the coupon is fetched again, so
     * coureCouponView redraws the banner and button with the new counts. On failure the server's
     * message is shown, or a default text when that message is empty.
     */
    GetCouponView getCouponView = new GetCouponView() {
        @Override
        public void Failed(String errorCode, String errorMsg) {
            ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "领取失败" : errorMsg);
        }

        @Override
        public void Success() {
            ToastUtils.showShort("领取成功");
            courseCouponPresenter.getSingleCoupon("", packageId);
        }

    };
    /**
     * Decides from the coupon response whether the coupon banner shows and what state the claim
     * button is in. It runs on the first load, after each claim, refresh or reload, and after a
     * login event, so each path must set the button state afresh.
     */
    CoureCouponView coureCouponView = new CoureCouponView() {
        @Override
        public void Failed(String errorCode, String errorMsg) {
            topLayout.setVisibility(View.GONE);
        }

        @Override
        public void Success(CouseCoupon coupon) {
            if (coupon.getCoupon() == null) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                // The button is reset to enabled and full opacity first, because a previous
                // response may have left it dimmed and disabled.
                tv_get.setAlpha(1);
                tv_get.setEnabled(true);
                couponBeanCoupon = coupon.getCoupon();
                tv_juan_title.setText(couponBeanCoupon.getTitle());
                String effectiveStartTime = couponBeanCoupon.getEffectiveStartTime();
                String effectiveEndTime = couponBeanCoupon.getEffectiveEndTime();
                // An effectivePermanent of "0" shows the permanent-validity text. Any other value
                // shows the start and end stamps in the form yyyy.MM.dd-yyyy.MM.dd.
                if ("0".equals(couponBeanCoupon.getEffectivePermanent())) {
                    tv_juan_time.setText("永久有效");
                } else {
                    tv_juan_time.setText(String.format("%s-%s", DateUtils.stampToDate(effectiveStartTime, "yyyy.MM.dd"), DateUtils.stampToDate(effectiveEndTime, "yyyy.MM.dd")));
                }
                // A positive minimum spend such as "100" gives the text 满100元可用. An empty value,
                // or one that is not above 0, gives the no-threshold text.
                if (!TextUtils.isEmpty(couponBeanCoupon.getUseLimitAmount()) && Double.valueOf(couponBeanCoupon.getUseLimitAmount()) > 0) {
                    desc.setText("满" + couponBeanCoupon.getUseLimitAmount() + "元可用");
                } else {
                    desc.setText("无门槛");
                }
                String deductionPercentage = couponBeanCoupon.getDeductionPercentage();
                money.setText(deductionPercentage);
                // The font shrinks with string length so long values fit: more than 7 characters
                // gives 18sp, 6 or 7 characters gives 21sp, and up to 5 gives 24sp. For example,
                // "12.5" has 4 characters and gets 24sp.
                if (deductionPercentage.length() > 7) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (deductionPercentage.length() > 5) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                // True while fewer coupons have been handed out than the total allowed to be
                // handed out, that is, while stock remains.
                boolean couponState = couponBeanCoupon.getAssignNumber() > couponBeanCoupon.getAssignedNumber();
                // 每个人最多领取数量
                int holdLimit = couponBeanCoupon.getHoldLimit();
                // 该用户已使用数量
                int usedNum = couponBeanCoupon.getUsedNum();
                // 该用户可使用数量
                int collectNum = couponBeanCoupon.getCollectNum();
                // For logged-in users, a buyStatus or useStale of "0" hides the banner outright;
                // otherwise the stock and the user's counts decide.
                if (SPUtils.getIsLogin()) {
                    if ("0".equals(coupon.getCoupon().getBuyStatus())
                            || "0".equals(coupon.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else {
                        //该优惠券已领取完.但是如果该用户领取了该优惠券,没过期且可用
                        if (!couponState || "0".equals(coupon.getCoupon().getStale())) {
                            // With no stock left, or a stale of "0", the banner stays only while
                            // the user holds an unused coupon (usedNum below collectNum), and it
                            // shows as a dimmed, disabled 已领取. For example, collected 2 and used 1
                            // keeps the banner; collected 1 and used 1 hides it.
                            if (couponBeanCoupon.getUsedNum() < couponBeanCoupon.getCollectNum()) {
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
                                tv_get.setEnabled(false);
                            } else {
                                topLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // With stock left, reaching the per-user limit disables the button,
                            // and the banner goes away once every collected coupon is used. For
                            // example, holdLimit 1, collectNum 1 and usedNum 0 shows a disabled
                            // 已领取, while usedNum 1 hides the banner. Below the limit the button
                            // stays enabled as 立即领取.
                            if (holdLimit <= collectNum) {
                                tv_get.setText("已领取");
                                tv_get.setAlpha(0.4f);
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
                    // Logged-out users always see the claim label, and the click sends them to
                    // login. The banner shows only while stock remains and useStale is not "0".
                    tv_get.setText("立即领取");
                    if (!couponState || "0".equals(coupon.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    };
    /**
     * Receives the package info request. Success stores the bean and fills the header and
     * sections. Each failure kind maps to a status view, whose retry action is onReloadData.
     */
    PackageInfoView packageInfoView = new PackageInfoView() {
        @Override
        public void Failed(String errorMsg) {
            showStatusView(LoadEnum.SYSTEM, errorMsg);
        }

        @Override
        public void Success(VideoPackageInfo.CoursePackageBean coursePackageBean) {
            hideStatusView();
            VideoPackageNewActivity.this.coursePackageBean = coursePackageBean;
            tvTitle.setText((coursePackageBean != null && !StringUtil.isEmpty(coursePackageBean.getTitle()) ? coursePackageBean.getTitle() : ""));
            // The title starts invisible; the app-bar listener shows it once the header has
            // scrolled past half of its height.
            tvTitle.setVisibility(View.INVISIBLE);
            PicassoHelp.initDefaultImage(coursePackageBean.getCover(), ivImg);
            initPackageInfo(VideoPackageNewActivity.this.coursePackageBean);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

    };
    /**
     * Only a successful result changes the page, by building the recommendation pager. A network
     * error shows a toast, and the other failure callbacks do nothing.
     */
    RecommendPackageListView recommendPackageListView = new RecommendPackageListView() {

        @Override
        public void Success(List<RecommendPackageList.ListBean> beans) {
            initReCommentModule(beans);
        }

        @Override
        public void Failed(String errorMsg) {

        }

        @Override
        public void netError() {
            ToastUtils.showShort("网络异常!");
        }

        @Override
        public void systemError() {

        }

        @Override
        public void emptyData() {

        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.new_video_package_view;
    }

    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.course_name)
    TextView tvName;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;
    @BindView(R.id.apply_count)
    TextView tvApply;
    @BindView(R.id.tv_price_high)
    TextView tv_price_high;
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @BindView(R.id.tv_save_price)
    TextView tvSavePrice;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @BindView(R.id.recommend_vp)
    NoScrollViewPagerAutoHeight2 recommendVp;
    @BindView(R.id.ll_viewpage_tag)
    LinearLayout llRecommentViewpageTag;

    /**
     * Fills the header from the loaded bean, queues the height measurements and builds the section
     * tabs. It then sends a screen-view event carrying the price, the package id and, when
     * present, the referring course id.
     */
    private void initPackageInfo(VideoPackageInfo.CoursePackageBean coursePackageBean) {
        // The count is wrapped in a font tag so that Html.fromHtml colors only the number.
        String countStr = "内含" + "<font color=\"#FFD400\">" + coursePackageBean.getCourseCount() + "</font>" + "门";
        tvPackageCount.setText(Html.fromHtml(countStr));
        // The title gets two leading spaces. The span below covers only the first, so the package
        // tag image takes its place and the second space separates the image from the title.
        String title = "  " + coursePackageBean.getTitle();
        SpannableString ss = new SpannableString(title);
        Drawable d = getResources().getDrawable(R.drawable.pakage_tags);
        // The tag image bounds are 34 by 18 dp converted to pixels; the span draws the drawable at
        // these bounds.
        d.setBounds(0, 0, DensityUtil.dip2px(this, 34f), DensityUtil.dip2px(this, 18f));
        CenterAlignImageSpan span = new CenterAlignImageSpan(d);
        ss.setSpan(span, 0, 1, ImageSpan.ALIGN_BASELINE);
        tvName.setText(ss);
        PriceTextView.setTextPriceDetailPage("¥" + coursePackageBean.getPrice(), tv_price);
        // The saving is the original price minus the price, both parsed as doubles. For example,
        // original "199" and price "149" give 50.0, which DataUtils.mToFormat formats and the
        // label shows between 节省 and 元.
        Double mjj = Double.valueOf(coursePackageBean.getOriginalPrice()) - Double.valueOf(coursePackageBean.getPrice());
        tv_price_high.setText("¥" + DataUtils.mToFormat(coursePackageBean.getOriginalPrice()));
        tv_price_high.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中间横线
        tvSavePrice.setText("节省" + DataUtils.mToFormat(mjj + "") + "元");
        // An empty studyNum shows a bare 0. Otherwise the count is parsed as an int, formatted by
        // parseApplyCount and followed by the enrolled text.
        tvApply.setText(TextUtils.isEmpty(coursePackageBean.getStudyNum()) ? "0" :
                DataUtils.parseApplyCount(Integer.parseInt(coursePackageBean.getStudyNum())) + "人已报名");
        try {
            // The score defaults to 5.0 unless a positive number is given: "4.6" shows 4.6, and
            // "0" shows 5.0. Text that does not parse throws inside the try, so neither the rating
            // bar nor the label is updated.
            float score = 5.0f;
            if (coursePackageBean != null && !StringUtil.isEmpty(coursePackageBean.getScore())
                    && Float.parseFloat(coursePackageBean.getScore()) > 0) {
                score = Float.parseFloat(coursePackageBean.getScore());
            }
            course_evalution_rating_bar.setSelectedNumber(score);
            tv_course_evalution.setText(String.valueOf(score));
        } catch (Exception e) {
        }
        // The learning-goal block appears only when the goal text is non-empty.
        if (!TextUtils.isEmpty(coursePackageBean.getLearningGoal())) {
            tvStudyTarget.setText(coursePackageBean.getLearningGoal());
            rlStudyTarget.setVisibility(View.VISIBLE);
        } else {
            rlStudyTarget.setVisibility(View.GONE);
        }
        // Heights are read in posted runnables instead of here, so they are taken after the views
        // just filled have had a chance to lay out. Until then the height fields stay 0.
        llTopContent.post(getTopModuleHeightRunnable);
        bottomTabLayout.post(getbottomTabLayoutModuleHeightRunnable);
        initTable(coursePackageBean);
        Map<String, java.lang.Object> map = new HashMap<>();
        map.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
        map.put(EventParameter.PACKAGE_ID, packageId);
        if (!StringUtil.isEmpty(courseId)) {
            map.put(EventParameter.REFERRER_ID, courseId);
        }
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                EventType.START_APP_SCREEN,
                "VideoPackageActivity",
                "",
                map,
                true);
    }

    /**
     * Attaches the app-bar offset listener, which drives the sticky tab background, the
     * pull-to-refresh switch and the two-phase toolbar fade. It also allows the bar to be dragged
     * directly.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.i("ffaffaf", "verticalOffset: " + verticalOffset +
                        "  mTopPartHeight:" + mTopPartHeight
                        + "  bottomTabLayoutHight:" + mBottomTabHight);
                // When the top part has scrolled to within 5 px of where the tab bar meets the
                // toolbar, the tabs turn white and the shadow shows. For example, with top 800,
                // tab 120 and offset -676, 800-120-676 = 4 ≤ 5, which gives the white state. The
                // check is skipped while either height is unmeasured.
                if (mTopPartHeight > 0 && mBottomTabHight > 0 && (mTopPartHeight - mBottomTabHight - Math.abs(verticalOffset)) <= 5) {
                    bottomTabs.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    bottomTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    topBgShadow.setVisibility(View.VISIBLE);
                } else {
                    bottomTabs.setBackgroundColor(mContext.getResources().getColor(R.color.divider_new));
                    bottomTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.divider_new));
                    topBgShadow.setVisibility(View.GONE);
                }
                // verticalOffset runs from 0 when the bar is fully expanded down to minus the
                // total scroll range, so refresh is enabled only while the bar is fully expanded.
                if (verticalOffset >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                if (Math.abs(verticalOffset) != appbar.getTotalScrollRange() &&
                        DensityUtil.dip2px(VideoPackageNewActivity.this, 5f) <= appbar.getTotalScrollRange() - Math.abs(verticalOffset)) {
                    //处于展开或者收缩期间
                    if (Math.abs(verticalOffset) > DensityUtil.dip2px(VideoPackageNewActivity.this, 100)) {
                    }
                }
                int offset = Math.abs(verticalOffset);
                int scollYDistance = appbar.getTotalScrollRange();
                // Guards the divisions below against an unknown header height.
                if (topImageBgHeight <= 0)
                    return;
                float whritAlph = offset / (topImageBgHeight + 0.0f);
                if (whritAlph > 1) {
                    whritAlph = 1;
                } else if (whritAlph == 1) {
                }
                // The fade has two phases, split at half the header height. Below the split, alpha
                // falls from 1 to 0 with the first icon set and its background drawables over a
                // transparent toolbar: with a 600 px header and offset 150, alpha is 1 - 150/300 =
                // 0.5. From the split on, alpha rises again with a white toolbar, the second icon
                // set and the title: offset 450 gives (450-300)/300 = 0.5. Past offset 600, alpha
                // is clamped to 1 and the tab line shows.
                int divide = (topImageBgHeight / 2);
                if (offset < divide) {
                    float alph = 1 - (offset) / (divide + 0.f);
                    ivBack.setAlpha(alph);
                    ivShare.setAlpha(alph);
                    tvTitle.setAlpha(alph);
                    toolbar.setAlpha(alph);
                    tvTitle.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    ivBack.setImageResource(R.mipmap.icon_white_detail_back);
                    ivShare.setImageResource(R.mipmap.icon_dark_share);
                    ivBack.setBackgroundResource(R.drawable.bg_player_oral_77000000);
                    ivShare.setBackgroundResource(R.drawable.bg_player_oral_77000000);
                    topTabLine.setVisibility(View.GONE);
                } else if (offset >= divide) {
                    float alph = (offset - divide) / (divide + 0.f);
                    if (alph > 1) {
                        topTabLine.setVisibility(View.VISIBLE);
                        alph = 1;
                    } else {
                        topTabLine.setVisibility(View.GONE);
                    }
                    ivBack.setAlpha(alph);
                    ivShare.setAlpha(alph);
                    tvTitle.setAlpha(alph);
                    toolbar.setAlpha(alph);
                    tvTitle.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ivBack.setImageResource(R.mipmap.icon_black_detail_back);
                    ivShare.setImageResource(R.mipmap.icon_black_dark_share);
                    ivBack.setBackground(null);
                    ivShare.setBackground(null);
                }
            }
        });
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            // Returning true lets the user drag the app bar by touching it directly.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    //true: 可以拖动
                    return true;
                }
            });
        }
    }

    /**
     * Each presenter is attached to its view callback before its first request, so results always
     * have a view to go to. Package info and the coupon are requested here. The claim presenter is
     * used only from the claim click, and the red-packet config is fetched last.
     */
    private void initData() {
        packageInfoPresenter = new PackageInfoPresenter(VideoPackageNewActivity.this);
        packageInfoPresenter.attachView(packageInfoView);
        packageInfoPresenter.getRecommendPackage(packageId);
        courseCouponPresenter = new CourseCouponPresenter(VideoPackageNewActivity.this);
        courseCouponPresenter.attachView(coureCouponView);
        // The coupon query passes an empty first argument and the package id; every coupon query
        // in this activity uses the same pair.
        courseCouponPresenter.getSingleCoupon("", packageId);
        getCouponPresenter = new GetCouponPresenter(VideoPackageNewActivity.this);
        getCouponPresenter.attachView(getCouponView);
        recommendPackageListPresenter = new RecommendPackageListPresenter(VideoPackageNewActivity.this);
        recommendPackageListPresenter.attachView(recommendPackageListView);
        getRedActivityConfig();
    }

    @Override
    public void hasMiaoShaActivity(boolean activity) {
    }

    /**
     * Handles the bound clicks. Buying, claiming and consulting require login and open the login
     * screen otherwise; sharing requires the package to have loaded.
     */
    @OnClick({R.id.zixun_layout, R.id.iv_back, R.id.iv_share, R.id.tv_get, R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (coursePackageBean != null) {
                    showShareDialog();
                    CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20013);
                    Map<String, java.lang.Object> map = new HashMap<>();
                    map.put(EventParameter.COURSETYPE, "5100");
                    map.put(EventParameter.COURSENAME, coursePackageBean.getTitle());
                    map.put(EventParameter.TEACHINGMETHOD, "8011");
                    map.put(EventParameter.PRICE, coursePackageBean.getPrice());
                    map.put(EventParameter.PACKAGE_ID, packageId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                            EventType.CLICK,
                            "CourseInfoActivity",
                            "A-13-E0005",
                            map,
                            true,
                            "分享");
                }
                break;
            case R.id.tv_bottom_button:
                // The buy click is tracked before the login check, so it is recorded even when the
                // user is sent to log in.
                Map<String, java.lang.Object> map = new HashMap<>();
                map.put(EventParameter.PACKAGE_ID, packageId);
                map.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                        EventType.CLICK,
                        "VideoPackageActivity",
                        "A-45-E0001",
                        map,
                        true);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    commitOrder();
                }
                break;
            case R.id.tv_get:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // Claims the coupon currently shown; getCouponView then refreshes the banner.
                    getCouponPresenter.receiveVideoCoupon(couponBeanCoupon.getId());
                }
                break;
            case R.id.zixun_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    VideoPackageSeekDialog videoPackageSeekDialog = new VideoPackageSeekDialog(this,
                            coursePackageBean);
                    videoPackageSeekDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.ll_detail_module)
    LinearLayout llDetailModule;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.money_rl)
    RelativeLayout moneyRl;
    @BindView(R.id.rl_price_content)
    RelativeLayout rlPriceContent;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    /**
     * Builds the order parameters for this package, with the bean's id sent as courseId. It passes
     * on both the map and a JSON copy of it.
     */
    private void commitOrder() {
        // netNewOrder dismisses this dialog again before the profile request starts.
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "1");
        params.put("courseId", coursePackageBean.getId());
        params.put("courseType", "6811");
        params.put("orgType", "5220");
        params.put("channel", SPUtils.getChannel());
        netNewOrder(params, new JSONObject(params));
    }

    @BindView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.top_basic_layout)
    LinearLayout mTopBasicLayout;

    /**
     * Fallback for the detail height, used when the WebView reports no content height after
     * loading.
     */
    private Runnable getDetailModuleHeightRunnable = new Runnable() {
        @Override
        public void run() {
            mDetailPartHeight = llDetailModule.getMeasuredHeight();
            LogUtil.d(TAG, "### mDetailPartHeight =" + mDetailPartHeight);
        }
    };

    /**
     * The top part height feeds the sticky-tab check in the app-bar listener.
     */
    private Runnable getTopModuleHeightRunnable = new Runnable() {
        @Override
        public void run() {
            mTopPartHeight = llTopContent.getMeasuredHeight();
            LogUtil.d(TAG, "### mTopPartHeight =" + mTopPartHeight);
        }
    };
    @BindView(R.id.tv_study_target)
    TextView tvStudyTarget;
    @BindView(R.id.rl_study_target)
    LinearLayout rlStudyTarget;

    /**
     * Once the HTML has loaded, measure(0, 0) passes unspecified measure specs, so the WebView
     * reports its full content height. That height becomes the detail section height used for tab
     * scrolling. A height of 0 falls back to the laid-out height of the detail module.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            mWeb.measure(0, 0);
            mWebHeight = mWeb.getMeasuredHeight();
            if (mWebHeight > 0) {
                mDetailPartHeight = mWebHeight;
            } else {
                //防止不回调的情况
                llDetailModule.post(getDetailModuleHeightRunnable);
            }
        }
    };

    @BindView(R.id.ll_conten)
    LinearLayout llConten;
    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.top_tab_line)
    View topTabLine;
    @BindView(R.id.bottom_tabs)
    TopTabClickView bottomTabs;
    @BindView(R.id.bottom_tab_layout)
    FrameLayout bottomTabLayout;
    @BindView(R.id.bottom_tab_line)
    View bottomTabLine;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.ll_right_button)
    LinearLayout llRightButton;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_hongbao)
    ImageView ivHongbao;
    @BindView(R.id.iv_sanjiao_a)
    ImageView ivSanjiaoA;
    @BindView(R.id.hongbao_layout)
    FrameLayout hongbaoLayout;
    @BindView(R.id.zixun_layout)
    LinearLayout zixun_layout;

    /**
     * The setup order matters. The header height is set before the app-bar listener can use it,
     * and the lists exist before any callback fills them. The loading status shows before initData
     * starts the requests whose callbacks replace it. The EventBus registration is undone in
     * onDestroy.
     */
    @Override
    public void init() {
        topImageBgHeight = (int) getResources().getDimension(R.dimen.dp206);
        EventBus.getDefault().register(this);
        packageId = getIntent().getStringExtra("packageId");
        courseId = getIntent().getStringExtra("courseId");
        mPakageContainBeanList = new ArrayList<>();
        mRecommentList = new ArrayList<>();
        mStrings = new ArrayList<String>(16);
        swipeDownView.setOnRefreshListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
        // The cover height is replaced before the first layout with the value from
        // generateHeight16_9.
        layoutParams.height = PolyvScreenUtils.generateHeight16_9(this);
        rl_cover.setLayoutParams(layoutParams);
        initAppbar();
        showStatusView(LoadEnum.LOADING);
        initData();
        initScroll();

    }

    /**
     * Picks the active tab from the scroll position once both the contain and detail heights are
     * known. At or past their sum selects tab 2, at or past the contain height selects tab 1, and
     * anything less selects tab 0. For example, with contain 900 and detail 1500, scrollY 1000
     * selects tab 1 and 2500 selects tab 2.
     */
    private void initScroll() {
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d(TAG, "############scrollY =" + scrollY);
                if (mContainPartHeight > 0 && mDetailPartHeight > 0) {
                    if (scrollY >= mContainPartHeight + mDetailPartHeight) {
                        bottomTabs.setCurrentTab(2);
                    } else if (scrollY >= mContainPartHeight) {
                        bottomTabs.setCurrentTab(1);
                    } else {
                        bottomTabs.setCurrentTab(0);
                    }
                }
            }
        });
    }

    /**
     * Replaces the detail WebView with a new one that shows the package's HTML. The old view is
     * removed and destroyed first, so a reload does not stack views.
     */
    private void initDetailModule(String content) {
        llConten.removeAllViews();
        if (mWeb != null) {
            mWeb.destroy();
        }
        mWeb = new WebView(mContext);
        mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = mWeb.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        // Text is zoomed to 250% on top of the single-column, wide-viewport layout.
        settings.setTextZoom(250);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The content is wrapped in styles that stretch every image to full width with
        // proportional height and set borders, margins and padding to zero.
        String td = "<head><style>img{width:100% !important;height:auto} </style></head>" + content + "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;} </style>"; //img图片自适应
        // The client is set before loading, so onPageFinished fires for this content and records
        // its height.
        mWeb.setWebViewClient(mClient);
        // A null base URL loads the markup as a standalone document.
        mWeb.loadDataWithBaseURL(null, td, "text/html", "utf-8", null);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setVerticalScrollBarEnabled(false);
        llConten.addView(mWeb);
    }

    @BindView(R.id.pakage_contain_vp)
    NoScrollViewPagerAutoHeight2 pakageContainVp;
    @BindView(R.id.ll_pakage_contain_viewpage_tag)
    LinearLayout llPakageContainViewpageTag;
    @BindView(R.id.tv_course_count_contain)
    TextView tvCourseCountContain;
    @BindView(R.id.ll_contain_module)
    LinearLayout pakageContainLayout;

    /**
     * Splits the contained courses into pages of four, then rebuilds the pager's listener, adapter
     * and indicator dots and queues a measurement of the module height. A null or empty list
     * leaves the pages cleared and skips all pager work, but the height is still measured.
     */
    private void initContainMudole(List<VideoPackageInfo.CoursePackageBean.CourseListBean> list) {
        mPakageContainBeanList.clear();
        if (list != null && list.size() > 0) {
            tvCourseCountContain.setText("套餐包含课程 " + list.size() + " 门");
            //  pakageContainVp 一个页面4个评鉴
            int totalCount = 4;
            //  已分到页面中的条目数
            int evaluationListIndex;
            //总页数
            int pagerSze = 0;
            // The outer loop advances by the size of the page just built, while the inner loop
            // scans the whole list and keeps the indices in [page*4, page*4+4). For example, ten
            // courses give pages 0-3, 4-7 and 8-9; the index moves to 4, 8 and 10, and the loop
            // ends at 10.
            for (evaluationListIndex = 0; evaluationListIndex < list.size(); ) {
                List<VideoPackageInfo.CoursePackageBean.CourseListBean> mLabelList = new ArrayList<>();
                //  开始遍历标签
                for (int labelIndex = 0; labelIndex < list.size(); labelIndex++) {
                    // mLabelList 大小不能大于 pakageContainVp 的 4个页面
                    if (labelIndex < (pagerSze + 1) * totalCount && labelIndex >= pagerSze * totalCount) {
                        mLabelList.add(list.get(labelIndex));
                    }
                }
                //  真正存储的评鉴实体
                mPakageContainBeanList.add(mLabelList);
                //  此时的x即为下一会需要循环的起始数 (也是新的mLabelList的size)
                evaluationListIndex = evaluationListIndex + mLabelList.size();
                pagerSze++;
            }

            pakageContainVp.setScrollble(true);
            if (mContainPageListener != null) {
                pakageContainVp.removeOnPageChangeListener(mContainPageListener);
            }
            mContainPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.d(TAG, "### position = " + position);
                    // Only the dot for the selected page is enabled, which switches its selector
                    // background to the other state. Both width branches use dp4, so the dots
                    // differ by drawable state alone.
                    for (int indexInicate = 0; indexInicate < mContainInicateViews.size(); indexInicate++) {
                        mContainInicateViews.get(indexInicate).setEnabled(indexInicate == position);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContainInicateViews.get(indexInicate).getLayoutParams();
                        params.width = (int) (indexInicate == position ? mContext.getResources().getDimension(R.dimen.dp4) : mContext.getResources().getDimension(R.dimen.dp4));
                        mContainInicateViews.get(indexInicate).setLayoutParams(params);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    LogUtil.d(TAG, "### state = " + state);
                }
            };
            pakageContainVp.addOnPageChangeListener(mContainPageListener);
            mPackageContainViewPageAdapter = new PackageContainViewPageAdapter(mContext, mPakageContainBeanList);
            pakageContainVp.setAdapter(mPackageContainViewPageAdapter);
            // The indicators are rebuilt below, after the adapter is set, and they start with page
            // 0 marked.
            pakageContainVp.setCurrentItem(0);

            //  操作指示器
            mContainInicateViews.clear();
            llPakageContainViewpageTag.removeAllViews();

            // With one page or none there is nothing to page between, so the dot row is hidden.
            if (mPakageContainBeanList.size() <= 1) {
                llPakageContainViewpageTag.setVisibility(View.GONE);
            } else {
                llPakageContainViewpageTag.setVisibility(View.VISIBLE);
                for (int kkk = 0; kkk < mPakageContainBeanList.size(); kkk++) {
                    TextView indicatIcon = new TextView(mContext);
                    indicatIcon.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                    indicatIcon.setEnabled(kkk == 0);
                    mContainInicateViews.add(indicatIcon);
                    llPakageContainViewpageTag.addView(indicatIcon);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatIcon.getLayoutParams();
                    // Each dot gets a 5 px left margin (raw pixels, not dp) and a dp4 height.
                    param.setMargins(5, 0, 0, 0);
                    param.width = (int) (kkk == 0 ? mContext.getResources().getDimension(R.dimen.dp4) : mContext.getResources().getDimension(R.dimen.dp4));
                    param.height = (int) (mContext.getResources().getDimension(R.dimen.dp4));
                    indicatIcon.setLayoutParams(param);
                }
            }
        }
        // Posted even when the list is empty, so the tab logic gets the module's current height.
        pakageContainLayout.post(getContainModuleHeightRunnable);
    }

    /**
     * Builds the recommendation pager the same way as the contain pager, four items per page. Here
     * the selected dot is widened to dp8 while the others stay dp4. A page listener is added on
     * each call, and the module height is measured afterwards for the 推荐 tab's scroll target.
     */
    private void initReCommentModule(List<RecommendPackageList.ListBean> list) {
        mRecommentList.clear();
        //  pakageContainVp 一个页面4个评鉴
        int totalCount = 4;
        //  已分到页面中的条目数
        int evaluationListIndex;
        //总页数
        int pagerSze = 0;
        for (evaluationListIndex = 0; evaluationListIndex < list.size(); ) {
            List<RecommendPackageList.ListBean> mLabelList = new ArrayList<>();
            //  开始遍历标签
            for (int labelIndex = 0; labelIndex < list.size(); labelIndex++) {
                // mLabelList 大小不能大于 pakageContainVp 的 4个页面
                if (labelIndex < (pagerSze + 1) * totalCount && labelIndex >= pagerSze * totalCount) {
                    mLabelList.add(list.get(labelIndex));
                }
            }
            //  真正存储的评鉴实体
            mRecommentList.add(mLabelList);
            //  此时的x即为下一会需要循环的起始数 (也是新的mLabelList的size)
            evaluationListIndex = evaluationListIndex + mLabelList.size();
            pagerSze++;
        }

        recommendVp.setScrollble(true);
        recommendVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "### position = " + position);
                for (int indexInicate = 0; indexInicate < mReCommentInicateViews.size(); indexInicate++) {
                    mReCommentInicateViews.get(indexInicate).setEnabled(indexInicate == position);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReCommentInicateViews.get(indexInicate).getLayoutParams();
                    params.width = (int) (indexInicate == position ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                    mReCommentInicateViews.get(indexInicate).setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "### state = " + state);
            }
        });
        mPackageRecommentViewPageAdapter = new PackageRecommentViewPageAdapter(mContext, mRecommentList);
        recommendVp.setAdapter(mPackageRecommentViewPageAdapter);
        recommendVp.setCurrentItem(0);
        //  操作指示器
        mReCommentInicateViews.clear();
        llRecommentViewpageTag.removeAllViews();

        if (mRecommentList.size() <= 1) {
            llRecommentViewpageTag.setVisibility(View.GONE);
        } else {
            llRecommentViewpageTag.setVisibility(View.VISIBLE);
            for (int kkk = 0; kkk < mRecommentList.size(); kkk++) {
                TextView indicatIcon = new TextView(mContext);
                indicatIcon.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                indicatIcon.setEnabled(kkk == 0);
                mReCommentInicateViews.add(indicatIcon);
                llRecommentViewpageTag.addView(indicatIcon);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatIcon.getLayoutParams();
                param.setMargins(5, 0, 0, 0);
                param.width = (int) (kkk == 0 ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                param.height = (int) (mContext.getResources().getDimension(R.dimen.dp4));
                indicatIcon.setLayoutParams(param);
            }
        }
        recommendLayout.post(getRecommentModuleHeightRunnable);
    }

    /**
     * Recommendation module height, added into the scroll target of the 推荐 tab.
     */
    private Runnable getRecommentModuleHeightRunnable = new Runnable() {
        @Override
        public void run() {
            mRecommendPartHeight = recommendLayout.getMeasuredHeight();
            LogUtil.d(TAG, "### mRecommendPartHeight =" + mRecommendPartHeight);
        }
    };

    /**
     * Contain module height, which is the scroll offset where the detail section starts. Both the
     * tab clicks and the scroll-to-tab mapping use it.
     */
    private Runnable getContainModuleHeightRunnable = new Runnable() {
        @Override
        public void run() {
            mContainPartHeight = pakageContainLayout.getMeasuredHeight();
            LogUtil.d(TAG, "### mContainPartHeight =" + mContainPartHeight);
        }
    };

    /**
     * Tab bar height, subtracted in the sticky-tab check.
     */
    private Runnable getbottomTabLayoutModuleHeightRunnable = new Runnable() {
        @Override
        public void run() {
            mBottomTabHight = bottomTabLayout.getMeasuredHeight();
            LogUtil.d(TAG, "### bottomTabLayoutHight =" + mBottomTabHight);
        }
    };

    /**
     * Request code 1003 matches the phone-binding screen started from getMyInfo. On RESULT_OK the
     * order stashed there continues to confirmation; any other result drops it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (Activity.RESULT_OK == resultCode) {
                    OrderSureActivity.start(mContext, mOrderParams, mOrderJson.toString(), "");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base-class teardown, and the EventBus registration
        // from init is removed afterwards.
        if (mWeb != null) {
            mWeb.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscriber on the main thread: a login event, including one posted before
     * registration, reloads the package and the coupon so the banner reflects the logged-in user.
     * Nothing happens when there is no package id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGIN) {
            if (!TextUtils.isEmpty(packageId)) {
                packageInfoPresenter.getRecommendPackage(packageId);
                courseCouponPresenter.getSingleCoupon("", packageId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when data arrives; the reload results update
        // the page through the view callbacks.
        swipeDownView.setRefreshing(false);
        packageInfoPresenter.getRecommendPackage(packageId);
        courseCouponPresenter.getSingleCoupon("", packageId);
    }

    @Override
    public void onReloadData() {
        // Retry from the status view. Logged-out users go to login instead, and the later login
        // event triggers the reload.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(this);
        } else {
            showStatusView(LoadEnum.LOADING);
            packageInfoPresenter.getRecommendPackage(packageId);
            courseCouponPresenter.getSingleCoupon("", packageId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen sends the screen-view event again; the price is included only
        // once the package has loaded.
        Map<String, java.lang.Object> map = new HashMap<>();
        if (!StringUtil.isEmpty(courseId)) {
            map.put(EventParameter.REFERRER_ID, courseId);
        }
        map.put(EventParameter.PACKAGE_ID, packageId);
        if (coursePackageBean != null) {
            map.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
        }
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                EventType.START_APP_SCREEN,
                "VideoPackageActivity",
                "",
                map,
                true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the user's profile before an order so the flow can require a bound phone. The
     * request sends the token and channel plus any key-value pairs stored under
     * webview_login_prams. On success it saves the phone and account, then goes to order
     * confirmation. When neither a certified mobile nor a phone is set, it instead stashes the
     * order and opens phone binding for result 1003. A request error still goes to confirmation,
     * while a network error only shows a message.
     */
    public void getMyInfo(String token, final Map<String, String> params, final JSONObject json) {
        Map<String, String> tokenParams = new HashMap<String, String>(16);
        tokenParams.put("token", token);
        tokenParams.put("channel", SPUtils.getChannel());
        try {
            String dataParams = SPUtils.getString("webview_login_prams");
            if (!TextUtils.isEmpty(dataParams)) {
                com.alibaba.fastjson.JSONObject jsonParams = JSON.parseObject(dataParams);
                if (jsonParams != null && jsonParams.size() > 0) {
                    java.util.Iterator<?> it = jsonParams.keySet().iterator();
                    while (it.hasNext()) {
                        java.lang.Object key = it.next();
                        if (jsonParams.get(key) != null) {
                            // Non-null stored values are added as strings, and they replace a
                            // token or channel that has the same key.
                            tokenParams.put((String) key, "" + jsonParams.get(key).toString());
                        }
                    }
                }
            }
            // Cleared after reading, or when parsing throws, so stored parameters go with at most
            // one profile request.
            SPUtils.saveString("webview_login_prams", "");
        } catch (Exception e) {
            SPUtils.saveString("webview_login_prams", "");
        }
        ApiHelper.getMyInfor(tokenParams, new EntityCallBack<MyInfoResponseNew>(MyInfoResponseNew.class) {

            @Override
            public void onNetworkError() {
                // A network error shows the message only; the order does not continue.
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, MyInfoResponseNew response) {
                OrderSureActivity.start(mContext, params, json.toString(), "");
            }

            @Override
            public void onOtherStatus(String status, MyInfoResponseNew response) {
                // Status 6101 logs the user out. Other statuses are reported with the request
                // parameters and the server message.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                } else {
                    LogManager.reportDataError(tokenParams, response.getMsg(), Constant.myinfo);
                }
            }

            @Override
            public void onSuccess(MyInfoResponseNew response) {
                MyInfoNew body = response.getData();
                // With no profile or no user detail in the data, nothing further happens.
                if (body != null && body.getUserDetail() != null) {
                    // 保存手机号和账号
                    SPUtils.put(UIUtils.getContext(), "user_phone", body.getUserDetail().getPhone());
                    SPUtils.put(UIUtils.getContext(), "user_acount", body.getUserDetail().getAccount());
                    if (StringUtil.isEmpty(body.getUserDetail().getCertMobile()) &&
                            StringUtil.isEmpty(body.getUserDetail().getPhone())) {
                        mOrderParams = params;
                        mOrderJson = json;
                        SetPhoneCodeActivity.bandPhoneStartForResult(VideoPackageNewActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003, 1);
                    } else {
                        OrderSureActivity.start(mContext, params, json.toString(), "");
                    }
                }
            }
        });
    }

    @BindView(R.id.v_divider)
    View vDivider;

    /*
     *  提交订单请求
     */
    private void netNewOrder(Map<String, String> params, JSONObject json) {
        // Dismisses the dialog shown by commitOrder, then routes through the profile check; no
        // order request is sent from here.
        progressDialog.dismiss();
        getMyInfo(SPUtils.getToken(), params, json);
    }

    /**
     * Called from SubmitOrderCallback when the server flags an existing order. The positive button
     * opens that order's screen with its id, its order number and the package type; the negative
     * button only closes the dialog.
     */
    final void showOrderTipDialog(JSONObject result) {
        SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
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
                SubmitOrderActivity.start(mContext, result.optString("id"), result.optString("orderNo"),
                        coursePackageBean.getPackageType());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Without a course id, the screen-view events leave out the referrer.
     */
    public static void start(Context context, String packageId) {
        Intent intent = new Intent(context, VideoPackageNewActivity.class);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    /**
     * The course id is the referring course and is sent as the referrer in screen-view events.
     */
    public static void start(Context context, String packageId, String courseId) {
        Intent intent = new Intent(context, VideoPackageNewActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Loads the red-packet float config. Any failure, a status other than "0" or missing data
     * hides the float. Level 1 or 2 shows it, stores its url for the float and makes a click open
     * that url in WebViewActivity. Level 3 hides it, and any other level leaves the visibility
     * unchanged.
     */
    public void getRedActivityConfig() {
        Map<String, String> params = new HashMap<>();
        ApiHelper.getRedActivityConfig(params, new EntityCallBack<GetRedActivityConfigReponse>(GetRedActivityConfigReponse.class) {
            @Override
            public void onNetworkError() {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Exception e, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onOtherStatus(String status, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(GetRedActivityConfigReponse response) {
                if (response == null
                        || !"0".equals(response.getStatus())
                        || (response != null && response.getData() == null)) {
                    hongbaoLayout.setVisibility(View.GONE);
                } else {
                    GetRedActivityConfigReponse.DataBean configBean = response.getData();
                    String level = configBean.getLevel();
                    if ("1".equals(level) || "2".equals(level)) {
                        hongbaoLayout.setVisibility(View.VISIBLE);
                        String url = configBean.getUrl();
                        String imgUrl = configBean.getActivityIcon();
                        //保存悬浮球信息
                        SPUtils.saveConfigString("hong_bao_float_url", url);
                        // The icon is loaded with a placeholder only when an icon url is given,
                        // and only then is the floating-view event sent.
                        if (!StringUtil.isEmpty(imgUrl)) {
                            Glide.with(mContext).load(imgUrl)
                                    .apply(new RequestOptions().placeholder(R.mipmap.home_page_mine))
                                    .into(ivHongbao);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                    EventType.FLOATING,
                                    "PakageInfoRedPacketFloatView",
                                    ""
                            );
                        }
                        hongbaoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("isNeedHindTitle", false);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if ("3".equals(level)) {
                        hongbaoLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * The 包含 tab is always present. 详情 is added, and the detail module shown, only when the
     * content is non-empty. The titles are set last, after both modules are built.
     */
    private void initTable(VideoPackageInfo.CoursePackageBean coursePackageBean) {
        mStrings.clear();
        mStrings.add("包含");
        initContainMudole(coursePackageBean.getCourseList());

        if (!TextUtils.isEmpty(coursePackageBean.getContent())) {

            mStrings.add("详情");
            llDetailModule.setVisibility(View.VISIBLE);
            initDetailModule(coursePackageBean.getContent());
        } else {

            llDetailModule.setVisibility(View.GONE);
        }
        initMagicIndicator(mStrings);
    }

    /**
     * Tab clicks scroll to the measured section offsets: 包含 to y 2, 详情 to the contain height, and
     * 推荐 to the sum of the contain, detail and recommend heights. Before measurement those heights
     * are 0.
     */
    private void initMagicIndicator(final List<String> titles) {
        bottomTabs.setTextCallBack(titles, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String cont, int position) {
                if ("包含".equals(cont)) {
                    myScrollView.scrollTo(0, 2);
                } else if ("详情".equals(cont)) {
                    myScrollView.scrollTo(0, mContainPartHeight);
                } else if ("推荐".equals(cont)) {
                    myScrollView.scrollTo(0, mContainPartHeight + mDetailPartHeight + mRecommendPartHeight);
                }
            }
        });
        bottomTabs.setTextSize(18, 18);
        bottomTabs.setTextColors(R.color.cateTextColor, R.color.youhui_hui);

    }

    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        this.mChapterId = chapterId;
    }

    /**
     * Shows a bottom share sheet for the loaded package. The shared page url is
     * Constant.shareCombo followed by the package id, and its title is a fixed prefix plus the
     * package title. The thumbnail is the cover, or the launcher icon when there is no cover.
     */
    private void showShareDialog() {
        if (coursePackageBean == null) return;
        String imgUrl = coursePackageBean.getCover();
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        View contentView = LayoutInflater.from(VideoPackageNewActivity.this).inflate(R.layout.layout_share_dialog, null);
        Dialog dialog = new Dialog(VideoPackageNewActivity.this, R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(contentView);
        dialog.show();
        String url = Constant.shareCombo + coursePackageBean.getId();
        UMWeb web = new UMWeb(url);
        web.setTitle("畅快说-" + coursePackageBean.getTitle());//标题
        if (!TextUtils.isEmpty(imgUrl)) {
            // A cover that does not start with http is treated as a path and prefixed with a fixed
            // media host.
            UMImage image = new UMImage(mContext, imgUrl.startsWith("http") ? imgUrl : ("http://cdn.media.example/" + imgUrl));
            web.setThumb(image);  //缩略图
        } else {
            UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
            web.setThumb(image);  //缩略图
        }
        web.setDescription("为您精心准备的优质课程，赶紧来报名吧！");//描述

        // One listener serves every button. Each share target starts a share and sends a click
        // event labeled with that target, the cancel button falls to the default case, and every
        // click closes the dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, java.lang.Object> map = new HashMap<>();
                map.put(EventParameter.PACKAGE_ID, packageId);
                map.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
                switch (view.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(VideoPackageNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                EventType.CLICK,
                                "VideoPackageActivity",
                                "A-13-E0006",
                                map,
                                false,
                                "分享到微信");
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(VideoPackageNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                EventType.CLICK,
                                "VideoPackageActivity",
                                "A-13-E0006",
                                map,
                                false,
                                "分享到朋友圈");
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(VideoPackageNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                EventType.CLICK,
                                "VideoPackageActivity",
                                "A-13-E0006",
                                map,
                                false,
                                "分享到qq");
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(VideoPackageNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                EventType.CLICK,
                                "VideoPackageActivity",
                                "A-13-E0006",
                                map,
                                false,
                                "分享到新浪");
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(VideoPackageNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                EventType.CLICK,
                                "VideoPackageActivity",
                                "A-13-E0006",
                                map,
                                false,
                                "分享到qq空间");
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        ViewGroup wx = contentView.findViewById(R.id.view_share_weixin);
        ViewGroup wxf = contentView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qq = contentView.findViewById(R.id.view_share_qq);
        ViewGroup pt = contentView.findViewById(R.id.view_share_xl);
        ViewGroup share_qqzone = contentView.findViewById(R.id.share_qqzone);

        View cancle = contentView.findViewById(R.id.share_cancel_btn);
        wx.setOnClickListener(clickListener);
        wxf.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        share_qqzone.setOnClickListener(clickListener);
        cancle.setOnClickListener(clickListener);
        pt.setOnClickListener(clickListener);
        Window window = dialog.getWindow();

        // Zero decor padding, full width and bottom gravity make the dialog a full-width sheet at
        // the bottom of the screen; these attributes are applied after show.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

}
