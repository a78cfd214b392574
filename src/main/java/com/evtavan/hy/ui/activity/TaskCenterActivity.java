/*
 * Shows the task center: a collapsing header with the user's current score, above a list of task
 * sections that refreshes on pull-down, on return to the screen and after a sign-in. Loading is a
 * chain of four presenter requests in a fixed order: score summary, daily tasks, time-area tasks,
 * then new tasks. Each step is started from the previous step's success or failure callback. The
 * last step builds the list from four item fields and hands it to the adapter. Sign-in is
 * triggered by a sticky EventBus message and reports back through its own view callback. init()
 * configures the bound views, so binding must be in place before it runs.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.TaskCenterAdapter;
import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.api.module.DailyTaskInfoItem;
import com.evtavan.hy.api.module.MyTaskInfo;
import com.evtavan.hy.api.module.MyTaskInfoItem;
import com.evtavan.hy.api.module.TaskTimeAreaInfo;
import com.evtavan.hy.api.module.TaskTimeAreaInfoItem;
import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.api.module.UserTaskNewItem;
import com.evtavan.hy.api.response.EveryDaySignResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.EverydaySignInfoPresenter;
import com.evtavan.hy.core.mine.presenter.IntegralCountInfoPresenter;
import com.evtavan.hy.core.mine.presenter.UerTaskDailyPresenter;
import com.evtavan.hy.core.mine.presenter.UserTaskNewPresenter;
import com.evtavan.hy.core.mine.presenter.UserTaskStatiscPresenter;
import com.evtavan.hy.core.mine.presenter.UserTaskTimeAreaPresenter;
import com.evtavan.hy.core.mine.view.EverydaySignView;
import com.evtavan.hy.core.mine.view.UserTaskDailyView;
import com.evtavan.hy.core.mine.view.UserTaskNewView;
import com.evtavan.hy.core.mine.view.UserTaskStatiscView;
import com.evtavan.hy.core.mine.view.UserTaskTimeAreaView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.dialog.SignAnimationDialog;
import com.evtavan.hy.customview.scrollView.StatusBarUtil;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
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
 * 任务中心
 */

