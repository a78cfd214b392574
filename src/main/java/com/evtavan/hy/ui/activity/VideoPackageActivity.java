/*
 * Shows one video course package and lets the user buy it, claim its coupon or share it. init
 * reads the package id from the intent and sets up the collapsing header, then initData attaches
 * three presenters whose view callbacks fill the header, the coupon strip and the tabs.
 * packageInfoView stores coursePackageBean before it builds the price header and the tab pager,
 * and the pager is built only once; the share and buy actions check that bean first. Buying runs
 * commitOrder and then getMyInfo, which either opens order confirmation at once or first sends the
 * user to bind a phone and resumes in onActivityResult with the saved order data. Login events,
 * pull-to-refresh and the reload button all fetch the package and coupon again, and a separate
 * request decides whether the floating red-packet entry shows.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CouseCoupon;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.api.response.GetRedActivityConfigReponse;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.CourseCouponPresenter;
import com.evtavan.hy.core.course.presenter.GetCouponPresenter;
import com.evtavan.hy.core.course.presenter.PackageInfoPresenter;
import com.evtavan.hy.core.course.view.CoureCouponView;
import com.evtavan.hy.core.course.view.GetCouponView;
import com.evtavan.hy.core.course.view.PackageInfoView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.customview.dialog.VideoPackageSeekDialog;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.BoldFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.ui.fragment.video_package_fragment.VideoPackageDetailsFragment;
import com.evtavan.hy.ui.fragment.video_package_fragment.VideoPackageInfoFragment;
import com.evtavan.hy.ui.fragment.video_package_fragment.VideoPackageRecommendFragment;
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
import com.gyf.barlibrary.ImmersionBar;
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

/**
 * 视频班
 */
public class VideoPackageActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener, DetailMiaoShaView.CallBack {
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    public String TAG = "PublicCourseInfoFragment";

