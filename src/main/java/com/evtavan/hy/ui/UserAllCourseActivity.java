/*
 * Shows the user's course list, filtered by one of three tab types and paged through a presenter.
 * Tab clicks, pull-down, the status view's reload and the adapter's load-more all end in
 * UserAllCoursePresenter.getAllCourseList, using the shared pageIndex, pageSize and type fields.
 * Results come back through the VideoCourseView callback object, which appends to mCourseItemList
 * and moves pageIndex forward. init must run first: it creates the adapter and presenter and
 * attaches the callback before the first getData. Item taps read mCourseItemList by position to
 * open a course detail screen.
 */
package com.evtavan.hy.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerAllCourseAdapter;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.userstudy.presenter.UserAllCoursePresenter;
import com.evtavan.hy.core.userstudy.view.VideoCourseView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserAllCourseActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Threshold for ending load-more: after a same-page response, an accumulated list of fewer
     * than 6 items marks loading as ended. It is separate from pageSize, which is the count
     * requested per page.
     */
    private final static int PAGE_SIZE = 6;
    @BindView(R.id.swipeLayout)
    public PullToUPRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_video)
    TextView tv_select_video;
    @BindView(R.id.tv_select_open)
    TextView tv_select_open;
    @BindView(R.id.tv_select_vip)
    TextView tv_select_vip;
    /**
     * Page number sent on the next request; getData and reloadListData reset it to 1, and only
     * getVideoCourseSuccess advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private List<CourseItem> mCourseItemList = new ArrayList<>();
    private RecyclerAllCourseAdapter recyclerViewCourseAdapter;
    /**
     * Filter sent with every request: the three tabs set it to 1, 2 or 3. It starts at 3 to match
     * the tab that init marks selected.
     */
    private int type =3;

    /**
     * Null until init creates it, so every request path depends on init having run.
     */
    UserAllCoursePresenter userAllCoursePresenter;
    @OnClick({R.id.tv_select_open,
            R.id.tv_select_video,
            R.id.tv_select_vip})
    public  void OnTyleclick(View view){
        // Each branch sets type, marks only the clicked tab selected, gives it the data_blue_sg
        // color and gives the other two youhui_hui.
        switch (view.getId()){
            case R.id.tv_select_open:
                type =1;
                tv_select_open.setSelected(true);
                tv_select_video.setSelected(false);
                tv_select_vip.setSelected(false);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                break;
            case R.id.tv_select_video:
                type =2;
                tv_select_open.setSelected(false);
                tv_select_video.setSelected(true);
                tv_select_vip.setSelected(false);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                break;
            case R.id.tv_select_vip:
                type =3;
                tv_select_open.setSelected(false);
                tv_select_video.setSelected(false);
                tv_select_vip.setSelected(true);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                break;
        }
        // Restarts from page 1 under the new filter, so the login check and loading status of
        // getData apply to every tab change.
        getData();
    }


    /**
     * Callback the presenter reports into, attached in init. Its parameter names shadow the
     * activity's fields, hence the qualified UserAllCourseActivity.this references.
     */
    VideoCourseView videoCourseView =new VideoCourseView(){

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void getVideoCourseFaild(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void getVideoCourseSuccess(List<CourseItem> mCourseItemList, int pageIndex) {
            mSwipeRefreshLayout.stopLoading();
            // Appends the page to the shared list. Only getData and reloadListData clear it, so
            // load-more pages accumulate.
            UserAllCourseActivity.this.mCourseItemList.addAll(mCourseItemList);

            hideStatusView();
            initData(mCourseItemList);

            /**
             * 实现页面的数据和分页功能
             */
            //如果加载的数据为空
            if (UserAllCourseActivity.this.mCourseItemList == null || UserAllCourseActivity.this.mCourseItemList.size() == 0) {
                emptyData();
                return;
            }
            // When the presenter reports the same page index that was requested, pageIndex stays
            // put and the end state comes from the total size. For example, 4 items on page 1
            // gives 4 < 6, so true is passed; 10 items gives false.
            if (pageIndex == UserAllCourseActivity.this.pageIndex) {
                //判断分页修改 isLoadMoreEnd 状态
                recyclerViewCourseAdapter.loadMoreEnd(UserAllCourseActivity.this.mCourseItemList.size() < PAGE_SIZE);
                return;
            }
            //pageIndex+1
            UserAllCourseActivity.this.pageIndex++;
            //loadMore加载完成
            recyclerViewCourseAdapter.loadMoreComplete();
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

    private void initData(List<CourseItem> mCourseItemList) {
    }

    /**
     * Sends a GET to Constant.signupCourse2 with the course id, the stored token, status "1" and
     * terminalType "2". Both callbacks dismiss progressDialog.
     */
    private void cancelApply(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId",courseId );
        params.put("token", SPUtils.getToken());
        params.put("status","1");
        params.put("terminalType", "2");

        OkHttpUtils.get()
                .url(Constant.signupCourse2)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An unknown host is treated as no network and only shows a toast; other
                        // failures also go to LogManager with the request params.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.signupCourse);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            // Status "0" counts as success and reloads the list from page 1;
                            // otherwise the server's msg is shown. Unparsable bodies are reported
                            // with the raw response.
                            if ("0".equals(result.optString("status"))) {
                                reloadListData();
                                UIUtils.showToast("取消成功");
                            } else {
                                UIUtils.showToast(result.optString("msg"));
                            }
                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.signupCourse);
                        }
                    }
                });
    }
    /**
     * Unlike getData, this skips the login check and the LOADING status and hides the status view
     * instead. Pull-down, onRefresh, onReloadData and cancelApply use it.
     */
    private void reloadListData() {
        //刷新页面将已经存在的数据清除 置为初始化状态
        mCourseItemList.clear();
        pageIndex = 1;

        hideStatusView();
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize,type);
    }

    /**
     * Launches this activity from the given Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserAllCourseActivity.class);
        context.startActivity(intent);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_user_all_course;
    }
    /**
     * Entry point for a fresh load. When not logged in it shows the LOGIN status and sends no
     * request; otherwise it clears the list, resets to page 1, shows LOADING and requests.
     */
    public void getData() {
        //刷新页面将已经存在的数据清除 置为初始化状态

        if(!SPUtils.getIsLogin()) {

            showStatusView(LoadEnum.LOGIN);
            return;
        }

        mCourseItemList.clear();
        pageIndex = 1;
        showStatusView(LoadEnum.LOADING);
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize,type);
    }



    @Override
    public void init() {
        setTitle("我报名的课程");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCourseAdapter = new RecyclerAllCourseAdapter(null);
        recyclerViewCourseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(recyclerViewCourseAdapter);

        // Pull-up is off on the layout; further pages come from the adapter's load-more through
        // onLoadMoreRequested.
        mSwipeRefreshLayout.setPullUpEnable(false);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToUPRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                reloadListData();
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the current pageIndex without clearing the list.
                userAllCoursePresenter.getAllCourseList(pageIndex, pageSize,type);
            }
        });

        // The presenter must exist and hold the callback before getData below calls it.
        userAllCoursePresenter=new UserAllCoursePresenter(mContext);
        userAllCoursePresenter.attachView(this.videoCourseView);

        getData();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores taps within 300 ms of the last accepted one.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Guards the position lookup while the list is cleared for a reload.
                if (mCourseItemList.size() == 0) {
                    ToastUtils.showShort("数据异常,请刷新!");
                    return;
                }
                CourseItem courseItem = mCourseItemList.get(position);
                // Class status "1" stops navigation with a toast.
                if (courseItem.getClassStatus().equals("1")) {
                    MyToast.show(mContext, "课程已下架");
                    return;
                }
                courseItem.getTeachingMethod();
                // Records a usage count event, then opens the detail screen with the course id.
                CountUtils.addAppCount(mContext,AppCountEnum.C10022,"type","全部课程");
                CourseInfoActivity.start(mContext, courseItem.getCourseId());
            }
        });
        // Default tab styling, matching the initial type 3.
        tv_select_vip.setSelected(true);
        tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
        tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
        tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));

    }
    /**
     * Shows a one-page overlay guide with the all_course_guide layout under label "guide6"; both
     * change callbacks do nothing.
     */
    public  void initYd() {

        NewbieGuide.with(this)
                .setLabel("guide6")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.all_course_guide))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                }).show();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * recycleradapter加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Asks for the current pageIndex and type; pageIndex moves on only after a successful
        // response for a different page.
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize,type);
    }

    /**
     * SwipeRefreshLayout刷新
     */
    @Override
    public void onRefresh() {
        reloadListData();
    }

    @Override
    public void onReloadData() {
        // The status view's reload action sends logged-out users to the login screen instead of
        // loading.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        }else {
            reloadListData();
        }

    }

    /**
     * Time of the last accepted item tap, compared with FAST_CLICK_DELAY_TIME (300 ms) in the item
     * click handler.
     */
    private long lastClickTime = 0;
    private final static int FAST_CLICK_DELAY_TIME = 300;
}
