/*
 * Binds the home screen's mixed list, in which each entry's view type picks a layout and a setup
 * path. Types include the top area with banner, category row and capsule ads, booked and recent
 * courses, a seckill countdown, billboard, high-quality pages, a tabbed boutique grid, a bottom
 * image and recommendation rows. Clicks open live rooms, course details or other screens and
 * report analytics events. The hosting screen supplies listeners and state through the setters,
 * swaps single modules through the refresh methods and must call destroy to stop banner autoplay
 * and the countdown.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeBillBoardBeanItem;
import com.evtavan.hy.api.module.HomeBillBoardListBean;
import com.evtavan.hy.api.module.HomeBottomOperateBeanItem;
import com.evtavan.hy.api.module.HomeCenterBeanItem;
import com.evtavan.hy.api.module.HomeHighQualityBeanItem;
import com.evtavan.hy.api.module.HomeLittleCourseBeanItem;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.api.module.HomeNormalBeanItem;
import com.evtavan.hy.api.module.HomeRecentSignUpCourseBeanItem;
import com.evtavan.hy.api.module.HomeSeckillCourseBeanItem;
import com.evtavan.hy.api.module.HomeTopBeanItem;
import com.evtavan.hy.api.module.HomeYuyueBeanItem;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.customview.AdvertisementViewUtil;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.CountDownTimernNormalView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.GlideImageLoader;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.FreeLivingListActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.NewPersonFeeFightActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.HomeStaggeredGridLayoutManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 适配器
 *
 */