    @BindView(R.id.tabs)
    MagicIndicator magicIndicator;
    /**
     * Second tab strip, in the top bar; it fades in as the header collapses and shares the
     * ViewPager with magicIndicator.
     */
    @BindView(R.id.top_magicIndicator)
    MagicIndicator getMagicIndicator;
    /**
     * Divider under the top bar, shown only when the header is within 5 px of being fully
     * collapsed.
     */
    @BindView(R.id.tab_line)
    View tab_line;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.course_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    BrandMiddleTextView tv_price;
    @BindView(R.id.tv_save_price)
    BrandMiddleTextView tvSavePrice;
    @BindView(R.id.tv_price_high)
    BrandMiddleTextView tv_price_high;
    @BindView(R.id.apply_count)
    TextView tvApply;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    protected ImmersionBar mImmersionBar;
    /**
     * Tab pages in the same order as the titles in mStrings; once this list is non-empty, the
     * pager is never built again.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.zhe_tag)
    TextView zheTag;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_juan_title)
    TextView tv_juan_title;
    @BindView(R.id.tv_juan_time)
    TextView tv_juan_time;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.hongbao_layout)
    LinearLayout hongbaoLayout;
    @BindView(R.id.iv_hongbao)
    ImageView ivHongbao;
    /**
     * Coupon last shown in the strip and claimed through tv_get; a later reply without a coupon
     * hides the strip but leaves this value as it was.
     */
    private CouseCoupon.CouponBean couponBeanCoupon;
    /**
     * mOrderJson and mOrderParams hold the pending order while the user binds a phone, so that
     * onActivityResult can resume the order with them.
     */
    private JSONObject mOrderJson;
    private Map<String, String> mOrderParams = new HashMap<>();
    private ArrayList<String> mStrings;
    /**
     * Read by SubOrderCallback: when it is non-empty, a reply that marks oldOrder as true leads to
     * showOrderTipDialog instead of a new order.
     */
    String mActivityId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String packageId;
    private String courseId;//推荐过来的会出现这个id
    private String mChapterId;
    private VideoPackageDetailsFragment videoPackageDetailsFragment;
    private VideoPackageInfoFragment videoPackageInfoFragment;
    private VideoPackageRecommendFragment mCourseRecommendFragment;
    /**
     * Package from the last successful load; it is null until then, so the share and buy paths
     * check it before use.
     */
    VideoPackageInfo.CoursePackageBean coursePackageBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_package;
    }

    @Override
    public void init() {
        // Registration comes before initData, so a sticky event can arrive while the presenters
        // are still null; onMessageEvent checks for that.
        EventBus.getDefault().register(this);
        packageId = getIntent().getStringExtra("packageId");
        courseId = getIntent().getStringExtra("courseId");
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(R.id.v_divider)
                .init();
        // Tab titles, added in initFragmentAndVp in step with mFragments.
        mStrings = new ArrayList<>(16);
        swipeDownView.setOnRefreshListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
        // The cover height comes from PolyvScreenUtils.generateHeight16_9; the cast above requires
        // rl_cover to sit inside a LinearLayout.
        layoutParams.height = PolyvScreenUtils.generateHeight16_9(this);
        rl_cover.setLayoutParams(layoutParams);
        initAppbar();
        // The loading view stays until packageInfoView reports success or one of its error states.
        showStatusView(LoadEnum.LOADING);
        initData();
    }

    private void initAppbar() {
        // verticalOffset is 0 when the header is fully expanded and becomes more negative as it
        // collapses, down to minus getTotalScrollRange().
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the header is fully expanded, so a downward
                // drag on a partly collapsed header scrolls it open instead of refreshing.
                if (verticalOffset >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                // Example: with a scroll range of 600 px, offsets from -595 to -600 show the
                // divider, and -594 hides it.
                if (Math.abs(verticalOffset) >= (appbar.getTotalScrollRange() - 5)) {
                    tab_line.setVisibility(View.VISIBLE);
                } else {
                    tab_line.setVisibility(View.GONE);
                }

                // The top tab strip has three bands: when the header is fully collapsed it fades
                // in, when at least 5 dp of range is left it fades out, and in the last few pixels
                // before full collapse it fades in too. The visibility checks stop each fade from
                // restarting on every offset callback.
                if (Math.abs(verticalOffset) == appbar.getTotalScrollRange()) {
                    //滑动了
                    if (getMagicIndicator.getVisibility() == View.INVISIBLE) {
                        AlphaAnimation alpha = new AlphaAnimation(0.1F, 1.0f);
                        alpha.setDuration(200);
                        getMagicIndicator.startAnimation(alpha);
                        getMagicIndicator.setVisibility(View.VISIBLE);
                    }
                } else if (DensityUtil.dip2px(VideoPackageActivity.this, 5)
                        <=
                        (appbar.getTotalScrollRange() - Math.abs(verticalOffset))) {
                    Math.abs(verticalOffset);
                    appbar.getTotalScrollRange();
                    DensityUtil.dip2px(VideoPackageActivity.this, 100);
                    if (getMagicIndicator.getVisibility() == View.VISIBLE) {
                        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
                        alpha.setDuration(200);
                        getMagicIndicator.startAnimation(alpha);
                        getMagicIndicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // This branch covers the final few pixels before full collapse, so the strip
                    // is already visible as the header finishes closing.
                    if (getMagicIndicator.getVisibility() == View.INVISIBLE) {
                        AlphaAnimation alpha = new AlphaAnimation(0.1F, 1.0f);
                        alpha.setDuration(200);
                        getMagicIndicator.startAnimation(alpha);
                        getMagicIndicator.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        // A drag callback that always returns true lets the header be dragged by touching it
        // directly, not only by scrolling the content below.
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    private void initData() {
        // Each presenter is attached to its view callback before its first request, so replies
        // land in packageInfoView and coureCouponView; getCouponPresenter sends a request only
        // when tv_get is tapped.
        packageInfoPresenter = new PackageInfoPresenter(this);
        packageInfoPresenter.attachView(packageInfoView);
        packageInfoPresenter.getRecommendPackage(packageId);

        courseCouponPresenter = new CourseCouponPresenter(this);
        courseCouponPresenter.attachView(coureCouponView);
        // The first argument is always passed empty from this class; only the package id picks the
        // coupon.
        courseCouponPresenter.getSingleCoupon("", packageId);

        getCouponPresenter = new GetCouponPresenter(this);
        getCouponPresenter.attachView(getCouponView);

        // The red-packet config is requested on its own, with no ordering against the package or
        // coupon requests.
        getRedActivityConfig();
    }

    private void initFragmentAndVp(VideoPackageInfo.CoursePackageBean coursePackageInfo) {
        // Later successful loads from refresh, login or reload reach this point again; the guard
        // stops the tabs from being added twice, while the header fields above still update.
        if (mFragments.size() > 0) {
            return;
        }

        // The first tab is always present; the details tab needs non-empty content and the
        // recommend tab needs isRecommend equal to "1", so there are one to three tabs.
        mStrings.add("包含");
        videoPackageInfoFragment = VideoPackageInfoFragment.newInstance(coursePackageInfo);
        mFragments.add(videoPackageInfoFragment);

        if (!TextUtils.isEmpty(coursePackageInfo.getContent())) {
            mStrings.add("详情");
            videoPackageDetailsFragment = VideoPackageDetailsFragment.newInstance(coursePackageInfo);
            mFragments.add(videoPackageDetailsFragment);
        }

        if ("1".equals(coursePackageInfo.getIsRecommend())) {
            mStrings.add("推荐");
            mCourseRecommendFragment = VideoPackageRecommendFragment.newInstance(coursePackageInfo.getId());
            mFragments.add(mCourseRecommendFragment);
        }


        // The adapter and both indicators share the same fragment and title lists, so the tabs and
        // their titles stay in step.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mStrings);
        viewpager.setAdapter(pagerAdapter);
        // The package never has more than three pages, so a limit of 3 keeps every tab page alive
        // while the user switches between them.
        viewpager.setOffscreenPageLimit(3);
        initMagicIndicator(viewpager, mStrings);
    }

    /**
     * Builds two navigators over the same titles and binds both indicators to one ViewPager, so
     * the header strip and the top-bar strip always show the same selected tab.
     */
    private void initMagicIndicator(ViewPager vp_bottom, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX((float) 0.65);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives no tabs rather than failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Both strips use the same indicator settings: mode 2, a 2 dp line height and a 28
                // dp line width, all passed to LinePagerIndicator as they are.
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 28));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView simplePagerTitleView = new BoldFlipPagerTitleView(context);
                simplePagerTitleView.setColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF303943"));
                // The text size is set only from sp17, converted from px; the sp19 dimension, in
                // pixels, is used as the left and right padding.
                float normalTextSize = getResources().getDimension(R.dimen.sp17);
                float selectedTextSize = getResources().getDimension(R.dimen.sp19);
                simplePagerTitleView.setTextSize(UIUtils.px2dip(normalTextSize));
                simplePagerTitleView.setPadding((int) selectedTextSize, 0, (int) selectedTextSize, 0);
                // Tapping a title moves the shared pager, and ViewPagerHelper keeps both
                // indicators following it.
                simplePagerTitleView.setOnClickListener(view -> vp_bottom.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });


        CommonNavigator commonNavigator1 = new CommonNavigator(this);
        commonNavigator1.setScrollPivotX((float) 0.65);
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 28));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView simplePagerTitleView = new BoldFlipPagerTitleView(context);
                simplePagerTitleView.setColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setText(titles.get(index));
                // The top-bar strip gives each title a fixed width of 75 dp instead of padding.
                simplePagerTitleView.setWidth(DensityUtil.dip2px(VideoPackageActivity.this, 75));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF303943"));
                simplePagerTitleView.setTextSize(UIUtils.px2dip(getResources().getDimension(R.dimen.sp17)));
                simplePagerTitleView.setOnClickListener(view -> vp_bottom.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp_bottom);
        getMagicIndicator.setNavigator(commonNavigator1);
        ViewPagerHelper.bind(getMagicIndicator, vp_bottom);
    }

    private void initPackageInfo(VideoPackageInfo.CoursePackageBean coursePackageInfo) {

        tvName.setText(coursePackageInfo.getTitle());
        PriceTextView.setTextPriceDetailPage("¥" + coursePackageInfo.getPrice(), tv_price);
        // The saving is the original price minus the current price, both as doubles; for example,
        // 199 and 99 give 100.0, which DataUtils.mToFormat then formats. Both prices must parse as
        // numbers, or Double.valueOf throws.
        Double savePrice = Double.valueOf(coursePackageInfo.getOriginalPrice()) - Double.valueOf(coursePackageInfo.getPrice());
        tv_price_high.setText("原价¥" + DataUtils.mToFormat(coursePackageInfo.getOriginalPrice()));
        // setFlags replaces all the paint's flags, so anti-aliasing is added again together with
        // the strike-through.
        tv_price_high.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSavePrice.setText("节省" + DataUtils.mToFormat(String.valueOf(savePrice)) + "元");
        // This reads the coursePackageBean field, which packageInfoView sets to this same object
        // before the call. An empty count shows a bare 0 with no suffix; any other count goes
        // through DataUtils.parseApplyCount and gets the sign-up suffix.
        tvApply.setText(TextUtils.isEmpty(coursePackageBean.getStudyNum()) ? "0"
                : DataUtils.parseApplyCount(Integer.parseInt(coursePackageBean.getStudyNum())) + "人已报名");

        initFragmentAndVp(coursePackageInfo);

        // A screen-view event is sent after every successful load; the referrer id is added only
        // when courseId was passed in.
        Map<String, Object> trackParam = new HashMap<>();
        trackParam.put(EventParameter.COURSEPRICE, coursePackageInfo.getPrice());
        trackParam.put(EventParameter.PACKAGE_ID, packageId);
        if (!StringUtil.isEmpty(courseId)) {
            trackParam.put(EventParameter.REFERRER_ID, courseId);
        }
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                "VideoPackageActivity", "", trackParam, true);
    }


    private CourseCouponPresenter courseCouponPresenter;
    private GetCouponPresenter getCouponPresenter;

    //====================================接口 领券===========================================
    GetCouponView getCouponView = new GetCouponView() {
        @Override
        public void Failed(String code, String errorMsg) {
            // An empty server message falls back to a generic failure toast.
            ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "领取失败" : errorMsg);
        }

        @Override
        public void Success() {
            ToastUtils.showShort("领取成功");
            // After a successful claim the coupon is fetched again, so coureCouponView redraws
            // tv_get with the new counts.
            courseCouponPresenter.getSingleCoupon("", packageId);
        }
    };

    //====================================接口 优惠券===========================================
    CoureCouponView coureCouponView = new CoureCouponView() {
        @Override
        public void Failed(String code, String errorMsg) {
            // A failed coupon request hides the whole coupon strip, as does a reply without a
            // coupon below.
            topLayout.setVisibility(View.GONE);
        }

        @Override
        public void Success(CouseCoupon couseCoupon) {
            if (couseCoupon.getCoupon() == null) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                // Alpha and the enabled state are reset on every load, because an earlier load may
                // have dimmed and disabled tv_get.
                tv_get.setAlpha(1.0f);
                tv_get.setEnabled(true);
                couponBeanCoupon = couseCoupon.getCoupon();

                tv_juan_title.setText(couponBeanCoupon.getTitle());
                String start = couponBeanCoupon.getEffectiveStartTime();
                String end = couponBeanCoupon.getEffectiveEndTime();
                // An effectivePermanent of "0" shows the coupon as never expiring; otherwise the
                // start and end timestamps are shown as a yyyy.MM.dd range.
                if ("0".equals(couponBeanCoupon.getEffectivePermanent())) {
                    tv_juan_time.setText("永久有效");
                } else {
                    tv_juan_time.setText(String.format("%s-%s",
                            DateUtils.stampToDate(start, "yyyy.MM.dd"),
                            DateUtils.stampToDate(end, "yyyy.MM.dd")));
                }
                // Only a positive threshold shows a minimum-spend text; an empty, zero or negative
                // value shows the no-threshold text.
                if (!TextUtils.isEmpty(couponBeanCoupon.getUseLimitAmount())
                        && Double.valueOf(couponBeanCoupon.getUseLimitAmount()) > 0) {
                    desc.setText("满" + couponBeanCoupon.getUseLimitAmount() + "元可用");
                } else {
                    desc.setText("无门槛");
                }

                String deductionPercentage = couponBeanCoupon.getDeductionPercentage();
                money.setText(deductionPercentage);
                // Longer values get smaller text so they fit: 8 or more characters use 18sp, 6 or
                // 7 use 21sp, and up to 5 use 24sp. For example, "12.5" has 4 characters and stays
                // at 24sp.
                if (deductionPercentage.length() > 7) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (deductionPercentage.length() > 5) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }

                // There is stock while fewer coupons have been handed out than assigned; for
                // example, 100 assigned with 100 handed out leaves none.
                boolean kuCun = couponBeanCoupon.getAssignNumber() > couponBeanCoupon.getAssignedNumber();//是否有库存
                int itemLimit = couponBeanCoupon.getHoldLimit();//可以领取个人多少张
                int userReceived = couponBeanCoupon.getUsedNum();
                int allReceived = couponBeanCoupon.getCollectNum();
                // Logged-out users always see the claim text; the strip is hidden only when the
                // stock is gone or useStale is "0".
                if (!SPUtils.getIsLogin()) {
                    tv_get.setText("立即领取");
                    if (!kuCun || "0".equals(couseCoupon.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For logged-in users, a buyStatus or useStale of "0" hides the strip. With no
                    // stock or a stale of "0", a user who still holds an unused coupon (usedNum
                    // below collectNum) sees a dimmed, disabled claimed button; otherwise the
                    // strip is hidden.
                    if ("0".equals(couseCoupon.getCoupon().getBuyStatus()) || "0".equals(couseCoupon.getCoupon().getUseStale())) {
                        topLayout.setVisibility(View.GONE);
                    } else if (!kuCun || "0".equals(couseCoupon.getCoupon().getStale())) {
                        if (couponBeanCoupon.getUsedNum() < couponBeanCoupon.getCollectNum()) {
                            tv_get.setText("已领取");
                            tv_get.setAlpha(0.4f);
                            tv_get.setEnabled(false);
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // With stock left, reaching the personal limit (holdLimit at or below
                        // collectNum) disables the button, and the strip is hidden once every
                        // claimed coupon is used. Example: limit 1, collected 1 and used 0 keep a
                        // dimmed claimed button; used 1 hides the strip; limit 2 with 1 collected
                        // stays claimable.
                        if (itemLimit <= allReceived) {
                            //已领取
                            tv_get.setText("已领取");
                            tv_get.setAlpha(0.4f);
                            tv_get.setEnabled(false);
                            if (userReceived >= allReceived) {
                                topLayout.setVisibility(View.GONE);
                            }
                        } else {
                            //可领取
                            tv_get.setText("立即领取");
                        }
                    }
                }
            }
        }
    };

    private PackageInfoPresenter packageInfoPresenter;
    PackageInfoView packageInfoView = new PackageInfoView() {
        @Override
        public void Failed(String errorMsg) {
            // The error message from the presenter is passed to the system-error status view; the
            // other error callbacks below each show their own status view, and onReloadData
            // retries from them.
            showStatusView(LoadEnum.SYSTEM, errorMsg);
        }

        @Override
        public void Success(VideoPackageInfo.CoursePackageBean coursePackageInfo) {
            hideStatusView();
            // coursePackageBean must be assigned before initPackageInfo runs, because that method
            // reads the field for the sign-up count.
            coursePackageBean = coursePackageInfo;
            // The course count is wrapped in a font tag and rendered through Html.fromHtml, so
            // only the number is coloured.
            String name = "内含<font color=\"#F8ED1C\">" + coursePackageInfo.getCourseCount() + "</font>门";
            tvPackageCount.setText(Html.fromHtml(name));
            PicassoHelp.initDefaultImage(coursePackageInfo.getCover(), ivImg);
            initPackageInfo(coursePackageBean);
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }
    };


    /**
     * init reads packageId back from the intent, and it drives every request on this screen.
     */
    public static void start(Context context, String packageId) {
        Intent intent = new Intent(context, VideoPackageActivity.class);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    /**
     * courseId is used only as the referrer in tracking events.
     */
    public static void start(Context context, String packageId, String courseId) {
        Intent intent = new Intent(context, VideoPackageActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code that getMyInfo gives the phone-binding screen; only a
        // successful bind resumes the order, using the params and JSON saved there.
        if (1003 == requestCode && resultCode == Activity.RESULT_OK) {
            OrderSureActivity.start(mContext, mOrderParams, mOrderJson.toString(), "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mImmersionBar != null)
            mImmersionBar.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event is sticky, so a login event posted before this screen registered still
        // arrives; it fetches the package and coupon again so that login-dependent states update.
        if (messageEvent.type == EventConstant.LOGIN) {
            if (!TextUtils.isEmpty(packageId) && packageInfoPresenter != null) {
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
        // The spinner stops at once; results arrive later through the view callbacks, which redraw
        // the header and the coupon.
        swipeDownView.setRefreshing(false);
        packageInfoPresenter.getRecommendPackage(packageId);
        courseCouponPresenter.getSingleCoupon("", packageId);
    }

    @Override
    public void onReloadData() {
        // From the reload button, logged-out users go to the login screen; logged-in users see the
        // loading view while both requests run again.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(VideoPackageActivity.this);
        } else {
            showStatusView(LoadEnum.LOADING);
            packageInfoPresenter.getRecommendPackage(packageId);
            courseCouponPresenter.getSingleCoupon("", packageId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen sends the screen-view event again; the price is added only
        // once the package has loaded.
        Map<String, Object> trackParam = new HashMap<>();
        if (!StringUtil.isEmpty(courseId)) {
            trackParam.put(EventParameter.REFERRER_ID, courseId);
        }
        trackParam.put(EventParameter.PACKAGE_ID, packageId);
        if (coursePackageBean != null)
            trackParam.put(EventParameter.COURSEPRICE,
                    coursePackageBean.getPrice());
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                "VideoPackageActivity", "", trackParam, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void hasMiaoShaActivity(boolean hasActivity) {
    }

    public void getMyInfo(final String token, final Map<String, String> params, final JSONObject jsonObject) {
        final Map<String, String> addressParams = new HashMap<>(16);
        // The request starts with the token and channel; stored extra login params can add to
        // these keys or replace them.
        addressParams.put("token", token);
        addressParams.put("channel", SPUtils.getChannel());
        try {
            // Extra login params stored as a JSON object are merged into the request, then cleared
            // so they are sent once. If parsing throws, they are cleared as well, and the request
            // goes out with token and channel only.
            String webViewLoginParams = SPUtils.getString("webview_login_prams");
            if (!TextUtils.isEmpty(webViewLoginParams)) {
                Map map = JSON.parseObject(webViewLoginParams);
                if (map != null && map.size() > 0) {
                    for (Object param : map.keySet()) {
                        if (map.get(param) != null) {
                            addressParams.put((String) param, "" + map.get(param).toString());
                        }
                    }
                }
            }
            SPUtils.saveString("webview_login_prams", "");
        } catch (Exception e) {
            SPUtils.saveString("webview_login_prams", "");
        }
        // The reply decides where the purchase goes next: an error goes to order confirmation,
        // while a success first checks whether the account has a phone.
        ApiHelper.getMyInfor(addressParams, new EntityCallBack<MyInfoResponseNew>(MyInfoResponseNew.class) {
            @Override
            public void onNetworkError() {
                // A network error only shows a toast, and the purchase stops there.
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, MyInfoResponseNew response) {
                //如果获取用户信息失败，直接去订单确认页
                OrderSureActivity.start(mContext, params, jsonObject.toString(), "");
            }

            @Override
            public void onSuccess(MyInfoResponseNew response) {
                MyInfoNew responseData = response.getData();
                // A reply without data or user detail ends the purchase with no message; otherwise
                // the phone and account are saved to preferences first.
                if (responseData != null && responseData.getUserDetail() != null) {
                    SPUtils.put(UIUtils.getContext(), "user_phone", responseData.getUserDetail().getPhone());
                    SPUtils.put(UIUtils.getContext(), "user_acount", responseData.getUserDetail().getAccount());
                    // Only when both certMobile and phone are empty is the order stored in
                    // mOrderParams and mOrderJson and the phone-binding screen opened with request
                    // code 1003; onActivityResult continues from there.
                    if (StringUtil.isEmpty(responseData.getUserDetail().getCertMobile())
                            && StringUtil.isEmpty(responseData.getUserDetail().getPhone())) {
                        mOrderParams = params;
                        mOrderJson = jsonObject;
                        SetPhoneCodeActivity.bandPhoneStartForResult(VideoPackageActivity.this, LoginCodeActivity.PHONE_BIND_CODE,
                                1003,1);
                    } else {
                        OrderSureActivity.start(mContext, params, jsonObject.toString(), "");
                    }

                }
            }

            @Override
            public void onOtherStatus(String msg, MyInfoResponseNew response) {
                // Status 6101 logs the user out; any other status that is not a success is
                // reported along with the request params.
                if ("6101".equals(msg)) {
                    SystemHelp.logout(mContext);
                } else {
                    LogManager.reportDataError(addressParams, response.getMsg(), Constant.myinfo);
                }
            }
        });
    }

    /**
     * 设置悬浮红包的样式
     */
    public void getRedActivityConfig() {
        Map<String, String> timeParams = new HashMap<>();
        // No parameters are sent; the reply alone decides whether the floating entry shows.
        ApiHelper.getRedActivityConfig(timeParams, new EntityCallBack<GetRedActivityConfigReponse>(GetRedActivityConfigReponse.class) {
            @Override
            public void onNetworkError() {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Exception e, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onOtherStatus(String msg, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(GetRedActivityConfigReponse response) {
                // Levels 1 and 2 show the floating entry, level 3 hides it, and any other level
                // leaves its visibility as it was. A failed reply, or one whose status is not "0",
                // hides it.
                if (response != null && "0".equals(response.getStatus()) && response.getData() != null) {
                    GetRedActivityConfigReponse.DataBean data = response.getData();
                    String level = data.getLevel();
                    if ("1".equals(level) || "2".equals(level)) {
                        hongbaoLayout.setVisibility(View.VISIBLE);
                        String url = data.getUrl();
                        String activityIcon = data.getActivityIcon();
                        SPUtils.saveConfigString("hong_bao_float_url",url);
                        // Without an icon URL the entry is still shown and can be clicked, but it
                        // keeps its layout image and no floating event is tracked.
                        if (!StringUtil.isEmpty(activityIcon)) {
                            Glide.with(mContext).load(activityIcon)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.home_page_mine))
                                    .into(ivHongbao);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                    EventType.FLOATING,
                                    "PakageInfoRedPacketFloatView",
                                    "");
                        }
                        // A click opens the URL taken from this reply in WebViewActivity.
                        hongbaoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 点击处理
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("isNeedHindTitle", false);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if ("3".equals(level)) {
                        hongbaoLayout.setVisibility(View.GONE);
                    }
                } else {
                    hongbaoLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void commitOrder() {
        progressDialog.show();
        // Builds a fixed order request for the loaded package; coursePackageBean must be set,
        // which onViewClicked checks before calling this.
        Map<String, String> param = new HashMap<>();
        param.put("orderType", "1");
        param.put("courseId", coursePackageBean.getId());
        param.put("courseType", "6811");
        param.put("orgType", "5220");
        param.put("channel", SPUtils.getChannel());
        // The same values also travel as a JSONObject, which OrderSureActivity receives as a
        // string.
        JSONObject jsonObject = new JSONObject(param);
        netNewOrder(param, jsonObject);
    }

    private void netNewOrder(final Map<String, String> params, final JSONObject jsonObject) {
        progressDialog.dismiss();
        // No order is submitted here; getMyInfo chooses between phone binding and the order
        // confirmation screen.
        getMyInfo(SPUtils.getToken(), params, jsonObject);
    }

    /**
     * 显示秒杀订单已存在的提示弹框
     */
    final void showOrderTipDialog(final JSONObject order) {
        // Called from SubOrderCallback when an order for this package already exists. Confirming
        // opens that order's id and number in SubmitOrderActivity, and cancelling only closes the
        // dialog.
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("创建订单失败");
        customDialog.setContent("你已经有该课程的秒杀订单,不能再创建新订单了,要去之前的订单支付吗?");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitOrderActivity.start(mContext, order.optString("id"),
                        order.optString("orderNo"), coursePackageBean.getPackageType());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_call, R.id.tv_get, R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded package for its title, price and cover, so a tap before
                // loading is ignored.
                if (coursePackageBean != null) {
                    showShareDialog();
                    CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20013);
                    Map<String, Object> trackParam = new HashMap<>();
                    trackParam.put(EventParameter.COURSETYPE, "5100");
                    trackParam.put(EventParameter.COURSENAME, coursePackageBean.getTitle());
                    trackParam.put(EventParameter.TEACHINGMETHOD, "8011");
                    trackParam.put(EventParameter.PRICE, coursePackageBean.getPrice());
                    trackParam.put(EventParameter.PACKAGE_ID, packageId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                            "CourseInfoActivity", "A-13-E0005", trackParam, true, "分享");
                }
                break;
            case R.id.ll_call:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    VideoPackageSeekDialog seekDialog = new VideoPackageSeekDialog(this, coursePackageBean);
                    seekDialog.show();
                }
                break;
            case R.id.tv_bottom_button://立即购买
                // Before the package loads, a buy tap does nothing at all, not even tracking.
                if (coursePackageBean == null) {
                    break;
                }
                Map<String, Object> trackParam = new HashMap<>();
                trackParam.put(EventParameter.PACKAGE_ID, packageId);
                trackParam.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                        "VideoPackageActivity", "A-45-E0001", trackParam, true);
                // The click is tracked before the login check, so taps from logged-out users are
                // counted too.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    commitOrder();
                }
                break;
            case R.id.tv_get:
                // Claiming needs a login; the result comes back through getCouponView, which
                // fetches the coupon again on success.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    //立即领取
                    getCouponPresenter.receiveVideoCoupon(couponBeanCoupon.getId());
                }
                break;
        }
    }

    /**
     * 显示分享
     */
    private void showShareDialog() {
        // The package is checked again here because this method reads it for the link, the title
        // and the cover.
        if (coursePackageBean == null) {
            return;
        }
        String cover = coursePackageBean.getCover();
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        View content = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(content);
        dialog.show();

        // The share link is Constant.shareCombo followed by the package id.
        String shareUrl = Constant.shareCombo + this.coursePackageBean.getId();
        final UMWeb web = new UMWeb(shareUrl);//分享的网页
        web.setTitle("畅快说-" + this.coursePackageBean.getTitle());//标题
        String coverStr;
        // A cover path without an http prefix gets a fixed host put in front; https values also
        // start with http and are kept as they are. An empty cover falls back to the launcher
        // icon.
        if (!TextUtils.isEmpty(cover)) {
            if (!cover.startsWith("http")) {
                coverStr = "http://oss.cdn.example/" + cover;
            } else {
                coverStr = cover;
            }
            web.setThumb(new UMImage(mContext, coverStr));
        } else {
            web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
        }

        web.setDescription("为您精心准备的优质课程，赶紧来报名吧！");
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> trackParam = new HashMap<>();
                trackParam.put(EventParameter.PACKAGE_ID, packageId);
                trackParam.put(EventParameter.COURSEPRICE, coursePackageBean.getPrice());
                // Each platform button shares the same web page and tracks its own event with the
                // platform label; the cancel button lands in the default branch, and every tap
                // closes the dialog.
                switch (v.getId()) {
                    case R.id.view_share_xl:
                        new ShareAction(VideoPackageActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                                "VideoPackageActivity", "A-13-E0006", trackParam, false, "分享到新浪");
                        break;
                    case R.id.view_share_weixin:
                        new ShareAction(VideoPackageActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                                "VideoPackageActivity", "A-13-E0006", trackParam, false, "分享到微信");
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(VideoPackageActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                                "VideoPackageActivity", "A-13-E0006", trackParam, false, "分享到朋友圈");
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(VideoPackageActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                                "VideoPackageActivity", "A-13-E0006", trackParam, false, "分享到qq");
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(VideoPackageActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                                "VideoPackageActivity", "A-13-E0006", trackParam, false, "分享到qq空间");
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        // All share targets and the cancel button use the one listener above, which switches on
        // the view id.
        ViewGroup vgWX = (ViewGroup) content.findViewById(R.id.view_share_weixin);
        ViewGroup vgWXFriend = (ViewGroup) content.findViewById(R.id.view_share_weixinfriend);
        ViewGroup vgQQ = (ViewGroup) content.findViewById(R.id.view_share_qq);
        ViewGroup vgXinlang = (ViewGroup) content.findViewById(R.id.view_share_xl);
        ViewGroup vgQZone = (ViewGroup) content.findViewById(R.id.share_qqzone);
        View shareCancel = content.findViewById(R.id.share_cancel_btn);

        vgWX.setOnClickListener(listener);
        vgWXFriend.setOnClickListener(listener);
        vgQQ.setOnClickListener(listener);
        vgQZone.setOnClickListener(listener);
        shareCancel.setOnClickListener(listener);
        vgXinlang.setOnClickListener(listener);

        // The dialog window gets no decor padding, full width and bottom gravity, so it sits as a
        // sheet along the bottom edge.
        Window w = dialog.getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        w.setAttributes(layoutParams);
    }
}
