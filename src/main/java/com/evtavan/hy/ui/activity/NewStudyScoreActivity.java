/*
 * Shows the user's points page: a collapsing header with the current score, and a list built from
 * new-user tasks, daily tasks and a paged list of redeemable courses. Loading runs as a chain.
 * Either callback of the new-user task request calls the daily-task request, either callback of
 * that calls the course request, and the course callbacks pass the assembled list to setNewData;
 * the score request runs on its own. The item fields, courseList and pageIndex are shared between
 * these callbacks, so the three requests must run in that order. Pull-to-refresh, a later resume
 * and a successful sign-in restart the chain from page one, and reaching the list end fetches the
 * next course page.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ScoreStoreAdapter;
import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.api.module.DailyTaskInfoItem;
import com.evtavan.hy.api.module.ExchangeCourseItem;
import com.evtavan.hy.api.module.ExchangeCourseList;
import com.evtavan.hy.api.module.ExchangeCourseListItem;
import com.evtavan.hy.api.module.MyTaskInfo;
import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.api.module.UserTaskNewItem;
import com.evtavan.hy.api.response.EveryDaySignResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.EverydaySignInfoPresenter;
import com.evtavan.hy.core.mine.presenter.ExchangeCourseListPresenter;
import com.evtavan.hy.core.mine.presenter.IntegralCountInfoPresenter;
import com.evtavan.hy.core.mine.presenter.UerTaskDailyPresenter;
import com.evtavan.hy.core.mine.presenter.UserTaskNewPresenter;
import com.evtavan.hy.core.mine.presenter.UserTaskStatiscPresenter;
import com.evtavan.hy.core.mine.view.EverydaySignView;
import com.evtavan.hy.core.mine.view.ExchangeCourseListView;
import com.evtavan.hy.core.mine.view.UserTaskDailyView;
import com.evtavan.hy.core.mine.view.UserTaskNewView;
import com.evtavan.hy.core.mine.view.UserTaskStatiscView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.dialog.SignAnimationDialog;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Owns the presenters and their view callbacks, and also reacts to app bar scrolling and to a
 * sticky sign-in EventBus event.
 */