public class HomePageThridAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Receives booked-course and recent-signup clicks, together with the report payload built for
     * the click. It is called only when it is set and that payload is non-empty.
     */
    public CallBack mCallBack;
    /**
     * Called when the seckill countdown finishes, so the host can request seckill data again.
     */
    public SeckillEndCallBack seckillEndCallBack;
    /**
     * The single countdown for the seckill module. Binding a seckill entry again cancels the old
     * timer before creating a new one, so at most one timer runs through this field.
     */
    private CountDownTimernNormalView mCountDownTimerView;
    /**
     * Told the tab index (0, 1 or 2) whenever a boutique tab is clicked.
     */
    public BoutiqueCallBack boutiqueCallBack;
    /**
     * Set while binding the top entry: true when its center URL is non-empty. The banner
     * indicators and the category adapter read it later, so it has to be assigned before
     * initBanner and initCateView run.
     */
    private boolean isActivity = false;
    /**
     * Every banner started by initBanner is added here so destroy can stop all their autoplay.
     * Entries are never removed.
     */
    private List<com.youth.banner.Banner> mBanners = new ArrayList<>();
    /**
     * The adapter position of the boutique entry at its latest bind, returned by
     * getJinPingModelIndex.
     */
    private int mJinPingModelIndex = 0;
    /**
     * Tab index and name of the host's current recommendation tab, sent with each
     * recommendation-row click event.
     */
    private int mCurentRecomentTabIndex;
    private String mCurentRecomentTabName;
    /**
     * Banner page indices whose banner exposure event has already been sent. The key is only the
     * index, so it is shared by every banner this adapter binds, and it is never cleared.
     */
    private Set<Integer> hasUplaodBannerIndexSet = new HashSet<>();
    /**
     * Name of the selected boutique tab, attached to boutique course click events. It starts at
     * the first tab and is updated only by tab clicks.
     */
    private String mCurrentBoutiqueTabName = "精选";
    /**
     * Set by the host and read only when a capsule ad of activity type "2" is clicked. The values
     * "1" and "2" open the fee-fight screen, and any other value uses the normal jump.
     */
    private String mUserActionType = "";

    /**
     * Maps each item type to its layout. A type with no mapping here has no layout registered in
     * this adapter.
     */
    public HomePageThridAdapter(List<MultipleItem> data) {
        super(data);

        addItemType(MultipleItem.TOP, R.layout.item_home_top2);
        addItemType(MultipleItem.YUYUE, R.layout.homepage_yuyue);
        addItemType(MultipleItem.RECENT_SIGN_UP, R.layout.homepage_sign_up);
        addItemType(MultipleItem.SECKILL, R.layout.home_seckill_item);
        addItemType(MultipleItem.BILLBOARD, R.layout.home_billboard_item);
        addItemType(MultipleItem.HIGH_QUALITY_COURSE, R.layout.home_high_quality_course_item);
        addItemType(MultipleItem.BOUTIQUE, R.layout.homepage_boutique_item);
        addItemType(MultipleItem.BOUTIQUE_BOTTOM, R.layout.item_look_more);
        addItemType(MultipleItem.BOTTOM_OPERATE_IMAGE, R.layout.item_home_bottom_operate);
        addItemType(MultipleItem.NORMAL, R.layout.item_main_home);
    }

    /**
     * Gates banner exposure reporting in onPageSelected. While it is false, page changes still
     * move the indicator, but nothing is uploaded.
     */
    public void setResume(boolean resume) {
        isResume = resume;
    }

    private boolean isResume = true;

    // 上次 banner 翻页的时间，用于过滤快速翻页时的重复上报
    private long lastScrollTime = 0L;

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Dispatches on the holder's view type. Each case casts the item to the bean class of that
        // type, so an item whose getItemType does not match its class would throw
        // ClassCastException here.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case MultipleItem.TOP:
                HomeTopBeanItem homeTopBeanItem = (HomeTopBeanItem) item;
                HomePageTopDatasResponse.DataBean homeTopInfoBean = homeTopBeanItem.getHomeTopInfoBean();
                ImageView iv_large_image = helper.getView(R.id.iv_large_image);
                ImageView iv_middle_image = helper.getView(R.id.iv_middle_image);
                ImageView iv_small_image = helper.getView(R.id.iv_small_image);
                // True only when the top bean exists and its center URL is non-empty. This value
                // decides both the themed images here and the indicator and category styling
                // later.
                isActivity = !(homeTopInfoBean == null || TextUtils.isEmpty(homeTopInfoBean.getHomeCenterUrl()));
                ImageView imageView = null;
                String centerSize = homeTopInfoBean.getCenterSize();
                // The center size picks one of the three images to receive the themed center
                // image: "0" picks large, "1" middle and "2" small. Any other value leaves
                // imageView null.
                if (isActivity) {
                    if ("0".equals(centerSize)) {
                        imageView = iv_large_image;
                    } else if ("1".equals(centerSize)) {
                        imageView = iv_middle_image;
                    } else if ("2".equals(centerSize)) {
                        imageView = iv_small_image;
                    }
                    // Each image is shown only if its size is selected and the modules it sits
                    // behind have content. Large needs table, banner and capsule lists all
                    // non-empty. Middle needs table and banner. Small needs only the banner list.
                    // For example, centerSize "0" with an empty capsule list hides all three
                    // images.
                    iv_large_image.setVisibility(homeTopInfoBean.getTableList() == null || homeTopInfoBean.getTableList().size() == 0
                            || homeTopInfoBean.getBannerList() == null || homeTopInfoBean.getBannerList().size() == 0
                            || homeTopInfoBean.getActivity() == null || homeTopInfoBean.getActivity().getList() == null || homeTopInfoBean.getActivity().getList().size() == 0
                            || !"0".equals(centerSize) ? View.GONE : View.VISIBLE);
                    iv_middle_image.setVisibility(homeTopInfoBean.getTableList() == null || homeTopInfoBean.getTableList().size() == 0
                            || homeTopInfoBean.getBannerList() == null || homeTopInfoBean.getBannerList().size() == 0
                            || !"1".equals(centerSize) ? View.GONE : View.VISIBLE);
                    iv_small_image.setVisibility(homeTopInfoBean.getBannerList() == null || homeTopInfoBean.getBannerList().size() == 0
                            || !"2".equals(centerSize) ? View.GONE : View.VISIBLE);
                    UIUtils.setTopViewThem(mContext, homeTopInfoBean.getHomeCenterUrl(), imageView);
                }
                // Banner, category row and capsule ads are set up in this order, after isActivity
                // has been computed, because the first two read it.
                initBanner(helper, homeTopBeanItem);
                RelativeLayout catelog_layout = helper.getView(R.id.catelog_layout);
                List<HomePageTopDatasResponse.DataBean.TableListBean> tableList = homeTopBeanItem.getHomeTopInfoBean()
                        .getTableList();
                // An empty list replaces a null one, so the category adapter always gets a list,
                // while the category block is hidden.
                if (tableList == null || tableList.size() == 0) {
                    tableList = new ArrayList<>();
                    catelog_layout.setVisibility(View.GONE);
                } else {
                    catelog_layout.setVisibility(View.VISIBLE);
                }

                RecyclerView catelog_recycle = helper.getView(R.id.rv_catelog);
                initCateView(catelog_recycle, tableList);
                initMinActivity(helper, homeTopBeanItem);
                break;
            // Booked-course module. The inner list, its adapter and the click handlers are rebuilt
            // on every bind.
            case MultipleItem.YUYUE:
                NoScrollRecyclerView yuyue_recycle = helper.getView(R.id.yuyue_recycle);
                LinearLayout more_layout = helper.getView(R.id.more_layout);
                ImageView yuyue_irror = helper.getView(R.id.yuyue_irror);
                TextView yuyue_more_text = helper.getView(R.id.yuyue_more_text);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                yuyue_recycle.setLayoutManager(manager);
                HomeYuyueBeanItem homeYuyueBeanItem = (HomeYuyueBeanItem) item;
                // The tag drives the expand/collapse footer: 0 hides it, 1 shows the down arrow
                // with the expand text, and 2 shows the up arrow with the collapse text.
                int mostThreeTag = homeYuyueBeanItem.getMostThreeTag();
                more_layout.setVisibility(mostThreeTag == 0 ? View.GONE : View.VISIBLE);
                if (mostThreeTag == 1) {
                    yuyue_irror.setImageResource(R.mipmap.icon_yuyue_down_irror);
                    yuyue_more_text.setText("展开全部");
                } else if (mostThreeTag == 2) {
                    yuyue_irror.setImageResource(R.mipmap.icon_yuyue_up_irror);
                    yuyue_more_text.setText("点击收起");
                }

                List<HomeYuYueCourseResponse.DataBean> mHomeYuYueCourseBeen = homeYuyueBeanItem.getHomeYuYueBean();
                BaseQuickAdapter yuyueAdapter = new HomeYuYueAdapter(mHomeYuYueCourseBeen);
                // A click closes the home screen event and then branches. Courses with live step 1
                // open the live room, and all others open the course detail page and upload a
                // detail-visit report. Either way a click payload is built and handed to mCallBack
                // when non-empty.
                yuyueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the same list the inner adapter was built from, so
                        // the clicked row and the bean stay in step.
                        String courseId = mHomeYuYueCourseBeen.get(position).getCourseId();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        if (mHomeYuYueCourseBeen.get(position).getLiveStep() == 1) {
                            new ToLivingUtils(mContext).toLivingRoom(courseId, null);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "ChatRoomNewActivity",
                                    "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                            "我的预约课", "1", courseId, "0.00"), true);
                        } else {
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity",
                                    "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                            "我的预约课", "1", courseId, "0.00"), true);
                            CourseInfoActivity.start(mContext, courseId);

                            // This upload happens only on the course-detail branch, not when the
                            // live room is opened.
                            String uploadData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10062.getValue(), "首页预约模块访问课程详情人数", null, mContext);
                            DataReportNew.getInstance().uploadDatasNew(uploadData, true);
                        }

                        String uploadClickData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10046.getValue(), "首页精选预约模块点击事件", null, mContext);
                        if (!TextUtils.isEmpty(uploadClickData)) {
                            if (mCallBack != null) {
                                mCallBack.onYuYueClick(courseId, uploadClickData);
                            }
                        }
                    }
                });
                yuyue_recycle.setAdapter(yuyueAdapter);
                // The footer listener is installed only for tags 1 and 2. With tag 0 the footer is
                // hidden and keeps whatever listener an earlier bind of this view set.
                if (mostThreeTag == 1 || mostThreeTag == 2) {
                    more_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tag 1 passes false and tag 2 passes true. The item itself is changed
                            // and then rebound through refreshYuYue, which puts it back at its own
                            // position and notifies that position.
                            homeYuyueBeanItem.setMaxThree(mostThreeTag != 1);
                            refreshYuYue(homeYuyueBeanItem);
                        }
                    });
                }
                break;
            // Free live module. Live courses need a login: a logged-in user goes to the live room,
            // otherwise the login screen opens with the course id. Courses that are not live open
            // the detail page, and each click bumps the T10011 counter.
            case MultipleItem.CENTER:
                HomeCenterBeanItem mHomeCenterBeanItem = (HomeCenterBeanItem) item;
                List<HomeCenterInfoResponse.liveListItem> mHomeCenterBeen = mHomeCenterBeanItem.getHomeTopInfoBean();
                BaseQuickAdapter liveAdapter = new HomeLiveAdapter(mHomeCenterBeen);
                liveAdapter.setOnItemClickListener((adapter, view, position) -> {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                    // Compares against the string "true", so null or any other text counts as not
                    // live.
                    if ("true".equals(mHomeCenterBeen.get(position).getIsLive())) {
                        if (SPUtils.getIsLogin()) {
                            new ToLivingUtils(mContext).toLivingRoom(mHomeCenterBeen.get(position).getCourseId(), "");
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "ChatRoomNewActivity",
                                    "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                            "免费直播", "2", mHomeCenterBeen.get(position).getCourseId(), "0.00"), true);
                        } else {
                            LoginMainActivity.startLive((Activity) mContext, mHomeCenterBeen.get(position).getCourseId());
                        }
                    } else {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity",
                                "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                        "免费直播", "2", mHomeCenterBeen.get(position).getCourseId(), "0.00"), true);
                        CourseInfoActivity.start(mContext, mHomeCenterBeen.get(position).getCourseId());
                    }
                    CountUtils.addAppCount(mContext, AppThirdCountEnum.T10011);
                });
                RecyclerView live_recycle = helper.getView(R.id.rv_live_list);
                live_recycle.setLayoutManager(new LinearLayoutManager(mContext));
                live_recycle.setAdapter(liveAdapter);
                // The more-live button opens the free live list and records a counter and a click
                // event.
                View tv_go_live = helper.getView(R.id.tv_go_live);
                tv_go_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        FreeLivingListActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10012);
                        //'更多直播'
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0010");
                    }
                });
                break;
            // Footer under the boutique module. It opens the full boutique course list and records
            // a counter and a click event.
            case MultipleItem.BOUTIQUE_BOTTOM:
                View look_more = helper.getView(R.id.rl_look_more);
                look_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        JingPinCourseListActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10044);
                        //'查看更多课程'
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0011");
                    }
                });
                break;
            case MultipleItem.BOUTIQUE:
                // Stores where the boutique entry currently sits, for the host to read through
                // getJinPingModelIndex.
                mJinPingModelIndex = helper.getAdapterPosition();
                TopTabClickView tab_layout = helper.getView(R.id.tab_layout);
                NoScrollRecyclerView recommend_recycle = helper.getView(R.id.recommend_recycle);
                initRecommendManyViewMany((HomeLittleCourseBeanItem) item, recommend_recycle, tab_layout);
                break;
            // Recent signup/learning module. Its click routing matches the booked-course module
            // (live step 1 goes to the live room, otherwise to details), but it first sends a
            // click event with the course id. It reuses the same report codes and mCallBack.
            case MultipleItem.RECENT_SIGN_UP:
                NoScrollRecyclerView sign_recycle = helper.getView(R.id.sign_recycle);
                sign_recycle.setLayoutManager(new LinearLayoutManager(mContext));
                HomeRecentSignUpCourseBeanItem recentSignUpBeanItem = (HomeRecentSignUpCourseBeanItem) item;
                List<HomeRecentSignUpCourseResponse.DataBean> mRecentSignUpCourses = recentSignUpBeanItem.getHomeRecentSignUpCourseBean();
                BaseQuickAdapter signUpAdapter = new HomeRecentSignUpCourseAdapter(mRecentSignUpCourses);
                signUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String courseId = mRecentSignUpCourses.get(position).getCourseId();
                        // A fresh map per click carries the clicked course id as the click event's
                        // parameter.
                        Map<String, Object> eventId = new HashMap<>();
                        eventId.put(EventParameter.COURSE_ID, courseId);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0028", eventId, true);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        if (mRecentSignUpCourses.get(position).getLiveStep() == 1) {
                            new ToLivingUtils(mContext).toLivingRoom(courseId, null);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "ChatRoomNewActivity",
                                    "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                            "最近报名/在学", "1", courseId, "0.00"), true);
                        } else {
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity",
                                    "", AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                            "最近报名/在学", "1", courseId, "0.00"), true);
                            CourseInfoActivity.start(mContext, courseId);

                            String uploadData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10062.getValue(), "首页预约模块访问课程详情人数", null, mContext);
                            DataReportNew.getInstance().uploadDatasNew(uploadData, true);
                        }

                        String uploadClickData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10046.getValue(), "首页精选预约模块点击事件", null, mContext);
                        if (!TextUtils.isEmpty(uploadClickData)) {
                            if (mCallBack != null) {
                                mCallBack.onYuYueClick(courseId, uploadClickData);
                            }
                        }
                    }
                });
                // The timetable link does not start a screen itself. It posts GO_TO_ALL_COURSE on
                // the default EventBus for whatever subscriber handles navigation.
                View tv_look_timetable = helper.getView(R.id.tv_look_timetable);
                tv_look_timetable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0027");
                        EventBus.getDefault().post(new MessageEvent(null, EventConstant.GO_TO_ALL_COURSE));
                    }
                });
                sign_recycle.setAdapter(signUpAdapter);
                break;
            // Seckill module. All of the list, countdown and finish handling is in
            // initSeckillItem.
            case MultipleItem.SECKILL:
                HomeSeckillCourseBeanItem homeSeckillCourseBeanItem = (HomeSeckillCourseBeanItem) item;
                HomeMiaoCourseListBean bean = homeSeckillCourseBeanItem.getHomeMiaoCourseListBean();
                initSeckillItem(bean, helper);
                break;
            // Billboard module: a horizontal list of the bean's data list, with no click handling
            // set here.
            case MultipleItem.BILLBOARD:
                HomeBillBoardBeanItem billBoardItem = (HomeBillBoardBeanItem) item;
                HomeBillBoardListBean homeBillBoardBean = billBoardItem.getHomeBillBoardListBean();
                initBillBoard(homeBillBoardBean, helper);
                break;
            // High-quality course module, paged four courses per page by initHigtQualityCourse.
            case MultipleItem.HIGH_QUALITY_COURSE:
                HomeHighQualityBeanItem highQualityItem = (HomeHighQualityBeanItem) item;
                HighQualityCoursesResponse homeHighQualityListBean = highQualityItem.getHomeHighQualityListBean();
                initHigtQualityCourse(homeHighQualityListBean, helper);
                break;
            // Recommendation row bound through initNormalItem.
            case MultipleItem.NORMAL:
                HomeNormalBeanItem normalItem = (HomeNormalBeanItem) item;
                initNormalItem(helper, normalItem);
                break;
            // Bottom image slot. It is hidden when either the item or its bean is null, and
            // otherwise it loads the cover with a placeholder and becomes clickable.
            case MultipleItem.BOTTOM_OPERATE_IMAGE:
                HomeBottomOperateBeanItem homeBottomBeanItem = (HomeBottomOperateBeanItem) item;
                ImageView bottomOperateIv = helper.getView(R.id.iv_image);
                // Breaking out of the switch here leaves the image GONE, so no listener or
                // exposure event is set for a missing bean.
                if ((homeBottomBeanItem == null)) {
                    bottomOperateIv.setVisibility(View.GONE);
                    break;
                }
                final HomeBottomOperateResponse.DataBean homeBottomOperateBean = homeBottomBeanItem.getHomeBottomOperateBean();
                if (homeBottomOperateBean == null) {
                    bottomOperateIv.setVisibility(View.GONE);
                    break;
                }

                Glide.with(mContext).load(homeBottomOperateBean.getCover()).apply(new RequestOptions().placeholder(R.mipmap.bg_home_small_banner)).into(bottomOperateIv);
                // A click sends a click event with the bean id, then jumps by the bean's jump type
                // and URL with source code 4.
                bottomOperateIv.setVisibility(View.VISIBLE);
                //底部运营位点击事件
                bottomOperateIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == homeBottomOperateBean) {
                            return;
                        }
                        // A-1-E0038 底部安利位
                        Map<String, Object> eventId2_1 = new HashMap<>();
                        eventId2_1.put(EventParameter.ACTIONID, homeBottomOperateBean.getId());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0038", eventId2_1, true);

                        Utils.goJump(homeBottomOperateBean.getJumpType(), homeBottomOperateBean.getJumpUrl(), mContext, 4);

                    }
                });
                // A-1-E0038 底部安利位
                Map<String, Object> eventId2_1 = new HashMap<>();
                // This exposure event is sent on every bind of the slot, including rebinds when
                // the row scrolls back into view.
                eventId2_1.put(EventParameter.ACTIONID, homeBottomOperateBean.getId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CAPSULE, "HomeInfoView", "A-1-E0038", eventId2_1, true);
                break;
        }
    }

    //banner
    private void initBanner(BaseViewHolder helper, HomeTopBeanItem item) {
        // Empty or null banner lists hide the whole banner container and return before any banner
        // is started or tracked.
        List<HomePageTopDatasResponse.DataBean.BannerListBean> listBanner = item.getHomeTopInfoBean().getBannerList();
        if (listBanner == null || listBanner.size() == 0) {
            //隐藏banner控件
            View ll_banner_content = helper.getView(R.id.ll_banner_content);
            ll_banner_content.setVisibility(View.GONE);
            return;
        }
        Banner banner = helper.getView(R.id.banner);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The height is 35% of the screen width minus dp20. For example, a 1080px-wide screen with
        // dp20 = 60px gives (1080 − 60) × 0.35 = 357px.
        lp.height = (int) ((ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp20)) * 0.35);
        banner.setLayoutParams(lp);

        // Only the cover URLs go to the banner. The beans are kept in finalList so clicks and page
        // changes can map positions back to them.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listBanner.size(); i++) {
            list.add(listBanner.get(i).getCover());
        }
        LinearLayout ll_banner_tag = helper.getView(R.id.ll_banner_tag);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置指定的样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片资源:可选图片网址/资源文件，默认从网上
        banner.setImages(list);
        // One small TextView per image acts as a page indicator. The old indicators are removed
        // first so a rebind does not stack a second set.
        final List<View> mViews = new ArrayList<>();
        ll_banner_tag.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(mContext);
            // The themed indicator background is used when isActivity was set true by the
            // top-entry bind that preceded this call.
            tv.setBackgroundResource(isActivity ? R.drawable.bg_home_banner_selecter_them : R.drawable.bg_home_banner_selecter);
            tv.getWidth();
            // The first indicator starts enabled and dp8 wide, and the rest are dp5.
            // onPageSelected later moves the enabled state and the wider width to the selected
            // page.
            tv.setEnabled(i == 0);
            mViews.add(tv);
            ll_banner_tag.addView(tv);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            mLayoutParams.setMargins(5, 0, 0, 0);
            mLayoutParams.width = (int) ((i == 0) ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
            mLayoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp2);
            tv.setLayoutParams(mLayoutParams);
        }
        // Recorded before start so destroy can stop this banner's autoplay.
        mBanners.add(banner);
        //设置轮播时间
        banner.setDelayTime(4000);
        //start
        banner.start();
        //设置点击事件，下标是从1开始
        final List<HomePageTopDatasResponse.DataBean.BannerListBean> finalList = listBanner;
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener reports 1-based positions, so subtracting one gives the list index:
                // a click on position 1 reads finalList.get(0).
                int position_temo = position - 1;
                HomePageTopDatasResponse.DataBean.BannerListBean bannerListBean = finalList.get(position_temo);
                if (null != bannerListBean) {
                    try {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        String jumpType = bannerListBean.getJumpType();
                        String jumpUrl = bannerListBean.getJumpUrl();
                        // The channel id parsed from the unmodified jump URL is saved before any
                        // branching, so it is stored for every jump type.
                        SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, Utils.getChannelid(jumpUrl));
                        // Jump types "1" and "4" get a cleaned URL and a click event. Every other
                        // type only saves the 1-based banner index.
                        if ("1".equals(jumpType) || "4".equals(jumpType)) {
                            //点击 课程详情 传处理后的jumpUrl
                            if (!StringUtil.isEmpty(jumpUrl)) {
                                // Keeps only the text up to and including the channel key plus the
                                // first parameter value after it, and normalises the key to
                                // "channelId=". For example, "a?x=1&channelid=abc&y=2" splits into
                                // "a?x=1&" and "abc&y=2", is cut to "abc", and becomes
                                // "a?x=1&channelId=abc".
                                String channelid = null;
                                String[] channelids = null;
                                if (jumpUrl.contains("channelid=")) {
                                    channelids = jumpUrl.split("channelid=");
                                } else if (jumpUrl.contains("channelId=")) {
                                    channelids = jumpUrl.split("channelId=");
                                }
                                // A URL with neither key spelling leaves channelids null, and the
                                // URL stays unchanged.
                                if (channelids != null && channelids.length > 0) {
                                    channelid = channelids.length > 1 ? channelids[1] : "";
                                    if (!StringUtil.isEmpty(channelid)) {
                                        if (channelid.contains("&")) {
                                            String[] split = channelid.split("&");
                                            channelid = split[0];
                                        }
                                    } else {
                                        channelid = "";
                                    }
                                    // This rewritten URL goes only into the event's JUMPURL
                                    // parameter. The actual jump below uses the bean's original
                                    // URL.
                                    jumpUrl = channelids[0] + "channelId=" + channelid;
                                }
                            }
                            Map<String, Object> eventId1_16 = new HashMap<>();
                            eventId1_16.put(EventParameter.TABNAME, "精选");
                            eventId1_16.put(EventParameter.JUMPURL, jumpUrl);
                            eventId1_16.put(EventParameter.ACTIONID, bannerListBean.getId());
                            eventId1_16.put(EventParameter.LOCATIONINDEX, "" + position_temo);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0016", eventId1_16, true);
                        } else {
                            // Saved as position_temo + 1, which is the banner's own 1-based click
                            // position.
                            SPUtils.saveConfigInt(LocalDataParameter.APP_BANNER_CUURENT_INDEX, position_temo + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.printStackTrace();
                    }
                    // Runs after the try block, so the jump still happens if the reporting code
                    // above throws.
                    Utils.jumpTypeToActivity(bannerListBean.getJumpType(), bannerListBean.getJumpUrl(), mContext, 1);
                }
                // The click counter is bumped even when the bean at that index is null.
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10009);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d(TAG, "### onPageScrolled position =" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the enabled state and the dp8 width to the selected indicator, and shrinks
                // the others to dp5.
                for (int i = 0; i < mViews.size(); i++) {
                    mViews.get(i).setEnabled(i == position);
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mViews.get(i).getLayoutParams();
                    mLayoutParams.width = (int) ((i == position) ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
                    mViews.get(i).setLayoutParams(mLayoutParams);
                }
                // Reporting needs isResume plus more than 1500 ms since the previous selection.
                // lastScrollTime is updated on every selection, reported or not, so fast swiping
                // keeps suppressing reports. With selections at 0, 1000 and 2000 ms, the last two
                // are skipped because each gap is 1000 ms.
                if (isResume && (System.currentTimeMillis() - lastScrollTime > 1500)) {
                    LogUtil.d(TAG, "### onPageSelected position =" + position);
                    try {
                        // The index is bounds-checked against the bean list before it is read, and
                        // any exception in the reporting block is swallowed.
                        if (position < finalList.size()) {
                            HomePageTopDatasResponse.DataBean.BannerListBean item = finalList.get(position);
                            // The whole bean is converted with fastjson and its string form is
                            // sent as the extra data of the T10082 upload, which repeats on each
                            // qualifying selection.
                            Object params = JSON.toJSON(finalList.get(position));
                            LogUtil.d(TAG, "#### uplaod params =" + params.toString());
                            String uploadData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10082.getValue(), "首页Banner浏览", params.toString(), mContext);
                            DataReportNew.getInstance().uploadDatasNew(uploadData, true);
                            // The detailed banner exposure event, unlike the upload above, is sent
                            // at most once per page index for the adapter's lifetime.
                            if (!hasUplaodBannerIndexSet.contains(position)) {
                                Map<String, Object> eventAttrs = new HashMap<>();
                                eventAttrs.put(EventParameter.ID, item.getId());
                                eventAttrs.put(EventParameter.TITLE, item.getTitle());
                                eventAttrs.put(EventParameter.COVER, item.getCover());
                                eventAttrs.put(EventParameter.JUMPTYPE, item.getJumpType());
                                eventAttrs.put(EventParameter.JUMPURL, item.getJumpUrl());
                                eventAttrs.put(EventParameter.TABNAME, "精选");
                                eventAttrs.put(EventParameter.LOCATIONINDEX, position + "");
                                eventAttrs.put(EventParameter.ACTIONID, item.getId());
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "HomeBannerView", "A-1-E0016", eventAttrs, true, "", "", finalList.get(position).getJumpUrl(), "");
                                hasUplaodBannerIndexSet.add(position);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Stamped after the check so the next selection measures its gap from this one.
                lastScrollTime = System.currentTimeMillis();
            }

            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    //精选课程
    private void initRecommendManyViewMany(HomeLittleCourseBeanItem item, RecyclerView recommend_recycle, TopTabClickView tab_layout) {
        // The saved tab index is restored into the tab view on each bind, so a rebind keeps the
        // tab the user selected.
        int index = item.getCurrentSelectedIndex();
        List<HomeBoutiqueResponse.DataBean> itemList = item.getHomeLittleCourseBean();
        // At most six courses are shown. subList is a view of the item's list, not a copy.
        if (itemList.size() > 6) {
            itemList = itemList.subList(0, 6);
        }
        final List<HomeBoutiqueResponse.DataBean> homeLittleCourseBean = itemList;
        List<String> list = new ArrayList<>();
        list.add("精选");
        list.add("最新");
        list.add("最热");

        // The three tab labels are fixed. A clicked id is passed to boutiqueCallBack first, then
        // mapped to its click event and stored tab name: 0 maps to the first tab, 1 to the second
        // and any other id to the third.
        tab_layout.setTextCallBack(list, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String name, int id) {
                if (null != boutiqueCallBack) {
                    boutiqueCallBack.onBoutiqueClick(id);
                }
                if (id == 0) {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0029");
                    mCurrentBoutiqueTabName = "精选";
                } else if (1 == id) {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0030");
                    mCurrentBoutiqueTabName = "最新";
                } else {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0031");
                    mCurrentBoutiqueTabName = "最热";
                }
            }
        });
        tab_layout.setCurrentTab(index);
        // A two-column vertical staggered grid.
        HomeStaggeredGridLayoutManager layoutManager = new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommend_recycle.setLayoutManager(layoutManager);
        BaseQuickAdapter homeBoutiqueAdapter = new HomeBoutiqueAdapter(mContext, homeLittleCourseBean);
        homeBoutiqueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course is read from the clicked adapter's data, so the position matches the
                // shown, possibly truncated list.
                HomeBoutiqueResponse.DataBean courseItem = (HomeBoutiqueResponse.DataBean) adapter.getData().get(position);
                Map<String, Object> eventId = new HashMap<>();
                eventId.put(EventParameter.LOCATIONINDEX, position + "");
                eventId.put(EventParameter.COURSE_ID, courseItem.getCourseId());
                eventId.put(EventParameter.TABNAME, mCurrentBoutiqueTabName);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0032", eventId, true);

                // 点击数据上报-----
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                        AopUtils.sendSpcecialMap(position + 1, "首页", "1",
                                "精品小课", "5", courseItem.getCourseId(), courseItem.getPrice()), true);

                String courseId = courseItem.getCourseId();
                // The final navigation depends on the course's teaching method, which
                // SystemUtil.selectCourse receives together with the id.
                SystemUtil.selectCourse(mContext, courseItem.getTeachingMethod(), courseId);
            }
        });
        recommend_recycle.setAdapter(homeBoutiqueAdapter);
    }

    //秒杀课程
    private void initSeckillItem(HomeMiaoCourseListBean bean, BaseViewHolder helper) {
        // The course list, the countdown label and the three time fields are all views of this one
        // holder.
        RecyclerView mRvCourse = helper.getView(R.id.rv_seckill);
        TextView desc = helper.getView(R.id.desc);
        TextView hour_time = helper.getView(R.id.hour_time);
        TextView minute_time = helper.getView(R.id.minute_time);
        TextView second_time = helper.getView(R.id.second_time);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCourse.setLayoutManager(layoutManager);
        // The bean's courses are copied into a new list and one empty ListBean is added at the
        // end. The inner adapter therefore always gets one more entry than the bean has courses.
        List<HomeMiaoCourseListBean.ListBean> couuseInfoList = new ArrayList<>();
        couuseInfoList.addAll(bean.getCourseList());
        couuseInfoList.add(new HomeMiaoCourseListBean.ListBean());
        HomeSeckillAdapter courseAdapter = new HomeSeckillAdapter(mContext, couuseInfoList);
        mRvCourse.setAdapter(courseAdapter);
        long countDownTime = 0;
        // Before the start time, the countdown runs to the start. Strictly between start and end,
        // it runs to the end. When local time equals the start time or is at or past the end,
        // countDownTime stays 0 and the label keeps its text from the layout or an earlier bind.
        if (bean.getLocalDateTime() < bean.getActivityStartTime()) {
            desc.setText("距离活动开始:");
            countDownTime = bean.getActivityStartTime() - bean.getLocalDateTime();
        } else if (bean.getLocalDateTime() > bean.getActivityStartTime() && bean.getLocalDateTime() < bean.getActivityEndTime()) {
            desc.setText("本场距离结束:");
            countDownTime = bean.getActivityEndTime() - bean.getLocalDateTime();
        }
        // The previous timer is cancelled so a rebind does not leave two timers writing to the
        // views.
        if (null != mCountDownTimerView) {
            mCountDownTimerView.cancel();
            mCountDownTimerView = null;
        }

        // The timer ticks every 1000 ms over countDownTime. On finish it greys the label, shows
        // the ended text and asks the host, through seckillEndCallBack, to reload seckill data.
        mCountDownTimerView = new CountDownTimernNormalView(1, desc, countDownTime, 1000, new CountDownTimernNormalView.FinishCallBack() {
            @Override
            public void onFinish() {
                desc.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
                desc.setText("活动已结束");
                if (null != seckillEndCallBack) {
                    seckillEndCallBack.requestSeckill();
                }
            }

            @Override
            public void onTick(long millisUntilFinished, String millisFormat) {
                // Utils.formatTime output is used only when it splits on ':' into exactly three
                // parts, which fill hours, minutes and seconds. Any other shape leaves the fields
                // as they were.
                String time = Utils.formatTime(millisUntilFinished);
                if (!TextUtils.isEmpty(time)) {
                    String[] times = time.split(":");
                    if (null != times && times.length == 3) {
                        hour_time.setText(times[0]);
                        minute_time.setText(times[1]);
                        second_time.setText(times[2]);
                    }
                }
            }
        });
        // Started immediately, so destroy or the next seckill bind must cancel it.
        mCountDownTimerView.start();
    }

    private void initCate(TextView tv_cate, ImageView iv_icon, LinearLayout ll_cate, HomePageTopDatasResponse.DataBean.TableListBean itel, int position) {
    }

    //底部提示条目
    private void initNormalItem(final BaseViewHolder helper, HomeNormalBeanItem item) {
        // The click handler and all of the displayed fields come from this one result bean.
        final ResultsBean result = item.getResult();
        // The whole row is clickable. The click event carries the host's current recommendation
        // tab index and name and the holder's position.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 为你推荐课程打点
                Map<String, Object> eventId = new HashMap<>();
                eventId.put(EventParameter.TABINDEX, mCurentRecomentTabIndex + "");
                eventId.put(EventParameter.TABNAME, mCurentRecomentTabName);
                eventId.put(EventParameter.LOCATIONINDEX, helper.getPosition() + "");
                eventId.put(EventParameter.COURSE_ID, result.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0040", eventId, true);

                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);

                // Only results matching both the live status and the type checked here go to the
                // live room, with the same login gate as the free live module. Everything else
                // opens course details.
                if ("6101".equals(result.getLiveStatus()) && "5311".equals(result.getType())) {
                    if (SPUtils.getIsLogin()) {
                        new ToLivingUtils(mContext).toLivingRoom(result.getCourseId(), "");
                    } else {
                        LoginMainActivity.startLive((Activity) mContext, result.getCourseId());
                    }
                } else {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                            AopUtils.sendSpcecialMap(helper.getPosition() - 3, "首页", "1",
                                    "为你推荐", "4", result.getCourseId(), result.getPrice()), true);
                    CourseInfoActivity.start(mContext, result.getCourseId());
                }
                // The recommendation counter is bumped for both branches.
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10013);
            }
        });
        TextView tv_free = helper.getView(R.id.tv_free);
        BrandMiddleTextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout ll_live_tag = helper.getView(R.id.ll_live_tag);
        ll_live_tag.setVisibility(View.GONE);
        // The live tag is shown only for the live status value; any other or null value hides it.
        if ("6101".equals(result.getLiveStatus())) {
            ll_live_tag.setVisibility(View.VISIBLE);
        } else {
            ll_live_tag.setVisibility(View.GONE);
        }
        // Pay type "0" shows the free label. Any other value shows the price with a "¥" prefix.
        if ("0".equals(result.getPayType())) {
            tv_free.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
        } else {
            tv_free.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            PriceTextView.setTextPrice("¥" + result.getPrice(), tv_price);
        }
        TextView tv_apply = helper.getView(R.id.tv_apply);
        helper.setText(R.id.tv_title, result.getTitle());
        // When the apply-number type is 1, the count gets the "人在学" suffix. Otherwise the server
        // text is shown as is.
        tv_apply.setText(1 == result.getApplyNumNewType() ? result.getApplyNumNew() + "人在学" : result.getApplyNumNew());
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // A 1dp stroke converted to pixels is handed to the cover loader.
        int strokeWidth = DensityUtil.dip2px(mContext, 1);
        PicassoHelp.initIconImage(result.getCover(), iv_cover, strokeWidth);
    }

    /**
     * Builds a new horizontal list and adapter from the bean's data list on each bind.
     */
    private void initBillBoard(HomeBillBoardListBean bean, BaseViewHolder helper) {
        RecyclerView rv_billboard = helper.getView(R.id.rv_billboard);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_billboard.setLayoutManager(layoutManager);
        HomeBillBoardAdapter courseAdapter = new HomeBillBoardAdapter(mContext, bean.getDataList());
        rv_billboard.setAdapter(courseAdapter);
    }

    /**
     * isActivity is passed in so the category items can follow the same theme as the top area.
     */
    private void initCateView(RecyclerView mGvCatecory, final List<HomePageTopDatasResponse.DataBean.TableListBean> mTableListBeens) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvCatecory.setLayoutManager(linearLayoutManager);
        HomeCateLogAdapter homeCateLogAdapter = new HomeCateLogAdapter(mContext, mTableListBeens, isActivity);
        mGvCatecory.setAdapter(homeCateLogAdapter);
        // The adapter was attached just before, so this refresh forces a full rebind of the new
        // adapter.
        homeCateLogAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the course list into pages of up to four, shows them in a scrolling view pager and
     * keeps a dot indicator in step with the selected page.
     */
    private void initHigtQualityCourse(HighQualityCoursesResponse mHighQualityCourseBean, BaseViewHolder helper) {
        final NoScrollViewPagerAutoHeight2 vpCourse = helper.getView(R.id.course_vp);
        final LinearLayout mLlTags = helper.getView(R.id.ll_viewpage_tag);

        // A null or empty list leaves list empty. The pager then has no pages and the indicator
        // row is hidden.
        List<HighQualityCoursesResponse.DataBean> mTableListBens = mHighQualityCourseBean.getData();
        final List<List<HighQualityCoursesResponse.DataBean>> list = new ArrayList<>();
        List<HighQualityCoursesResponse.DataBean> mTemp = new ArrayList<>();
        // The loop fills mTemp until it holds four. The next course closes that page and opens a
        // new one. A page is also closed when the last course is added while a page has room. For
        // example, six courses give pages [0..3] and [4,5].
        if (mTableListBens != null && mTableListBens.size() > 0) {
            int count = 0;//临时变量
            for (int i = 0; i < mTableListBens.size(); i++) {

                if (count < 4) {
                    mTemp.add(mTableListBens.get(i));
                    count++;
                    if (i == mTableListBens.size() - 1) {
                        list.add(mTemp);
                    }
                } else {
                    list.add(mTemp);
                    count = 0;
                    mTemp = new ArrayList<>();
                    mTemp.add(mTableListBens.get(i));
                    count++;
                }
            }

        }

        // Paging by swipe is enabled.
        vpCourse.setScrollble(true);
        final List<View> mViews = new ArrayList<View>();
        // mViews is filled after this listener is added, and the listener reads it only when a
        // page is selected.
        vpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "### position = " + position);
                // The selected dot is enabled and dp8 wide, the others dp4.
                for (int i = 0; i < mViews.size(); i++) {
                    mViews.get(i).setEnabled(i == position);
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mViews.get(i).getLayoutParams();
                    mLayoutParams.width = (int) ((i == position) ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                    mViews.get(i).setLayoutParams(mLayoutParams);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "### state = " + state);
            }
        });
        // The pager itself is passed to its adapter along with the pages.
        HigtQualityCourseViewPageAdapter mViewPageAdapter = new HigtQualityCourseViewPageAdapter(mContext, list, vpCourse);
        vpCourse.setAdapter(mViewPageAdapter);
        vpCourse.setCurrentItem(0);
        // The layout request is posted so it runs after the new adapter's pages are attached and
        // the height can be measured again.
        vpCourse.post(new Runnable() {
            @Override
            public void run() {
                vpCourse.requestLayout();
            }
        });

        // Old dots are cleared so rebinding does not add a second set.
        mViews.clear();
        mLlTags.removeAllViews();
        // A single page, or none, needs no indicator, so the row is hidden.
        if (list.size() <= 1) {
            mLlTags.setVisibility(View.GONE);
        } else {
            mLlTags.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                final int finalI = i;

                tv.setEnabled(finalI == 0);
                mViews.add(tv);
                mLlTags.addView(tv);
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                mLayoutParams.setMargins(5, 0, 0, 0);
                mLayoutParams.width = (int) ((i == 0) ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp4));
                mLayoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp4);
                tv.setLayoutParams(mLayoutParams);
            }
        }
    }

    /**
     * Capsule ad strip of the top entry. A null activity or empty list hides the strip, and then
     * no listener is set and no exposure event is sent.
     */
    private void initMinActivity(BaseViewHolder helper, HomeTopBeanItem item) {
        FrameLayout ll_advertisement = helper.getView(R.id.ll_advertisement);
        List<CapsuleBean> list = item.getHomeTopInfoBean().getActivity() == null ? null : item.getHomeTopInfoBean().getActivity().getList();
        if (list == null || list.size() == 0) {
            ll_advertisement.setVisibility(View.GONE);
            return;
        }
        ll_advertisement.setVisibility(View.VISIBLE);
        // The helper comes from getInstance and is initialised on each bind with this strip and
        // list before its click callback is replaced.
        AdvertisementViewUtil mAdvertisementViewUtil = AdvertisementViewUtil.getInstance();
        mAdvertisementViewUtil.init(mContext, ll_advertisement, list);
        // Each click sends an event with its position. Activity type "2" opens the fee-fight
        // screen when mUserActionType is "1" or "2", passing that value as an int. Other cases,
        // and other activity types, use the generic jump with source code 2. A null bean is
        // tracked but does nothing.
        mAdvertisementViewUtil.setOnClickCallback(new AdvertisementViewUtil.onClickCallback() {
            @Override
            public void onItemClick(CapsuleBean bean, int position) {
                Map<String, Object> eventId2_14 = new HashMap<>();
                eventId2_14.put(EventParameter.LOCATIONINDEX, "" + position);
                eventId2_14.put(EventParameter.TABNAME, "精选");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeCapsuleView", "A-1-E0022", eventId2_14, true);

                if (bean != null) {
                    if ("2".equals(bean.getActivityType())) {
                        // The check for "1" or "2" comes before Integer.parseInt, so only those
                        // two strings are ever parsed.
                        if ("1".equals(mUserActionType) || "2".equals(mUserActionType)) {
                            //跳转
                            NewPersonFeeFightActivity.start(mContext, Integer.parseInt(mUserActionType));
                        } else {
                            Utils.jumpTypeToActivity(bean.getJumpType(), bean.getJumpUrl(), mContext, 2);
                        }
                    } else {
                        Utils.jumpTypeToActivity(bean.getJumpType(), bean.getJumpUrl(), mContext, 2);
                    }
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put(EventParameter.TABNAME, "精选");

        // The capsule exposure event is sent on every bind of the top entry that has ads.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CAPSULE, "HomeCapsuleView", "A-1-E0022", map, true);
    }

    /**
     * Stops autoplay on every banner this adapter has started and cancels the seckill timer. Meant
     * for the host to call when it is torn down.
     */
    public void destroy() {
        for (Banner banner : mBanners) {
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
        if (null != mCountDownTimerView) {
            mCountDownTimerView.cancel();
            mCountDownTimerView = null;
        }
    }

    /**
     * Holds the position recorded at the last boutique bind, or 0 before any bind.
     */
    public int getJinPingModelIndex() {
        return mJinPingModelIndex;
    }

    /**
     * Replaces the first boutique entry in place: the old entry is removed, result is inserted at
     * the same position when non-null, and that position is notified. When result is null the
     * entry is only removed. With no boutique entry, or a null data list, nothing changes.
     */
    public void refreshJingPin(MultipleItem result) {
        if (mData == null) {
            return;
        }

        // -1 marks "not found", and the scan stops at the first match.
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == MultipleItem.BOUTIQUE) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mData.remove(pos);
            if (result != null) {
                mData.add(pos, result);
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Same replace-in-place steps as refreshJingPin, for the first booked-course entry. The footer
     * click also uses it to rebind after changing the max-three flag.
     */
    public void refreshYuYue(MultipleItem result) {
        if (mData == null) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == MultipleItem.YUYUE) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mData.remove(pos);
            if (result != null) {
                mData.add(pos, result);
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Same replace-in-place steps, for the first seckill entry. The rebind runs initSeckillItem,
     * which restarts the countdown.
     */
    public void refreshMiaoSha(MultipleItem result) {
        if (mData == null) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == MultipleItem.SECKILL) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mData.remove(pos);
            if (result != null) {
                mData.add(pos, result);
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Same replace-in-place steps, for the first recent-signup entry.
     */
    public void refreshRecentSignUp(MultipleItem result) {
        if (mData == null) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == MultipleItem.RECENT_SIGN_UP) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mData.remove(pos);
            if (result != null) {
                mData.add(pos, result);
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Sets the listener used by the booked-course and recent-signup click paths.
     */
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * courseID is the clicked course. json is the non-empty T10046 click payload from
     * DataReportNew.
     */
    public interface CallBack {
        public void onYuYueClick(String courseID, String json);
    }

    /**
     * Stores the tab that recommendation-row clicks report. Until it is called, the index is 0 and
     * the name is null.
     */
    public void setCurentRecomentTabIndex(int index, String name) {
        mCurentRecomentTabIndex = index;
        mCurentRecomentTabName = name;
    }

    /**
     * Implemented by the host to reload seckill data when the countdown finishes.
     */
    public interface SeckillEndCallBack {
        public void requestSeckill();
    }

    public void setSeckillEndCallBack(SeckillEndCallBack listener) {
        seckillEndCallBack = listener;
    }


    /**
     * Sets the listener for boutique tab changes.
     */
    public void setBoutiqueCallBack(BoutiqueCallBack listener) {
        boutiqueCallBack = listener;
    }

    /**
     * type is the clicked tab id: 0, 1 or 2.
     */
    public interface BoutiqueCallBack {
        public void onBoutiqueClick(int type);
    }

    /**
     * Stored and read only when a capsule ad of activity type "2" is clicked.
     */
    public void setUserActionType(String userActionType) {
        mUserActionType = userActionType;
    }
}
