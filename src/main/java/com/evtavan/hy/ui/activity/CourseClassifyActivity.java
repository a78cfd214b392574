/*
 * Runs a course category screen that fetches the category list and the hot recommended categories
 * through two presenters once the layout is ready. A successful category reply is parsed with Gson
 * into `list`. A locally built interest category is put in front of that list and marked selected,
 * and the list is handed to `course_cv`, where picking a category opens `NewAllCoursesActivity`.
 * Hot categories, when there are at least six, replace the search hint with a rotating marquee of
 * paired names. Only the category request drives the loading, network-error and system-error
 * status views. Later resumes refresh the front interest entry for logged-in users.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.category.presenter.QueryInterentPresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.core.main.presenter.QueryHotRecommendPresenter;
import com.evtavan.hy.core.main.view.HotReccomendCateView;
import com.evtavan.hy.customview.CourseClassifyView;
import com.evtavan.hy.customview.CourseFilterClassifyView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.Category;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课程分类Activity
 * 介绍:1.获取课程分类数据并展示
 * 2.点击搜索框跳转搜索页
 * 3.消息跳转会话
 */
public class CourseClassifyActivity extends BaseStatus2Activity {


    /**
     * Static hint in the search bar, hidden once the marquee of hot categories is shown.
     */
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.course_cv)
    CourseClassifyView course_cv;

    /**
     * Null until the first successful category reply. After that, index 0 is always the interest
     * category added locally, followed by the server categories, and `onResume` relies on this
     * layout.
     */
    public List<Category> list;
    private QueryInterentPresenter mQueryInterentPresenter;
    private QueryHotRecommendPresenter queryHotRecommendPresenter;

    /**
     * Only `ll_search` and `iv_back` are bound to this handler. A search tap records an app count
     * and an analytics click event around the start of the search screen.
     */
    @OnClick({R.id.ll_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                CountUtils.addAppCount(this, AppCountEnum.C10003,
                        "postion", "全部类目");
                startActivity(new Intent(this, SearchCourseActivity.class));
                TanZhouAppDataAPI.sharedInstance(mContext).
                        trackEvent(EventType.CLICK, "CourseClassifyActivity",
                                "A-16-E0010");
                break;
            case R.id.iv_message:
                if (!SPUtils.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginMainActivity.class));
                    return;
                }
              SessionActivity.start(this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @BindView(R.id.top_bar)
    LinearLayout mainTopBar;
    /**
     * Receives the results of `mQueryInterentPresenter.getCate()`. The cache callbacks are empty,
     * so only a network reply changes the screen.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void queryCateSuccess(JSONObject result) {
            try {
                // Expects the reply shape `data.categorys` as a JSON array. A missing key, a type
                // mismatch or a Gson failure throws, and the catch below turns that into the
                // system-error view.
                JSONObject data = result.getJSONObject("data");
                String cates = data.getJSONArray("categorys").toString();
                Gson gson = new Gson();
                list = gson.fromJson(cates, new TypeToken<ArrayList<Category>>() {
                }.getType());
                // With N server categories the list becomes N + 1 items, and the interest entry
                // starts out selected.
                list.add(0,TempData.getMyIntrestCategory());
                list.get(0).setClick(true);
                // The selection listener is attached before the data is set, so the view already
                // has it when it first draws the categories.
                setFilterClickListener();
                course_cv.setDataSource(list);
                hideStatusView();
            }catch (Exception e){
                e.printStackTrace();
                showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryCateFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void readCacheSusccess(JSONObject result) {

        }

        @Override
        public void readCacheFaild() {

        }
    };

    /**
     * A failed hot-category request is ignored, which leaves the search hint in place.
     */
    private HotReccomendCateView hotReccomendCateView = new HotReccomendCateView() {
        @Override
        public void success(List<HotRecommendCateResponse.CateSimpleBean> data) {
            initMarqueeView(data);
        }

        @Override
        public void failed(String msg, String taskId) {

        }
    };

    /**
     * Stays false through the first `onResume` that follows `init`, so that resume does not
     * rebuild the list the request is still loading.
     */
    private boolean isActivityInited = false;

    private void initMarqueeView(List<HotRecommendCateResponse.CateSimpleBean> list) {
        // Fewer than six hot names, or none at all, hides the marquee and keeps the static hint.
        if (list == null || list.size() < 6) {
            marqueeView.setVisibility(View.GONE);
            return;
        }
        final ArrayList<String> allInfos = new ArrayList<>();
        final List<String> hotRecommendCates = new ArrayList<>();
        searchHint.setVisibility(View.GONE);
        marqueeView.setVisibility(View.VISIBLE);
        // 点击滚动项跳转搜索页
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                SearchCourseActivity.start(mContext, hotRecommendCates.get(marqueeView.getPosition()),allInfos);
            }
        });
        hotRecommendCates.clear();
        List<String> info = new ArrayList<>();
        // Names are paired two per row and an odd last name is dropped. For example, seven names a
        // to g give the rows "a | b", "c | d" and "e | f", with hotRecommendCates [a, c, e] and
        // allInfos [a, b, c, d, e, f].
        for (int i = 0; i < list.size(); i = i + 2) {
            // 两个一组，落单的最后一个跳过
            if (i + 1 < list.size()) {
                String item = "" + list.get(i).getName() +
                        " | " + list.get(i + 1).getName();
                String cycleId = list.get(i).getName();
                info.add(item);
                hotRecommendCates.add(cycleId);
                allInfos.add(list.get(i).getName());
                allInfos.add(list.get(i+1).getName());
            }
        }
        marqueeView.startWithList(info,R.anim.anim_bottom_in,R.anim.anim_top_out);
    }

    /**
     * A chosen category opens the course list with that category's id and an empty second search
     * value.
     */
    private void setFilterClickListener() {
        course_cv.setOnFilterSelectionListener(new CourseFilterClassifyView.OnFilterSelectionListener() {

            @Override
            public void selectItem(Category category) {
                CourseFilterSearchParams courseFilterSearchParams = new CourseFilterSearchParams(category.getId(), "");
                NewAllCoursesActivity.start(mContext, courseFilterSearchParams);
            }
        });
    }


    /**
     * Convenience launcher that needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CourseClassifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_classify;
    }


    /**
     * `course_cv` gets its activity reference before any data arrives, and each presenter gets its
     * view before its request is sent. The loading view is shown first, then both requests run in
     * parallel.
     */
    @Override
    public void init() {
        course_cv.setmActivity(this);
        mQueryInterentPresenter = new QueryInterentPresenter(mContext);
        mQueryInterentPresenter.attachView(mQueryCateView);
        queryHotRecommendPresenter = new QueryHotRecommendPresenter(mContext);
        queryHotRecommendPresenter.attachView(hotReccomendCateView);

        showStatusView(LoadEnum.LOADING);
        mQueryInterentPresenter.getCate();
        queryHotRecommendPresenter.getRecommendCategory();
    }

    /**
     * A reload repeats only the category request. The marquee keeps whatever hot categories it
     * already has.
     */
    @Override
    public void onReloadData() {
        showStatusView(LoadEnum.LOADING);
        mQueryInterentPresenter.getCate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This applies on resumes after the first, when logged in and when categories beyond the
        // interest entry exist. It runs only if the interest entry is still selected. In that case
        // the entry is replaced by a fresh copy from `TempData`, with the selected state carried
        // over, and the view is rebound.
        if (isActivityInited && SPUtils.getIsLogin()) {
            if (list!=null && list.size()>1) {
                boolean isClick = list.get(0).isClick();
                if (isClick) {
                    list.remove(0);
                    list.add(0, TempData.getMyIntrestCategory());
                    list.get(0).setClick(isClick);
                    course_cv.setDataSource(list);
                }
            }
        }
        isActivityInited = true;
    }

}