public class TaskCenterActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.ll_top_bg)
    RelativeLayout llTopBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_my_score)
    BrandMiddleTextView tvMyScore;
    private List<MultipleItem> multipleItems;
    /**
     * Collects the items produced during one load chain; it is cleared at the start of every
     * chain, so a refresh never adds to the previous run's entries.
     */
    private List<MultipleItem> multipleItemsChange;
    private TaskCenterAdapter adapter;
    protected ImmersionBar mImmersionBar;
    private EverydaySignInfoPresenter everydaySignInfoPresenter;
    private IntegralCountInfoPresenter integralCountInfoPresenter;
    /**
     * Records which title bar style is applied, so each switch method changes the views only when
     * the style actually differs.
     */
    private boolean isWhite;
    /**
     * Stays true until the first list reaches setNewData. While true, it enables the list entry
     * animation and stops onResume from starting a second load.
     */
    private boolean firstInit = true;
    /**
     * Cleared in onPause and set in onResume; the sign-in message handler ignores messages while
     * this is false.
     */
    private boolean isActivityVisible = true;

    /**
     * Receives the result of the daily sign-in request started from onMessageEvent.
     */
    private EverydaySignView everydaySignView = new EverydaySignView() {

        @Override
        public void Failed(String code, String message) {
            // Only code "1001" produces a toast; any other failure code is dropped without
            // feedback.
            if ("1001".equals(code)) {
                Utils.showCustomNormalToast(TaskCenterActivity.this, "您已经签过到了");
            }
        }

        @Override
        public void Success(EveryDaySignResponse.DataBean data) {
            if (data.isSign()) {
                //您已经签过到了
                Utils.showCustomNormalToast(TaskCenterActivity.this, "您已经签过到了");
            } else {
                // Shows the day and week point values returned by the server in the sign-in
                // dialog.
                SignAnimationDialog signAnimationDialog = new SignAnimationDialog(TaskCenterActivity.this, data.getDayIntegral(), data.getWeekIntegral());
                signAnimationDialog.show();
                // Reloads the whole chain so the header score and task sections reflect the new
                // sign-in.
                TaskCenterActivity.this.onRefresh();
            }
        }
    };
    private UserTaskStatiscPresenter userTaskStatiscPresenter;
    private UserTaskTimeAreaPresenter userTaskTimeAreaPresenter;
    private UserTaskNewPresenter userTaskNewPresenter;
    private UerTaskDailyPresenter uerTaskDailyPresenter;

    /**
     * First step of the load chain; it is started by init() and by onRefresh().
     */
    UserTaskStatiscView userTaskStatiscView = new UserTaskStatiscView() {
        @Override
        public void Success(MyTaskInfo myTaskInfo) {
            multipleItemsChange.clear();
            if (myTaskInfo != null) {
                // Updates the header score directly; the list item built below carries the same
                // data into the adapter.
                tvMyScore.setText(String.valueOf(myTaskInfo.getIntegralCurrent()));
                myTaskInfoItem = new MyTaskInfoItem(8, myTaskInfo);
                multipleItemsChange.add(myTaskInfoItem);
            } else {
                myTaskInfoItem = null;
            }
            // The next step runs whatever this step returned, so a null summary only drops its own
            // section.
            uerTaskDailyPresenter.userTaskDaily();
        }

        @Override
        public void Failed(String msg) {
            // On failure myTaskInfoItem is left untouched, so the list keeps whatever summary the
            // last successful load produced.
            uerTaskDailyPresenter.userTaskDaily();
        }
    };

    UserTaskDailyView userTaskDailyView = new UserTaskDailyView() {
        @Override
        public void Success(DailyTaskInfo myTaskInfo) {
            // A null response, a null task list or an empty task list all clear the field, which
            // removes the daily section from the next list.
            if (myTaskInfo != null && myTaskInfo.getTaskList() != null && myTaskInfo.getTaskList().size() > 0) {
                dailyTaskInfoItem = new DailyTaskInfoItem(3, myTaskInfo);
                multipleItemsChange.add(dailyTaskInfoItem);
            } else {
                dailyTaskInfoItem = null;
            }
            // A failure below also moves on to the next step, keeping the previous
            // dailyTaskInfoItem.
            userTaskTimeAreaPresenter.userTaskTimeArea();
        }

        @Override
        public void Failed(String msg) {
            userTaskTimeAreaPresenter.userTaskTimeArea();
        }
    };

    UserTaskTimeAreaView userTaskTimeAreaView = new UserTaskTimeAreaView() {
        @Override
        public void Success(TaskTimeAreaInfo taskTimeAreaInfo) {
            // As with daily tasks, a missing or empty list removes the time-area section.
            if (taskTimeAreaInfo != null && taskTimeAreaInfo.getTaskList() != null && taskTimeAreaInfo.getTaskList().size() > 0) {
                taskTimeAreaInfoItem = new TaskTimeAreaInfoItem(6, taskTimeAreaInfo);
                multipleItemsChange.add(taskTimeAreaInfoItem);
            } else {
                taskTimeAreaInfoItem = null;
            }
            // The argument "1" is passed as is for every load.
            userTaskNewPresenter.userTaskNew("1");
        }

        @Override
        public void Failed(String msg) {
            userTaskNewPresenter.userTaskNew("1");
        }
    };

    UserTaskNewView userTaskNewView = new UserTaskNewView() {
        @Override
        public void Success(UserTaskNewInfo userTaskNewInfo) {
            // A missing or empty list removes the new-task section.
            if (userTaskNewInfo != null && userTaskNewInfo.getTaskList() != null && userTaskNewInfo.getTaskList().size() > 0) {
                userTaskNewItem = new UserTaskNewItem(1, userTaskNewInfo);
                multipleItemsChange.add(userTaskNewItem);
            } else {
                userTaskNewItem = null;
            }
            // Final step of the chain: the list is rebuilt on success and on failure alike.
            initData();
        }

        @Override
        public void Failed(String msg) {
            initData();
        }
    };

    /**
     * Each field holds the last item its chain step produced, or null. initData reads all four, so
     * a step that failed contributes its previous value, which is null before its first success.
     */
    private MyTaskInfoItem myTaskInfoItem;
    private DailyTaskInfoItem dailyTaskInfoItem;
    private TaskTimeAreaInfoItem taskTimeAreaInfoItem;
    private UserTaskNewItem userTaskNewItem;

    /**
     * Builds the section list in a fixed order: summary, daily, time-area, new tasks, skipping
     * null fields. For example, an empty daily list with the other three present yields three
     * items: summary, time-area, new.
     */
    private void initData() {
        // The capacity of 16 only pre-sizes the list; at most four items are ever added.
        List<MultipleItem> multipleItemsNew = new ArrayList<>(16);
        if (myTaskInfoItem != null) {
            multipleItemsNew.add(myTaskInfoItem);
        }
        if (dailyTaskInfoItem != null) {
            multipleItemsNew.add(dailyTaskInfoItem);
        }
        if (taskTimeAreaInfoItem != null) {
            multipleItemsNew.add(taskTimeAreaInfoItem);
        }
        if (userTaskNewItem != null) {
            multipleItemsNew.add(userTaskNewItem);
        }
        setNewData(multipleItemsNew);
    }

    /**
     * Starts this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }


    @Override
    public void init() {
        // Reset here so the first list delivered after init gets the entry animation.
        firstInit = true;
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                "TaskCenterActivity", false, "50", "任务中心");

        mImmersionBar = ImmersionBar.with(this);
        // Applies a white status bar with dark icons and pads the toolbar below the status bar.
        mImmersionBar.statusBarColor(R.color.white).titleBar(R.id.toolbar).statusBarDarkFont(true, 1f).init();

        multipleItems = new ArrayList<>();
        multipleItemsChange = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        userTaskNewPresenter = new UserTaskNewPresenter(this);
        userTaskNewPresenter.attachView(userTaskNewView);

        everydaySignInfoPresenter = new EverydaySignInfoPresenter(this);
        everydaySignInfoPresenter.attachView(everydaySignView);
        EventBus.getDefault().register(this);


        uerTaskDailyPresenter = new UerTaskDailyPresenter(this);
        uerTaskDailyPresenter.attachView(userTaskDailyView);

        userTaskTimeAreaPresenter = new UserTaskTimeAreaPresenter(this);
        userTaskTimeAreaPresenter.attachView(userTaskTimeAreaView);

        userTaskStatiscPresenter = new UserTaskStatiscPresenter(this);
        userTaskStatiscPresenter.attachView(userTaskStatiscView);
        // Starts the load chain. Every presenter used by the chain must already have its view
        // attached, which the lines above ensure.
        userTaskStatiscPresenter.scoreUndetermined();

        // Stays visible until setNewData dismisses it at the end of the chain.
        progressDialog.show();

        swipeDownView.setOnRefreshListener(this);
        setImageHeight();
        initAppbar();

    }

    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative while it
                // collapses. Pull-to-refresh is therefore only possible with the header fully
                // shown, so a downward swipe in the list expands the bar first.
                if (verticalOffset >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
            }
        });
        //允许直接拖动 AppBarLayout
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        // With no behavior on the layout params, the drag callback is skipped and the default drag
        // rules apply.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            // Returning true lets the user drag the app bar itself, not only scroll it through the
            // list.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }


    /**
     * Sizes the header to a 164:375 ratio of the screen width. Integer arithmetic truncates: a
     * 1080 px screen gives 164 * 1080 / 375 = 472 px.
     */
    private void setImageHeight() {

        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llTopBg
                    .getLayoutParams();
            int screenWidth = DensityUtil.getScreenWidth(this);
            layoutParams.height = 164 * screenWidth / 375;
            llTopBg.setLayoutParams(layoutParams);
            // Adds status bar padding to the app bar so the header content starts below the status
            // bar.
            StatusBarUtil.setPadding(TaskCenterActivity.this, appbar);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's view tree.
        ButterKnife.bind(this);
    }

    private void initAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.item_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each list row starts its animation 10% of the animation duration after the previous row.
        controller.setDelay(0.1f);
        myRecyclerView.setLayoutAnimation(controller);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when init() never ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Pairs with the registration in init().
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_my_score, R.id.tv_score, R.id.tv_to_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Opens the point introduction page, built from the shared web base address plus
                // "integral.html".
                WebViewActivity.start(this, Constant.webUnbind + "integral.html", "积分介绍");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                        "TaskCenterActivity", "A-50-E0006");
                break;
            case R.id.tv_my_score:
            // The score figure and the score label both open the point record screen.
            case R.id.tv_score:
                ScoreRecordActivity.start(this);
                break;
            case R.id.tv_to_score:
                StudyScoreActivity.start(this);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                        "TaskCenterActivity", "A-50-E0005");
                break;
        }
    }

    /**
     * Because the subscription is sticky, a sign-in message posted before this screen registered
     * is delivered as soon as init() registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.QIAN_DAO_CLICK) {
            // While the screen is hidden the message is neither handled nor removed.
            if (!isActivityVisible) {
                return;
            }
            // Removed before handling so the same message is not delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            // Users who are not logged in are sent to login, and no sign-in request is made.
            if (!SPUtils.getIsLogin()) {
                LoginMainActivity.start(this);
            } else {
                everydaySignInfoPresenter.everydaySign();
            }
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                    "TaskCenterActivity", "A-50-E0004");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    @Override
    public void onRefresh() {
        // The spinner stops immediately; the list updates later, when the chain reaches
        // setNewData.
        swipeDownView.setRefreshing(false);
        userTaskStatiscPresenter.scoreUndetermined();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
        // The first resume is skipped because init() has already started a load. Once a list has
        // been shown, every return to the screen reloads after 1000 ms unless the activity is
        // finishing.
        if (!firstInit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TaskCenterActivity.this.isFinishing()) {
                        onRefresh();
                    }
                }
            }, 1000);
        }
    }

    /**
     * 标题栏切换为深色文字
     */
    private void setBlackTitle() {
        // Does nothing when dark text is already applied.
        if (isWhite) {
            mImmersionBar.statusBarDarkFont(true, 1f).init();
            ivBack.setImageResource(R.mipmap.btn_back);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.cateTextColor));
            tvNext.setTextColor(ContextCompat.getColor(this, R.color.cateTextColor));
            isWhite = false;
            toolbar.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 标题栏切换为白色文字
     */
    private void setWhiteTitle() {
        // Does nothing when white text is already applied.
        if (!isWhite) {
            mImmersionBar.statusBarDarkFont(false).init();
            toolbar.setBackgroundColor(Color.WHITE);
            ivBack.setImageResource(R.mipmap.white_back);
            tvTitle.setTextColor(Color.WHITE);
            tvNext.setTextColor(Color.WHITE);
            isWhite = true;
        }
    }

    /**
     * Receives the list built by initData, the end of every load chain.
     */
    private void setNewData(List<MultipleItem> multipleItemsNew) {
        // The finishing check avoids touching the dialog while the activity is closing.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (firstInit) {
            initAnim();
        }
        firstInit = false;
        // The adapter is created once; later loads replace its data in place.
        if (adapter == null) {
            adapter = new TaskCenterAdapter(multipleItemsNew);
            myRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(multipleItemsNew);
        }
    }

}
