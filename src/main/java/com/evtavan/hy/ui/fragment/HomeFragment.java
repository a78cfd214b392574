package com.evtavan.hy.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.homework.presenter.HomeworkTipPresenter;
import com.evtavan.hy.core.homework.view.HomeworkTipView;
import com.evtavan.hy.core.main.presenter.HomeInterentPresenter;
import com.evtavan.hy.core.main.presenter.QueryHotRecommendPresenter;
import com.evtavan.hy.core.main.view.HomeInterentView;
import com.evtavan.hy.core.main.view.HotReccomendCateView;
import com.evtavan.hy.customview.ClassicsHeader;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.SmartRefreshLayout;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.ColorFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SearchCourseActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.ui.activity.SetInterestActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.FreeLivingListActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.item.CateCourseDetailFragment;
import com.evtavan.hy.ui.fragment.item.SimpleCardFragment;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StatusBarUtil1;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ViewType;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a "推荐" page (SimpleCardFragment) followed by one CateCourseDetailFragment per
 * interest category, under a search bar with rotating hot categories and a homework hint.
 */
public class HomeFragment extends BaseStatus2Fragment implements HomeInterentView {

    /** Width of the floating activity logo, read by CourseInfoActivity for its slide animation. */
    public static int initLogoWdith;

    StatusLayout statusLayout;
    RelativeLayout viewDown;
    RelativeLayout msgLayout;
    FrameLayout flMessage;
    LinearLayout llRightView;
    ImageView iconHomeNsg;
    TextView tv_home_hint;
    MagicIndicator mMagicIndicator;
    ImageView iv_click_close;
    ImageView floor;
    ImageView btIntrestSelect;
    ClassicsHeader classics;
    TwoLevelHeader header;
    SmartRefreshLayout refreshLayout;
    ViewPager viewPager;
    SimpleMarqueeView mSimpleMarqueeView;
    LinearLayout mTitleLayout;
    ImageView ivTzai;
    TextView bottomLine;
    RelativeLayout rlEnteSchool;
    TextView tvLookNow;
    TextView searchHint;
    MarqueeView marqueeView;
    RelativeLayout rlShowContent;
    RelativeLayout mCateLogLayout;
    RelativeLayout topAllLayout;
    ImageView ivTopSearchBg;
    ImageView ivCatelogsLayoutBg;
    ImageView activityLogo;
    ImageView closeActivityLogo;
    LinearLayout activityLogoLayout;
    View msgLittlerTips;
    View topBgShadow;
    ImageView ivQiandao;
    RelativeLayout qiandaoLayout;
    LinearLayout hongbaoLayout;
    ImageView ivHongbao;

