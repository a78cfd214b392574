/*
 * Shows a two-column grid of recommended courses for the template id in the "rec_id" extra, loaded
 * 20 per page. init asks for page 1. Each successful reply sets the title, works out totalPage
 * from the item total, appends the courses to mList, refreshes the adapter and advances
 * mPageIndex. When the scroll view reports the bottom, the next page is asked for unless isLoading
 * is set or no pages remain. Every callback clears isLoading.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeRecommendCoursesAdapter2;
import com.evtavan.hy.api.module.HomeBottonInfoBean;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.RecommendCourseListPresenter;
import com.evtavan.hy.core.course.view.RecommendCourseListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.SmartScrollView;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页推荐列表
 */
public class HomeRecommendActivity extends BaseStatus2Activity implements SmartScrollView.ISmartScrollChangedListener {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    SmartScrollView mScrollView;
    @BindView(R.id.load_more_desc)
    TextView loadMoreDesc;

    private HomeRecommendCoursesAdapter2 homeCoursesAdapter;
    private String mTemplateId;
    private List<RecommendCourseResponse.Course> mList = new ArrayList<>();
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 20;
    private int totalPage;
    private boolean isLoading = false;
    private RecommendCourseListPresenter recommendCourseListPresenter;

    public static void start(Context context, String templateId) {
        Intent intent = new Intent();
        intent.putExtra("rec_id", templateId);
        intent.setClass(context, HomeRecommendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Also attaches the bean itself under "LISTCOURSE"; its id goes into "rec_id" as in the other
     * overload.
     */
    public static void start(Context context, HomeBottonInfoBean.RecommendCourseBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, HomeRecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LISTCOURSE", bean);
        intent.putExtras(bundle);
        intent.putExtra("rec_id", bean.getId());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        mTemplateId = getIntent().getStringExtra("rec_id");
        recommendCourseListPresenter = new RecommendCourseListPresenter(this);
        recommendCourseListPresenter.attachView(courseListView);
        recommendCourseListPresenter.getCourseList(mTemplateId, mPageIndex, PAGE_SIZE);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mScrollView.setScanScrollChangedListener(this);
    }

    /**
     * The status view's reload action does nothing on this screen.
     */
    @Override
    public void onReloadData() {
    }

    RecommendCourseListView courseListView = new RecommendCourseListView() {
        @Override
        public void emptyData() {
            isLoading = false;
            UIUtils.showToast("空数据");
        }

        @Override
        public void getCourseListFailed(String toast) {
            isLoading = false;
            if (!TextUtils.isEmpty(toast)) {
                UIUtils.showToast(toast);
            }
        }

        @Override
        public void getCourseListSuccess(RecommendCourseResponse.RecommendCourse course) {
            if (course == null) {
                isLoading = false;
                return;
            }
            tvTitle.setText(course.getTemplateName());
            List<RecommendCourseResponse.Course> courseList = course.getCourseList();
            // Ceiling division: 45 items gives 45 / 20 = 2, remainder 5, so 3 pages; 40 items
            // gives exactly 2.
            if (course.getTotalItem() % PAGE_SIZE == 0) {
                totalPage = course.getTotalItem() / PAGE_SIZE;
            } else {
                totalPage = course.getTotalItem() / PAGE_SIZE + 1;
            }
            if (totalPage == 1) {
                loadMoreDesc.setVisibility(View.GONE);
            } else {
                loadMoreDesc.setVisibility(View.VISIBLE);
                loadMoreDesc.setText("上拉加载更多");
            }
            // An empty first page shows the empty status view; an empty later page only changes
            // the footer to the end text.
            if (courseList == null || courseList.size() == 0) {
                if (mPageIndex == 1) {
                    showStatusView(LoadEnum.DATA);
                } else {
                    loadMoreDesc.setText(getResources().getString(R.string.brvah_load_end));
                }
                isLoading = false;
            } else {
                // Pages are appended, and the adapter is always given the whole accumulated list.
                mList.addAll(courseList);
                initAdapter();
            }
            // Advanced even after an empty page. With 3 pages, the reply to page 3 leaves
            // mPageIndex at 4, shows the end text and stops further requests.
            mPageIndex++;
            if (mPageIndex > totalPage) {
                loadMoreDesc.setText(getResources().getString(R.string.brvah_load_end));
            }
            isLoading = false;
        }

        @Override
        public void netError() {
            isLoading = false;
            UIUtils.showToast("网络加载失败,请重试");
        }

        @Override
        public void systemError() {
            isLoading = false;
            UIUtils.showToast("系统异常");
        }
    };

    private void initAdapter() {
        // The adapter and its click handler are created once on the first non-empty page; later
        // pages only reset its data.
        if (homeCoursesAdapter == null) {
            homeCoursesAdapter = new HomeRecommendCoursesAdapter2(this, mList);
            homeCoursesAdapter.setOnItemClickListener(
                    new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The course is read from the adapter's data at the clicked position,
                            // so it matches what is on screen.
                            RecommendCourseResponse.Course course = (RecommendCourseResponse.Course) adapter.getData().get(position);
                            CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "推荐页面");
                            SystemUtil.selectCourse(mContext, course.getTeachingMethod(), course.getId());
                        }
                    });
            mRecyclerView.setAdapter(homeCoursesAdapter);
        } else {
            homeCoursesAdapter.setNewData(mList);
        }
    }

    @Override
    public void onScrolledToBottom() {
        // Scroll events during a request are ignored so the same page is not asked for twice.
        if (isLoading) {
            return;
        }
        // More pages are requested only when there is more than one page and mPageIndex has not
        // passed totalPage.
        if (totalPage > 1 && mPageIndex <= totalPage) {
            isLoading = true;
            recommendCourseListPresenter.getCourseList(mTemplateId, mPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the back button has an action here: it finishes the activity.
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
