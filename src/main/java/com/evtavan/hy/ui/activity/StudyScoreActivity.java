/*
 * Shows the user's points balance, a new-user task card, a daily task card and a paged list of
 * courses that can be exchanged for points. Loading runs as a chain: the new-user task reply,
 * whether it succeeds or fails, triggers the daily task request. That reply in turn triggers the
 * course page request, whose handler builds the final item list and passes it to setNewData. The
 * shared pageIndex, courseList and task item fields carry state between those callbacks, and
 * load-more requests and refreshes reuse them. A swipe refresh, a successful sign-in and every
 * resume after the first load restart the chain at page one. App bar scrolling drives the toolbar
 * colours and whether swipe refresh is allowed.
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
 * 我的 积分礼品列表
 */
public class StudyScoreActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.tv_my_score)
    BrandMiddleTextView tvMyScore;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top_bg)
    RelativeLayout llTopBg;
    /**
     * Created in init, reconfigured by the title colour switches, and released in onDestroy.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * True while the toolbar shows white icons on a transparent background, and false after
     * setBlackTitle has run. It lets both colour switches skip work when the state is already
     * correct.
     */
    private boolean isWhite;
    private boolean isStart;
    private boolean isFirstStart;

    /**
     * 打开activity
     *
     * @param context
     */
    public static void start(Context context) {
        // Uses an explicit intent with no extras, so the screen needs no arguments from its
        // caller.
        Intent intent = new Intent();
        intent.setClass(context, StudyScoreActivity.class);
        context.startActivity(intent);
    }

    private ScoreStoreAdapter adapter;
    /**
     * Holds the task cards gathered during the current pass of the loading chain. The course
     * callback falls back to it when it has no courses to show.
     */
    private List<MultipleItem> multipleItems;
    /**
     * Holds the list last handed to the adapter. When a course request fails or returns nothing,
     * the screen keeps this list in preference to the partial task list.
     */
    private List<MultipleItem> newMultipleItemList;
    private UserTaskStatiscPresenter userTaskStatiscPresenter;
    private EverydaySignInfoPresenter everydaySignInfoPresenter;
    private IntegralCountInfoPresenter integralCountInfoPresenter;
    private UserTaskNewPresenter userTaskNewPresenter;
    private UerTaskDailyPresenter uerTaskDailyPresenter;
    private ExchangeCourseListPresenter exchangeCourseListPresenter;
    /**
     * This is the next course page to request. onRefresh resets it to 1, and it only advances
     * after a page arrives while more items remain.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Stays true until setNewData first runs. While it is true, each result triggers the entry
     * animation and the first page keeps its courses inside the ExchangeCourseListItem rather than
     * as separate rows.
     */
    private boolean firstInit = true;
    /**
     * Cleared in onPause and set again in onResume, so a sign-in event arriving while the screen
     * is in the background is ignored.
     */
    private boolean isActivityVisible = true;
    UserTaskStatiscView userTaskStatiscView = new UserTaskStatiscView() {
        @Override
        public void Success(MyTaskInfo info) {
            // A failed request leaves the previously shown balance untouched.
            tvMyScore.setText(String.valueOf(info.getIntegralCurrent()));
        }

        @Override
        public void Failed(String msg) {

        }
    };

    private EverydaySignView everydaySignView = new EverydaySignView() {

        @Override
        public void Failed(String errorCode, String msg) {
            // Only error code 1001 gets a message, and it is the same one shown when the reply
            // says the day is already signed; other failures stay silent.
            if ("1001".equals(errorCode)) {
                Utils.showCustomNormalToast(StudyScoreActivity.this, "您已经签过到了");
            }
        }

        @Override
        public void Success(EveryDaySignResponse.DataBean everydayInfo) {
            if (everydayInfo.isSign()) {
                Utils.showCustomNormalToast(StudyScoreActivity.this, "您已经签过到了");
            } else {
                // Shows the points earned today and this week, then refreshes so the balance and
                // task cards reflect the new sign-in.
                new SignAnimationDialog(StudyScoreActivity.this, everydayInfo.getDayIntegral(), everydayInfo.getWeekIntegral()).show();
                onRefresh();
            }

        }
    };
    private UserTaskNewItem userTaskNewItem;
    private DailyTaskInfoItem dailyTaskInfoItem;
    private ExchangeCourseListItem exchangeCourseListItem;
    UserTaskNewView userTaskNewView = new UserTaskNewView() {
        @Override
        public void Success(UserTaskNewInfo info) {
            // Every refresh starts from here, so the task items and the loaded courses start from
            // new empty lists before the chain rebuilds them.
            multipleItems = new ArrayList<>();
            courseList = new ArrayList<>(16);
            // A missing or empty task list clears the field so the course callback leaves this
            // card out.
            if (info == null || info.getTaskList() == null || info.getTaskList().size() <= 0) {
                userTaskNewItem = null;
            } else {
                userTaskNewItem = new UserTaskNewItem(1, info);
                multipleItems.add(userTaskNewItem);
            }

            // The chain continues whether or not a task card was added, so the daily request
            // always follows.
            uerTaskDailyPresenter.userTaskDaily();
        }

        @Override
        public void Failed(String msg) {
            // On failure the lists are not reset, so the task item and course list from the
            // previous pass stay in place.
            uerTaskDailyPresenter.userTaskDaily();
        }
    };

    UserTaskDailyView userTaskDailyView = new UserTaskDailyView() {
        @Override
        public void Success(DailyTaskInfo info) {
            if (info == null || info.getTaskList() == null || info.getTaskList().size() <= 0) {
                dailyTaskInfoItem = null;
            } else {
                dailyTaskInfoItem = new DailyTaskInfoItem(3, info);
                multipleItems.add(dailyTaskInfoItem);
            }
            // The course request uses the current pageIndex, which is 1 after any refresh.
            exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
        }

        @Override
        public void Failed(String msg) {
            exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
        }
    };
    private List<ExchangeCourseList.CourseListBean> courseList;
    ExchangeCourseListView exchangeCourseListView = new ExchangeCourseListView() {
        @Override
        public void Failed(String msg) {
            // Shows the last displayed list, or this pass's task cards if nothing was displayed
            // yet. It then stops further load-more requests.
            if (firstInit) initAnim();
            setNewData(newMultipleItemList.size() > 0 ? newMultipleItemList : multipleItems);
            adapter.loadMoreEnd(false);
        }

        @Override
        public void Success(ExchangeCourseList exchangeCourseList) {
            List<MultipleItem> items = new ArrayList<MultipleItem>(16);
            List<ExchangeCourseList.CourseListBean> newAddTypeList = exchangeCourseList.getCourseList();
            // The item list is rebuilt from scratch each time, with the task cards first, followed
            // by the courses.
            if (userTaskNewItem != null)
                items.add(userTaskNewItem);//第一条
            if (dailyTaskInfoItem != null)
                items.add(dailyTaskInfoItem);//第二条
            if (newAddTypeList.size() > 0) {//还有兑换课程时
                // Page 1 takes the response's list itself, and later pages append to that same
                // list. courseList therefore holds every course loaded so far, in page order.
                if (pageIndex == 1) {
                    courseList = newAddTypeList;
                } else {
                    courseList.addAll(newAddTypeList);
                }
                if (firstInit) {
                    if (pageIndex == 1) {
                        // On the very first page of the first load, all courses sit inside this
                        // one item.
                        exchangeCourseListItem = new ExchangeCourseListItem(6, courseList);
                        items.add(exchangeCourseListItem);//第三条
                    } else {
                        // On any other load, this item gets an empty list and each accumulated
                        // course becomes its own ExchangeCourseItem. For example, after a refresh
                        // returns 10 courses, the list holds the task cards, an empty list item
                        // and 10 course rows.
                        exchangeCourseListItem = new ExchangeCourseListItem(6, new ArrayList<>());
                        items.add(exchangeCourseListItem);//第三条
                        for (ExchangeCourseList.CourseListBean courseListBean : courseList) {
                            items.add(new ExchangeCourseItem(7, courseListBean));
                        }
                    }
                    initAnim();
                    setNewData(items);
                } else {
                    exchangeCourseListItem = new ExchangeCourseListItem(6, new ArrayList<>());
                    items.add(exchangeCourseListItem);//第三条
                    for (ExchangeCourseList.CourseListBean courseListBean : courseList) {
                        items.add(new ExchangeCourseItem(7, courseListBean));
                    }
                }

                // This runs in both branches, so on a first load the list is handed to setNewData
                // a second time with the same items.
                setNewData(items);
            } else {
                // An empty page changes nothing on screen and keeps the previously shown list.
                if (firstInit) initAnim();
                setNewData(newMultipleItemList.size() > 0 ? newMultipleItemList : multipleItems);
            }


            // Load-more stops when a page comes back empty or the accumulated count reaches
            // getTotalItem. For example, with a total of 25 and a page size of 10, pages 1 and 2
            // advance pageIndex to 2 and then 3, and page 3 brings the count to 25 and ends
            // paging.
            if (exchangeCourseList == null || newAddTypeList.size() == 0 || courseList.size() >= exchangeCourseList.getTotalItem()) {
                // Passes true, which hides the end-of-list footer, when the adapter holds 8 items
                // or fewer.
                adapter.loadMoreEnd(adapter.getItemCount() > 8 ? false : true);
            } else {//有
                pageIndex++;
                adapter.loadMoreComplete();
            }
        }
    };
    int i = 0;

    /**
     * Each row's entry animation starts after 0.2 of the animation's length per preceding row, in
     * list order. It is installed only before the first data set.
     */
    private void initAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.item_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        myRecyclerView.setLayoutAnimation(controller);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void init() {
        // Both lists start empty so the course callbacks can read their sizes before any data
        // arrives.
        multipleItems = new ArrayList<>();
        newMultipleItemList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        setImageHeight();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.transparent).titleBar(R.id.toolbar).init();
        initAppbar();
        courseList = new ArrayList<>(16);
        swipeDownView.setOnRefreshListener(this);
        // The dialog stays up until setNewData dismisses it on the first result or failure of the
        // course request.
        progressDialog.show();
        //我的积分
        userTaskStatiscPresenter = new UserTaskStatiscPresenter(this);
        userTaskStatiscPresenter.attachView(userTaskStatiscView);
        userTaskStatiscPresenter.scoreUndetermined();
        //签到
        everydaySignInfoPresenter = new EverydaySignInfoPresenter(this);
        everydaySignInfoPresenter.attachView(everydaySignView);
        //新手任务
        userTaskNewPresenter = new UserTaskNewPresenter(this);
        userTaskNewPresenter.attachView(userTaskNewView);
        // This starts the loading chain. The daily task and course requests are issued from its
        // callbacks and are not called directly here.
        userTaskNewPresenter.userTaskNew("2");
        //每日任务
        uerTaskDailyPresenter = new UerTaskDailyPresenter(this);
        uerTaskDailyPresenter.attachView(userTaskDailyView);
        //兑换课程列表
        exchangeCourseListPresenter = new ExchangeCourseListPresenter(this);
        exchangeCourseListPresenter.attachView(exchangeCourseListView);
        // This registration also delivers any sticky sign-in event already posted. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        firstInit = true;
        // analysis
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "StudyScoreActivity", false, "49", "积分福利");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and every bound view field depends on it.
        ButterKnife.bind(this);
    }

    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                //下拉刷新
                if (i >= 0) {
                    // Pull-to-refresh is only enabled while the bar is fully expanded, so a
                    // downward drag in the middle of collapsing scrolls the bar instead of
                    // starting a refresh.
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }


                if (Math.abs(i) == appbar.getTotalScrollRange()) {
                    setBlackTitle();
                } else if (DensityUtil.dip2px(StudyScoreActivity.this, 40) <= (appbar.getTotalScrollRange() - Math.abs(i))) {
                    // For example, with a range of 600px and 40dp equal to 120px, an offset of
                    // -240 gives 240/480 = 0.5, which is a half-faded background with a white
                    // title. An offset of -450 gives 0.9375, which switches the title to black.
                    float scale = (float) Math.abs(i) / (appbar.getTotalScrollRange() - DensityUtil.dip2px(StudyScoreActivity.this, 40));
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(Color.parseColor("#00ffffff"), Color.parseColor("#fbffffff"), scale));
                    if (scale > 0.9) {
                        setBlackTitle();
                    } else {
                        setWhiteTitle();
                    }
                } else {
                    setBlackTitle();
                }

            }
        });

        CoordinatorLayout.LayoutParams appbarLayoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appbarLayoutParams.getBehavior();
        if (behavior != null) {
            // Returning true lets the user drag the app bar itself directly, not only through the
            // list's scrolling.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    private void setBlackTitle() {
        // Without this guard the status bar would be re-initialised on every scroll offset
        // callback. It also sets an opaque white background, replacing any partial fade.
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

    private void setImageHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llTopBg.getLayoutParams();
        int screenWidth = DensityUtil.getScreenWidth(this);
        // The header height is two thirds of the screen width, with the multiplication done first,
        // so a 1080px-wide screen gives 720px.
        layoutParams.height = screenWidth * 2 / 3;
        llTopBg.setLayoutParams(layoutParams);
    }

    private void setNewData(List<MultipleItem> multipleItems) {
        // Skipping the dismiss while finishing avoids touching the dialog of an activity that is
        // being torn down.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        firstInit = false;
        // Keeping this reference lets a later failed or empty course request fall back to what is
        // already displayed.
        newMultipleItemList = multipleItems;
        // The adapter is created once, on the first result. Later calls only swap its data, which
        // keeps the load-more listener in place.
        if (adapter == null) {
            adapter = new ScoreStoreAdapter(multipleItems);
            myRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Requests the page that the last successful course reply advanced pageIndex
                    // to.
                    exchangeCourseListPresenter.exchangeCourse(pageIndex, pageSize);
                }
            }, myRecyclerView);
        } else {
            adapter.setNewData(multipleItems);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event is sticky, so it can also arrive when this screen registers after the event
        // was posted. Events of other types are ignored.
        if (messageEvent.type == EventConstant.QIAN_DAO_CLICK) {
            // While the screen is hidden the event is left on the bus, and no sign-in request is
            // made.
            if (!isActivityVisible) return;
            // The event is removed before it is handled so that it is not replayed to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            if (!SPUtils.getIsLogin()) {
                LoginMainActivity.start(this);
            } else {
                everydaySignInfoPresenter.everydaySign();
            }
            //签到埋点
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "StudyScoreActivity", "A-49-E0004");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    /**
     * Resets paging to page 1, hides the spinner immediately and not when the data arrives, and
     * reloads the balance and the whole task and course chain.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        swipeDownView.setRefreshing(false);
        userTaskStatiscPresenter.scoreUndetermined();
        userTaskNewPresenter.userTaskNew("2");
    }


    @OnClick({R.id.iv_back, R.id.tv_get_score, R.id.tv_score, R.id.iv_my_score, R.id.tv_my_score, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_score:
                //埋点
                TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.CLICK, "StudyScoreActivity", "A-49-E0001");
                TaskCenterActivity.start(this);
                break;
            case R.id.tv_next://积分介绍
                // 埋点
                TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.CLICK, "StudyScoreActivity", "A-49-E0006");
                // Opens a web page about points whose address is built from the shared web base in
                // Constant.
                WebViewActivity.start(this, Constant.webUnbind + "integral.html", "积分介绍");
                break;

            // The icon, label and balance all open the same points record screen.
            case R.id.iv_my_score:
            case R.id.tv_score:
            case R.id.tv_my_score:
                ScoreRecordActivity.start(this);
                // 埋点
                TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.CLICK, "StudyScoreActivity", "A-49-E0007");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
        // The first resume happens before any data is shown, so it is skipped. Every later return
        // to the screen reloads after one second, unless the activity is finishing by then.
        if (!firstInit) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    } else {
                        onRefresh();
                    }
                }
            }, 1000);
        }
    }
}