public class NewStudyScoreActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.tv_my_score)
    BrandMiddleTextView tvMyScore;
    @BindView(R.id.ll_top_bg)
    RelativeLayout llTopBg;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    private ScoreStoreAdapter adapter;

    private UserTaskStatiscPresenter userTaskStatiscPresenter;
    private EverydaySignInfoPresenter everydaySignInfoPresenter;
    private IntegralCountInfoPresenter integralCountInfoPresenter;
    private UserTaskNewPresenter userTaskNewPresenter;
    private UerTaskDailyPresenter uerTaskDailyPresenter;
    private ExchangeCourseListPresenter exchangeCourseListPresenter;

    /**
     * multipleItems holds the task items built during one load chain; newMultipleItemList is
     * whatever setNewData last displayed, and it is shown again when course loading fails or
     * returns an empty page.
     */
    private List<MultipleItem> multipleItems, newMultipleItemList;
    private UserTaskNewItem userTaskNewItem;
    private DailyTaskInfoItem dailyTaskInfoItem;
    private ExchangeCourseListItem exchangeCourseListItem;

    /**
     * Accumulates courses across pages. On page one it is replaced by that page's list object
     * itself, and later pages are appended to it.
     */
    private List<ExchangeCourseList.CourseListBean> courseList;
    /**
     * One-based index of the next page to request. Only the course success callback advances it,
     * and onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Records which toolbar style is applied, so setBlackTitle and setWhiteTitle do work only when
     * the style actually changes.
     */
    private boolean isWhite;
    private boolean isFirstStart;
    private boolean isStart;

    /**
     * Stays true until setNewData first runs. It selects the first-display course layout and the
     * entry animation, and makes onResume skip its delayed refresh.
     */
    private boolean firstInit = true;
    /**
     * Cleared in onPause and set in onResume; the sign-in event handler ignores events while it is
     * false.
     */
    private boolean isActivityVisible = true;

    UserTaskStatiscView userTaskStatiscView = new UserTaskStatiscView() {
        @Override
        public void Failed(String msg) {

        }

        @Override
        public void Success(MyTaskInfo bean) {
            // Only the score text changes; a failure leaves the previous value on screen.
            tvMyScore.setText(String.valueOf(bean.getIntegralCurrent()));
        }
    };

    /**
     * Children animate in layout order, and each one starts 0.2 of the animation's duration after
     * the previous one.
     */
    private void initAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.item_anim);
        //创建一个LayoutAnimationController对象
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        //设置控件显示的顺序
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置控件显示间隔时间
        layoutAnimationController.setDelay(0.2f);
        //为RecyclerView设置LayoutAnimationController属性
        myRecyclerView.setLayoutAnimation(layoutAnimationController);
    }

    private EverydaySignView everydaySignView = new EverydaySignView() {
        @Override
        public void Failed(String code, String msg) {
            // Only error code "1001" shows the already-signed toast; every other failure is
            // silent.
            if ("1001".equals(code)) {
                Utils.showCustomNormalToast(NewStudyScoreActivity.this, "您已经签过到了");
            }
        }

        @Override
        public void Success(EveryDaySignResponse.DataBean bean) {
            if (bean.isSign()) {
                Utils.showCustomNormalToast(NewStudyScoreActivity.this, "您已经签过到了");
            } else {
                // The dialog receives the day and week points from the response.
                SignAnimationDialog signAnimationDialog = new SignAnimationDialog(NewStudyScoreActivity.this, bean.getDayIntegral(), bean.getWeekIntegral());
                signAnimationDialog.show();
                // Reloads the score and the task lists so the points just earned appear.
                onRefresh();
            }

        }
    };

    UserTaskNewView userTaskNewView = new UserTaskNewView() {
        @Override
        public void Failed(String msg) {
            // A failure still continues the chain so the page can load. userTaskNewItem keeps
            // whatever value it had from the last load.
            uerTaskDailyPresenter.userTaskDaily();
        }

        @Override
        public void Success(UserTaskNewInfo bean) {
            // Both lists are rebuilt at the start of every load chain.
            multipleItems = new ArrayList<>();
            courseList = new ArrayList<>(16);

            // The new-user section is added only for a non-empty task list. Otherwise the field is
            // cleared so the course callback does not show a stale section.
            if (bean != null && bean.getTaskList() != null && bean.getTaskList().size() > 0) {
                //新手任务
                userTaskNewItem = new UserTaskNewItem(1, bean);
                multipleItems.add(userTaskNewItem);
            } else {
                userTaskNewItem = null;
            }
            uerTaskDailyPresenter.userTaskDaily();
        }
    };
    UserTaskDailyView userTaskDailyView = new UserTaskDailyView() {
        @Override
        public void Failed(String msg) {
            // Same as the new-user failure: the chain continues to the course request.
            exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
        }

        @Override
        public void Success(DailyTaskInfo bean) {
            if (bean != null && bean.getTaskList() != null && bean.getTaskList().size() > 0) {
                //每日任务
                dailyTaskInfoItem = new DailyTaskInfoItem(3, bean);
                // Appended after the new-user item, so the order is new-user tasks, then daily
                // tasks.
                multipleItems.add(dailyTaskInfoItem);
            } else {
                dailyTaskInfoItem = null;
            }
            //可兑换课程
            exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
        }
    };

    ExchangeCourseListView exchangeCourseListView = new ExchangeCourseListView() {
        @Override
        public void Failed(String msg) {
            // Shows the last displayed list if there is one, otherwise the task items.
            // loadMoreEnd(false) stops any further load-more requests.
            if (firstInit) {
                initAnim();
            }
            setNewData((newMultipleItemList.size() > 0) ? newMultipleItemList : multipleItems);
            adapter.loadMoreEnd(false);
        }

        @Override
        public void Success(ExchangeCourseList bean) {
            // The list is rebuilt from the two task fields, not from multipleItems, so both the
            // first load and later pages keep the task sections at the top.
            List<MultipleItem> items = new ArrayList<>(16);
            List<ExchangeCourseList.CourseListBean> beanList = bean.getCourseList();
            if (userTaskNewItem != null) {
                items.add(userTaskNewItem);
            }
            if (dailyTaskInfoItem != null) {
                items.add(dailyTaskInfoItem);
            }
            if (beanList.size() > 0) {
                if (pageIndex == 1) {
                    courseList = beanList;
                } else {
                    courseList.addAll(beanList);
                }
                if (firstInit) {
                    // On a first display of page one, the whole courseList goes into a single item
                    // (6). If the first display happens on a later page, an empty header item (6)
                    // comes first, followed by one item (7) per course.
                    if (pageIndex == 1) {
                        exchangeCourseListItem = new ExchangeCourseListItem(6, courseList);
                        items.add(exchangeCourseListItem);
                    } else {
                        exchangeCourseListItem = new ExchangeCourseListItem(6, new ArrayList<>());
                        items.add(exchangeCourseListItem);
                        for (ExchangeCourseList.CourseListBean beanItem : courseList) {
                            ExchangeCourseItem exchangeCourseItem = new ExchangeCourseItem(7, beanItem);
                            items.add(exchangeCourseItem);
                        }
                    }
                    initAnim();
                    setNewData(items);
                } else {
                    // After the first display, every page renders the header plus one row for each
                    // accumulated course, so the adapter always receives the full list, not only
                    // the new page.
                    exchangeCourseListItem = new ExchangeCourseListItem(6, new ArrayList<>());
                    items.add(exchangeCourseListItem);
                    for (ExchangeCourseList.CourseListBean beanItem : courseList) {
                        ExchangeCourseItem exchangeCourseItem = new ExchangeCourseItem(7, beanItem);
                        items.add(exchangeCourseItem);
                    }
                }
                setNewData(items);
            } else {
                // An empty page leaves the previously displayed list in place.
                if (firstInit) {
                    initAnim();
                }
                setNewData((newMultipleItemList.size() > 0) ? newMultipleItemList : multipleItems);
            }

            if (bean == null || beanList.size() == 0) {
                adapter.loadMoreEnd(false);
            } else if (courseList.size() < bean.getTotalItem()) {
                pageIndex++;
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(false);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewStudyScoreActivity.class);
        context.startActivity(intent);
    }


    /**
     * Presenters are attached to their views before any request is sent. The progress dialog shown
     * here stays up until setNewData dismisses it.
     */
    @Override
    public void init() {
        multipleItems = new ArrayList<>();
        newMultipleItemList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(layoutManager);
        setImageHeight();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).
                statusBarColor(R.color.transparent).
                titleBar(R.id.toolbar).
                init();
        initAppbar();
        courseList = new ArrayList<>(16);
        swipeDownView.setOnRefreshListener(this);
        progressDialog.show();
        userTaskStatiscPresenter = new UserTaskStatiscPresenter(this);
        userTaskStatiscPresenter.attachView(userTaskStatiscView);
        userTaskStatiscPresenter.scoreUndetermined();
        everydaySignInfoPresenter = new EverydaySignInfoPresenter(this);
        everydaySignInfoPresenter.attachView(everydaySignView);
        userTaskNewPresenter = new UserTaskNewPresenter(this);
        userTaskNewPresenter.attachView(userTaskNewView);
        // Starts the new-user, daily, course load chain.
        userTaskNewPresenter.userTaskNew("2");
        uerTaskDailyPresenter = new UerTaskDailyPresenter(this);
        uerTaskDailyPresenter.attachView(userTaskDailyView);
        exchangeCourseListPresenter = new ExchangeCourseListPresenter(this);
        exchangeCourseListPresenter.attachView(exchangeCourseListView);
        // Registering delivers any pending sticky sign-in event to onMessageEvent right away.
        EventBus.getDefault().register(this);
        firstInit = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only when the app bar is fully expanded, so pull-to-refresh
                // works only there.
                if (verticalOffset >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                if (Math.abs(verticalOffset) == appbar.getTotalScrollRange()) {
                    //完全折叠
                    setBlackTitle();
                } else if (DensityUtil.dip2px(NewStudyScoreActivity.this, 40) <= appbar.getTotalScrollRange() - Math.abs(verticalOffset)) {
                    // alpha is the collapsed distance divided by the scroll range minus 40dp.
                    // Example: range 600px with 40dp equal to 120px and offset -240 gives 240/480
                    // = 0.5, a white title; offset -450 gives 0.9375, a dark title. Once less than
                    // 40dp of scrolling remains, the last branch forces the dark title.
                    float alpha = (float) Math.abs(verticalOffset)
                            / (appbar.getTotalScrollRange() - DensityUtil.dip2px(NewStudyScoreActivity.this, 40));

                    // The toolbar background is blended between the two colours in proportion to
                    // alpha.
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(Color.parseColor("#00ffffff"),
                            Color.parseColor("#fbffffff"), alpha));

                    if (alpha > 0.9) {
                        setBlackTitle();
                    } else {
                        setWhiteTitle();
                    }
                } else {
                    //接近折叠
                    setBlackTitle();
                }
            }


        });
        // Makes the app bar draggable directly, not only by scrolling the list.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Paired with the registration in init.
        EventBus.getDefault().unregister(this);
    }

    protected ImmersionBar mImmersionBar;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.QIAN_DAO_CLICK) {
            // Returning without removing leaves the sticky event stored.
            if (!isActivityVisible) {
                return;
            }
            // Removing the sticky event keeps it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            // A user who is not logged in is sent to login instead of signing in.
            if (!SPUtils.getIsLogin()) {
                LoginMainActivity.start(NewStudyScoreActivity.this);
            } else {
                everydaySignInfoPresenter.everydaySign();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    private void setBlackTitle() {
        if (isWhite) {
            mImmersionBar.statusBarDarkFont(true, 1f).init();
            ivBack.setImageResource(R.mipmap.btn_back);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.cateTextColor));
            tvNext.setTextColor(ContextCompat.getColor(this, R.color.cateTextColor));
            isWhite = false;
            toolbar.setBackgroundColor(Color.WHITE);
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    private void setWhiteTitle() {
        if (!isWhite) {
            mImmersionBar.statusBarDarkFont(false).init();
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ivBack.setImageResource(R.mipmap.white_back);
            tvTitle.setTextColor(Color.WHITE);
            tvNext.setTextColor(Color.WHITE);
            vDivider.setVisibility(View.INVISIBLE);
            isWhite = true;
        }
    }

    private void setImageHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llTopBg.getLayoutParams();
        // The header is two thirds of the screen width, calculated as width × 2 / 3: a 1080px
        // screen gives 720px.
        layoutParams.height = DensityUtil.getScreenWidth(this) * 2 / 3;
        llTopBg.setLayoutParams(layoutParams);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The spinner is hidden immediately while the load chain reloads the data behind it.
        swipeDownView.setRefreshing(false);
        userTaskStatiscPresenter.scoreUndetermined();
        userTaskNewPresenter.userTaskNew("2");
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
        // Skips the first resume, because the initial load is already running. Later resumes
        // refresh after one second, unless the activity is finishing.
        if (!firstInit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        onRefresh();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    int counter = 0;

    private void setNewData(List<MultipleItem> list) {
        // Dismisses the loading dialog from init once the first list arrives.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        firstInit = false;
        // Stored so the failure and empty-page paths can show this list again.
        this.newMultipleItemList = list;
        if (adapter == null) {
            adapter = new ScoreStoreAdapter(list);
            myRecyclerView.setAdapter(adapter);
            // Scrolling to the end requests the page in pageIndex; the course callbacks then call
            // loadMoreComplete or loadMoreEnd.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
                }
            }, myRecyclerView);

        } else {
            adapter.setNewData(list);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_my_score, R.id.iv_my_score, R.id.tv_score, R.id.tv_next, R.id.tv_get_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_score:
            case R.id.iv_my_score:
            case R.id.tv_score:
                ScoreRecordActivity.start(NewStudyScoreActivity.this);
                break;
            case R.id.tv_get_score:
                TaskCenterActivity.start(NewStudyScoreActivity.this);
                break;
            case R.id.tv_next:
                // Opens a web page built from the base URL in Constant.webUnbind plus
                // "integral.html", titled with the points-introduction text.
                WebViewActivity.start(NewStudyScoreActivity.this, Constant.webUnbind + "integral.html", "积分介绍");
                break;

        }
    }


}
