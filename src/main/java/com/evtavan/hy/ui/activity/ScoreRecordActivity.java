/*
 * Shows the user's points records in two pager tabs, "get" and "put". The tab titles are the total
 * income and total expenditure fetched by a presenter. init attaches an anonymous view to the
 * presenter and asks for the totals. Success and failure both lead to initFragmentAndVp; failure
 * uses "0" for both titles. That method builds the two fragments, the pager adapter and the tab
 * strip only once. ViewPagerHelper then keeps the tab strip and the pager in step.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.api.module.IntegralUserDetailCount;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.IntegralUserDetailCountPresenter;
import com.evtavan.hy.core.mine.view.IntegralUserDetailCountView;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.customview.scollTab.view.NewBoldAllPagerTitleView;
import com.evtavan.hy.ui.fragment.item.ScoreGetFragment;
import com.evtavan.hy.ui.fragment.item.ScorePutFragment;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordActivity extends BaseStatus2Activity {

    @BindView(R.id.tabs)
    MagicIndicator magicIndicator;
    private ArrayList<Fragment> mFragments;
    private ScoreGetFragment scoreGetFragment;
    private ScorePutFragment scorePutFragment;
    @BindView(R.id.tv_score_get)
    TextView tvScoreGet;
    @BindView(R.id.tv_score_put)
    TextView tvScorePut;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Both callbacks end in initFragmentAndVp, so the pager is set up whether or not the request
     * succeeds.
     */
    IntegralUserDetailCountView integralUserDetailCountView = new IntegralUserDetailCountView() {
        @Override
        public void Failed(String message) {
            initFragmentAndVp("0", "0");
        }

        @Override
        public void Success(IntegralUserDetailCount integralUserDetailCount) {
            String income = String.valueOf(integralUserDetailCount.getTotalIncome());//总获取
            String expenditure = String.valueOf(integralUserDetailCount.getTotalExpenditure());//总支出
            initFragmentAndVp(income, expenditure);
        }
    };

    private void initFragmentAndVp(String income, String expenditure) {
        // Once two fragments exist, later calls return here. The titles are therefore fixed by the
        // first callback and are never refreshed.
        if (mFragments != null && mFragments.size() > 1) {
            return;
        }

        // Title order must match fragment order: index 0 (income) goes with ScoreGetFragment and
        // index 1 (expenditure) with ScorePutFragment.
        List<String> titles = new ArrayList(16);
        titles.add(income);
        titles.add(expenditure);
        mFragments = new ArrayList<>();
        scoreGetFragment = ScoreGetFragment.newInstance("courseInfo.getCourseId()");
        scorePutFragment = ScorePutFragment.newInstance("courseInfo.getCourseId()");
        mFragments.add(scoreGetFragment);
        mFragments.add(scorePutFragment);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        viewpager.setAdapter(tabFragmentPagerAdapter);
        // With two pages and a limit of 2, neither fragment is destroyed when the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(titles.size());
        initMagicIndicator(viewpager, titles);
    }

    private void initMagicIndicator(ViewPager vp, List<String> titles) {

        // The navigator reads titles through the adapter below, so the tab count always equals
        // titles.size(), which is 2 here.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of a NullPointerException.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // dip2px converts dp to pixels for the current density, so the line is 3dp thick
                // and 54dp wide on every screen.
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setLineWidth(DensityUtil.dip2px(context, 54));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NewBoldAllPagerTitleView titleView = new NewBoldAllPagerTitleView(context);
                titleView.setColor(Color.parseColor("#FFA1A1A3"));
                // index comes from the navigator and stays below getCount(), so the get is within
                // range.
                titleView.setText(titles.get(index));
                titleView.setWidth(DensityUtil.dip2px(ScoreRecordActivity.this, 75));
                titleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                titleView.setSelectedColor(Color.parseColor("#FF303943"));
                // getDimension returns pixels, and px2dip converts them back before they are
                // passed to setTextSize.
                titleView.setTextSize(UIUtils.px2dip((getResources().getDimension(R.dimen.sp17))));
                // A tap on a title moves the pager. ViewPagerHelper.bind below handles the other
                // direction, so swipes move the indicator.
                titleView.setOnClickListener(v -> vp.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding has to happen after setNavigator, so that scroll events from the pager
        // reach a configured navigator.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ScoreRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setTitle("积分明细");
        IntegralUserDetailCountPresenter integralUserDetailCountPresenter =
                new IntegralUserDetailCountPresenter(this);
        integralUserDetailCountPresenter.attachView(integralUserDetailCountView);
        // The result arrives later through integralUserDetailCountView, which builds the pager.
        integralUserDetailCountPresenter.getIntegralUserDetailCount();
        // Records a screen-start analytics event for this screen under the title 积分明细.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "ScoreRecordActivity", false, "51", "积分明细");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_record;
    }

    @Override
    public void onReloadData() {
    }
}