    private final List<HomeInterentBean.CategoryListBean> mTabs = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mHotNames = new ArrayList<>();
    private HomeInterentPresenter mHomeInterentPresenter;
    private QueryHotRecommendPresenter mHotPresenter;
    private HomeworkTipPresenter mHomeworkTipPresenter;
    private boolean mReloadTabsOnResume;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        mHomeInterentPresenter = new HomeInterentPresenter(mContext);
        mHomeInterentPresenter.attachView(this);
        mHotPresenter = new QueryHotRecommendPresenter(mContext);
        mHotPresenter.attachView(hotReccomendCateView);
        mHomeworkTipPresenter = new HomeworkTipPresenter(mContext);
        mHomeworkTipPresenter.attachView(homeworkTipView);
        onReloadData();
    }

    private void initView() {
        StatusBarUtil1.immersive(getActivity());
        StatusBarUtil1.setMargin(getActivity(), topAllLayout);
        rlShowContent.setVisibility(View.GONE);
        rlEnteSchool.setVisibility(View.GONE);
        hongbaoLayout.setVisibility(View.GONE);
        activityLogoLayout.setVisibility(View.GONE);
        marqueeView.setVisibility(View.GONE);
        msgLittlerTips.setVisibility(View.GONE);
        topBgShadow.setVisibility(View.INVISIBLE);
        qiandaoLayout.setVisibility(SPUtils.getIsLogin() ? View.VISIBLE : View.GONE);
        activityLogo.post(new Runnable() {
            @Override
            public void run() {
                if (activityLogo != null && activityLogo.getWidth() > 0) {
                    initLogoWdith = activityLogo.getWidth();
                }
            }
        });
        closeActivityLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLogoLayout.setVisibility(View.GONE);
            }
        });
        header.setEnableTwoLevel(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (classics != null) {
                    classics.setVisibility(percent != 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                Fragment current = getCurFragment();
                if (current instanceof SimpleCardFragment) {
                    ((SimpleCardFragment) current).onRefresh();
                } else if (current instanceof CateCourseDetailFragment) {
                    ((CateCourseDetailFragment) current).onRefresh();
                } else {
                    layout.finishRefresh();
                }
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0026");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mFragments.size(); i++) {
                    Fragment f = mFragments.get(i);
                    if (f instanceof SimpleCardFragment) {
                        ((SimpleCardFragment) f).setIsCurFragment(i == position);
                    } else if (f instanceof CateCourseDetailFragment) {
                        ((CateCourseDetailFragment) f).setCurrentFragmentTabIndex(position);
                    }
                }
                Fragment current = getCurFragment();
                if (current instanceof CateCourseDetailFragment) {
                    ((CateCourseDetailFragment) current).checkTocurFragment();
                } else {
                    setEnableRefresh(true);
                }
                setCateLogLayoutVisible(true);
            }
        });
    }

    @Override
    public void onReloadData() {
        showStatusView(LoadEnum.LOADING);
        mHomeInterentPresenter.queryHomeInterent();
        mHotPresenter.getRecommendCategory();
        if (SPUtils.getIsLogin()) {
            mHomeworkTipPresenter.getUnreadTip();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReloadTabsOnResume && mHomeInterentPresenter != null) {
            mReloadTabsOnResume = false;
            mHomeInterentPresenter.queryHomeInterent();
        }
    }

    @Override
    public void success(HomeInterentBean homeInterestBean) {
        hideStatusView();
        mTabs.clear();
        mTabs.add(new HomeInterentBean.CategoryListBean("", "推荐"));
        List<HomeInterentBean.CategoryListBean> categories = homeInterestBean == null ? null : homeInterestBean.getCategoryList();
        if (categories != null) {
            mTabs.addAll(categories);
        }
        mFragments.clear();
        for (int i = 0; i < mTabs.size(); i++) {
            if (i == 0) {
                SimpleCardFragment card = SimpleCardFragment.getInstance();
                card.setPosition(0);
                card.setmRefreshLayout(refreshLayout);
                card.setmRecommendCategoryListBeans(categories);
                card.setIsCurFragment(true);
                mFragments.add(card);
            } else {
                CateCourseDetailFragment detail = CateCourseDetailFragment.getInstance(mTabs.get(i).getId(), mTabs.get(i).getName());
                detail.setPosition(i);
                detail.setmRefreshLayout(refreshLayout);
                mFragments.add(detail);
            }
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        initIndicator();
    }

    @Override
    public void failed(ViewType type) {
        showStatusView(type == ViewType.NETWORK_ERROR ? LoadEnum.NET : LoadEnum.SYSTEM);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mTabs.get(index).getName());
                titleView.setNormalColor(Color.parseColor("#A1A1A3"));
                titleView.setSelectedColor(Color.parseColor("#303943"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setLineWidth(DensityUtil.dip2px(context, 16));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#558fff"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    /**
     * Hot categories rotate two per line in the search bar. With fewer than 6 the plain hint stays.
     */
    private HotReccomendCateView hotReccomendCateView = new HotReccomendCateView() {
        @Override
        public void success(List<HotRecommendCateResponse.CateSimpleBean> list) {
            if (marqueeView == null || list == null || list.size() < 6) {
                return;
            }
            mHotNames.clear();
            List<String> lines = new ArrayList<>();
            for (int i = 0; i + 1 < list.size(); i = i + 2) {
                lines.add(list.get(i).getName() + " | " + list.get(i + 1).getName());
                mHotNames.add(list.get(i).getName());
                mHotNames.add(list.get(i + 1).getName());
            }
            searchHint.setVisibility(View.GONE);
            marqueeView.setVisibility(View.VISIBLE);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    SearchCourseActivity.start(mContext, mHotNames.get(marqueeView.getPosition() * 2), mHotNames);
                }
            });
            marqueeView.startWithList(lines, R.anim.anim_bottom_in, R.anim.anim_top_out);
        }

        @Override
        public void failed(String status, String message) {
        }
    };

    /**
     * A positive count of unfinished homework shows the hint bar until the user closes it.
     */
    private HomeworkTipView homeworkTipView = new HomeworkTipView() {
        @Override
        public void getTipSuccess(String ruleName) {
            int count = 0;
            try {
                count = TextUtils.isEmpty(ruleName) ? 0 : Integer.parseInt(ruleName.trim());
            } catch (NumberFormatException e) {
            }
            if (rlShowContent == null) {
                return;
            }
            rlShowContent.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            msgLittlerTips.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_home_hint.setText("你有" + count + "份作业未完成");
        }

        @Override
        public void getTipFaild() {
        }
    };

    private Fragment getCurFragment() {
        int index = viewPager == null ? -1 : viewPager.getCurrentItem();
        return index >= 0 && index < mFragments.size() ? mFragments.get(index) : null;
    }

    public int getCurVisibleIndex() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public void setEnableRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /** true while the current page sits at its top; the title shadow shows once it scrolls. */
    public void setRecycleScrollToTop(boolean isTop) {
        if (topBgShadow != null) {
            topBgShadow.setVisibility(isTop ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public int getCateLayoutHeight() {
        return mCateLogLayout == null ? 0 : mCateLogLayout.getHeight();
    }

    /** INVISIBLE rather than GONE keeps the height that getCateLayoutHeight reports. */
    public void setCateLogLayoutVisible(boolean visible) {
        if (mCateLogLayout != null) {
            mCateLogLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void openHomework() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
            return;
        }
        WebViewForHomeWorkActivity.start(mContext, Constant.webUnbind + "i/homework", "");
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_click_close:
                rlShowContent.setVisibility(View.GONE);
                break;
            case R.id.rl_show_content:
                openHomework();
                break;
            case R.id.ll_video:
                FreeLivingListActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_layout:
                if (SPUtils.getIsLogin()) {
                    SessionActivity.start(mContext);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            case R.id.show_hide_indicator:
                mReloadTabsOnResume = true;
                SetInterestActivity.start(mContext, "1");
                break;
            case R.id.tv_look_now:
                openHomework();
                break;
            case R.id.iv_qiandao:
                if (SPUtils.getIsLogin()) {
                    TaskCenterActivity.start(mContext);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            default:
                break;
        }
    }
}
