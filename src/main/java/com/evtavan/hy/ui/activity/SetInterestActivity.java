/*
 * Lets the user pick between four and ten interest subcategories from a catalogue loaded from the
 * server, then saves the choice. init wires three presenters to anonymous view callbacks and
 * starts loading. When opened with extra "1", the user's earlier picks are fetched first and their
 * success callback then loads the catalogue; otherwise the catalogue is loaded directly. Catalogue
 * success marks earlier picks as clicked and builds the pager and tab strip. Sticky EventBus
 * messages toggle entries in selectStr, and the submit button stores that list locally before
 * either sending ids to the server or opening MainActivity.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AllInterent;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.interent.presenter.AllInterentPresenter;
import com.evtavan.hy.core.interent.presenter.SetInterentPresenter;
import com.evtavan.hy.core.interent.presenter.UserSelectInterentPresenter;
import com.evtavan.hy.core.interent.view.AllInterentView;
import com.evtavan.hy.core.interent.view.SetInterentView;
import com.evtavan.hy.core.interent.view.UserSelectInterentView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.ColorFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.domain.Tag;
import com.evtavan.hy.manager.CacheManager;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.domain.Interent;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetInterestActivity extends BaseStatus2Activity {


    private static final String TAG = "SetInterestActivity";
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.ll_rv)
    public LinearLayout llRv;
    private MagicIndicator tabLayout_1;

    /**
     * True only when the activity was started with "1" under key TAG; it chooses between the
     * save-and-finish path and the MainActivity path in both submit and close.
     */
    private boolean homeStart;


    private ArrayList<Fragment> mFragments = new ArrayList<>();


    private AllInterentPresenter mAllInterentPresenter;

    /**
     * Set on catalogue success; MyPagerAdapter and the tab strip read page titles from it by
     * index.
     */
    private List<AllInterent.CategorysBean> mCategorys;

    private AppCompatButton mButton;
    private SetInterentPresenter mSetInterentPresenter;
    /**
     * selected interests
     */
    private List<Interent> selectStr;
    private UserSelectInterentPresenter mUserSelectInterentPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_interest;
    }

    @Override
    public void init() {
        initPresenter();
        initView();
    }

    /**
     * Pages come from mFragments and titles from mCategorys at the same position, so both lists
     * must stay in the same order and be the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategorys.get(position).getName();
        }
    }

    UserSelectInterentView mUserSelectInterentView = new UserSelectInterentView() {
        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void getUserInterentSuccess(List<Interent> mList) {
            //用户上次选择的兴趣插入到selectStr
            selectStr.addAll(mList);
            // Runs before the catalogue request so the counter and button already reflect the
            // earlier picks, and initData can then mark them as clicked.
            initButtonState();
            //更新完兴趣，需要重新获取数据更新UI
            getData();

        }

        @Override
        public void getUserInterentFaild(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            ToastUtils.showShort(msg);
        }
    };

    private void initSelect() {
        mUserSelectInterentPresenter.getSelectInterent();
    }

    private void initPresenter() {
        mUserSelectInterentPresenter = new UserSelectInterentPresenter(this);
        mUserSelectInterentPresenter.attachView(mUserSelectInterentView);
        mAllInterentPresenter = new AllInterentPresenter(this);
        mAllInterentPresenter.attachView(mAllInterentView);
        mSetInterentPresenter = new SetInterentPresenter(this);
        mSetInterentPresenter.attachView(mSetInterentView);
    }


    /**
     * Reached from init and from onReloadData; it shows the loading state and starts the
     * asynchronous request before it looks up views and creates a new empty selectStr.
     */
    private void initView() {
        showStatusView(LoadEnum.LOADING);
        // start(context, "1") produces this case; any other value, or no extra, counts as a
        // first-run start.
        homeStart = "1".equals(getIntent().getStringExtra(TAG));
        if (homeStart) {
            initSelect();
        } else {
            getData();
        }
        tabLayout_1 = findViewById(R.id.tl_cate);
        mButton = findViewById(R.id.bt_submit);
        selectStr = new ArrayList<>();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the 4–10 inclusive range in initButtonState: 3 picks show the minimum
                // toast, 11 picks show the maximum toast, and 4 to 10 proceed.
                if (selectStr.size() > 10) {
                    Toast.makeText(SetInterestActivity.this, "最多选择10个类目", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectStr.size() < 4){
                    Toast.makeText(SetInterestActivity.this, "最少选择4个类目", Toast.LENGTH_SHORT).show();
                } else {
                    // The same JSON list is written to preferences under "select_Interest" and to
                    // CacheManager under "interentCate".
                    Gson gson = new Gson();
                    SPUtils.put(SetInterestActivity.this, "select_Interest", gson.toJson(selectStr));
                    // cached for one day
                    CacheManager.setCache("interentCate", gson.toJson(selectStr), 86400000L);
                    if(homeStart){
                        // Logged-in users have their ids sent, and the success callback finishes
                        // the activity; guests only post a sticky SHOW_LABEL event and finish at
                        // once.
                        if (SPUtils.getIsLogin()) {
                            //请求接口
                            complete();
                        } else {
                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.SHOW_LABEL));
                            finish();
                        }
                    }else{
                        //跳转到MainActivity
                        startMain();
                    }
                }
            }
        });
    }

    AllInterentView mAllInterentView = new AllInterentView() {
        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void getAllInterentSuccess(AllInterent bean) {
            mCategorys = bean.getCategorys();
            // The status view is hidden before the status bar is styled and the pager is built
            // from the returned categories.
            hideStatusView();
            setMyStatusBar();
            initData(mCategorys);

        }

        @Override
        public void getAllInterentFaild(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            ToastUtils.showShort(msg);
        }
    };


    /**
     * The button is enabled only for counts from 4 to 10 inclusive, so 4 enables it and 11
     * disables it; the label formats select_courses with the count.
     */
    private void initButtonState() {
        tvCourseCount.setText(String.format(getString(R.string.select_courses), selectStr.size()));
        if (selectStr.size() >= 4 && selectStr.size() <= 10) {
            mButton.setEnabled(true);
        } else {
            mButton.setEnabled(false);
        }
    }

    private void complete() {
        mSetInterentPresenter.setInterent(cateIdToString());
    }


    private void getData() {
        mAllInterentPresenter.getAllInterent();
    }

    /**
     * Joins the selected ids with commas for the server, e.g. ids "3" and "7" build "3,7," and the
     * last character is cut to give "3,7".
     */
    private String cateIdToString() {
        // The early return matters because substring(0, -1) on an empty result would throw
        // StringIndexOutOfBoundsException.
        if (selectStr.size() == 0) {
            return "";
        }

        String result = "";
        for (Interent interent : selectStr) {
            result += interent.getId() + ",";
        }
        return result.substring(0, result.length() - 1);
    }


    /**
     * For each category, every subcategory whose id equals a selected id is flagged with
     * setClick(true), and the subcategories are then turned into Tag objects by setUpData.
     */
    private void initData(List<AllInterent.CategorysBean> mCategorys) {
        List<List<Tag>> categorys = new ArrayList<>();
        for (AllInterent.CategorysBean category : mCategorys) {
            List<AllInterent.CategorysBean.SubCatesBean> catesList = new ArrayList<>();
            List<Tag> tags = new ArrayList<>();
            for (AllInterent.CategorysBean.SubCatesBean subCatesBean :
                    category.getSubCates()) {
                // 初始化判断哪些类目已经被选择
                for (Interent interent : selectStr) {
                    if (subCatesBean.getId().equals(interent.getId())) {
                        subCatesBean.setClick(true);
                    }
                }
                catesList.add(subCatesBean);
            }
            setUpData(catesList, tags);
        }

        ViewPager vp = findViewById(R.id.vp);


        //添加viewpager的indicator
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tab strip gets the same category list that the pager titles use, so tab index and
        // page index match.
        initMagicIndicator(vp, mCategorys);

    }

    /**
     * Builds one tab title per category; tapping a title moves the pager to that index, and
     * ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private void initMagicIndicator(ViewPager vp, final List<AllInterent.CategorysBean> titles) {

        MagicIndicator magicIndicator = (MagicIndicator)
                findViewById(R.id.tl_cate);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // A null list yields zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels: 6 dp high, 18 dp wide, 6 dp
                // corner radius.
                indicator.setLineHeight(DensityUtil.dip2px(context, 6));
                indicator.setLineWidth(DensityUtil.dip2px(context, 18));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 6));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(Color.parseColor("#558fff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int
                    index) {
                ColorFlipPagerTitleView titleView = new
                        ColorFlipPagerTitleView(context);
                titleView.setText(titles.get(index).getName());
                titleView.setNormalColor(Color.parseColor("#A1A1A3"));
                titleView.setSelectedColor(Color.parseColor("#303943"));
                // The sp16 dimension comes back in pixels and is converted with px2dip, so
                // setTextSize receives a density-independent value rather than raw pixels.
                titleView.setTextSize( UIUtils.px2dip(getResources().getDimension(R.dimen.sp16)));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    /**
     * Each Tag's id is its position in the subcategory list (0, 1, 2, …), cateId holds the server
     * id, and checked mirrors the isClick flag set in initData.
     */
    private void setUpData(List<AllInterent.CategorysBean.SubCatesBean> subCatesBeans, List<Tag> tags) {
        for (int i = 0; i < subCatesBeans.size(); i++) {
            AllInterent.CategorysBean.SubCatesBean subCatesBean = subCatesBeans.get(i);
            Tag tag = new Tag();
            tag.setId(i);
            tag.setCateId(subCatesBean.getId());
            tag.setTitle(subCatesBean.getName());
            tag.setChecked(subCatesBean.isClick());
            tags.add(tag);
        }
    }

    /**
     * Handles the server save: errors only show a toast and leave the activity open so the user
     * can submit again; success posts a sticky SHOW_LABEL event and finishes.
     */
    SetInterentView mSetInterentView = new SetInterentView() {
        @Override
        public void netError() {
            ToastUtils.showShort(mContext.getString(R.string.error_network));
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(mContext.getString(R.string.error_system));
        }

        @Override
        public void setInterentSuccess() {
            ToastUtils.showShort(mContext.getString(R.string.user_info_update_success));
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.SHOW_LABEL));
            finish();
        }

        @Override
        public void setInterentFaild(String msg) {
            ToastUtils.showShort(msg);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The subscriber is declared sticky, so a matching sticky event already posted is
        // delivered as soon as registration happens here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        // The message holds an id and a name split at the first space, e.g. "12 Music Theory"
        // gives id "12" and name "Music Theory".
        if(event.type==EventConstant.SELECTNAME){
            String[] split = event.message.split(" ", 2);
            if(selectStr.size()>0){
                for (int i = 0; i < selectStr.size(); i++) {
                    // An id that is already selected is removed, which makes a repeated event act
                    // as a toggle; the return skips the add below.
                    if(selectStr.get(i).getId().equals(split[0])){
                        selectStr.remove(i);
                        initButtonState();
                        return;
                    }
                }

                // No entry had this id, so it is appended as a new selection.
                Interent interent = new Interent();
                interent.setId(split[0]);
                interent.setCateName(split[1]);
                selectStr.add(interent);
            }else{
                Interent interent = new Interent();
                interent.setId(split[0]);
                interent.setCateName(split[1]);
                selectStr.add(interent);
            }

            initButtonState();
        }

    }

    @Override
    public void onReloadData() {
        showStatusView(LoadEnum.LOADING);
        initView();
    }

    /**
     * The string is stored under key TAG; initView treats "1" as a start from home.
     */
    public static void start(Context context, String string) {
        Intent intent = new Intent();
        intent.putExtra(TAG, string);
        intent.setClass(context, SetInterestActivity.class);
        context.startActivity(intent);
    }

    /**
     * A start from home simply closes; a first-run start goes on to MainActivity just like a
     * completed submit.
     */
    @OnClick(R.id.iv_interent_close) public void onViewClicked() {
        if(homeStart){
            finish();
        }else{
            startMain();
        }

    }

    public void setMyStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.blue_code).init();
    }
    /**
     * Saves "first_open" as "1" before opening MainActivity and finishing this screen.
     */
    private void startMain(){
        //进入主页
        SPUtils.saveConfigString("first_open", "1");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
