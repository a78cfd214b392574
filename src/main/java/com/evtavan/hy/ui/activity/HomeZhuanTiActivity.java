/*
 * Shows one topic's courses in a two-column grid, reading the topic id from the launching intent
 * and asking ZhuanTiCourseListPresenter for page 1 of 20. The courseListView callbacks append each
 * returned page to mList and refresh the adapter. They set the poster and title once and switch
 * the footer text between load-more and load-end. Scrolling the SmartScrollView to its bottom asks
 * for the next page. The scroll handler and the callbacks share mPageIndex, totalPage and
 * isLoading, and isLoading keeps a second request from starting while one is still pending.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeRecommendCoursesAdapter2;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.ZhuanTiCourseListPresenter;
import com.evtavan.hy.core.course.view.ZhuanTiCourseListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.SmartScrollView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeZhuanTiActivity extends BaseStatus2Activity implements SmartScrollView.ISmartScrollChangedListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.load_more_desc)
    TextView loadMoreDesc;
    @BindView(R.id.iv_poster)
    ImageView ivPost;
    @BindView(R.id.scroll_view)
    SmartScrollView mScrollView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    /**
     * Accumulates every page received, and the adapter is built on this same list.
     */
    private List<RecommendCourseResponse.Course> mList = new ArrayList<>();
    private ZhuanTiCourseListPresenter zhuanTiCourseListPresenter;
    private HomeRecommendCoursesAdapter2 homeCoursesAdapter;

    private String mTopicId;
    /**
     * One-based index of the next page to request; it advances only on a non-null successful
     * response.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 20;
    private boolean isLoading = false;
    /**
     * Stays 0 until the first non-null success sets it, so it also marks whether the poster has
     * been shown yet.
     */
    private int totalPage = 0;

    /**
     * Every callback path clears isLoading so a later scroll can request again. Failures leave
     * mPageIndex unchanged, so the retry asks for the same page.
     */
    ZhuanTiCourseListView courseListView = new ZhuanTiCourseListView() {

        @Override
        public void emptyData() {
            isLoading = false;
            UIUtils.showToast("空数据");
        }

        @Override
        public void getCourseListFailed(String msg) {
            isLoading = false;
            if (!TextUtils.isEmpty(msg)) {
                UIUtils.showToast(msg);
            }
        }

        @Override
        public void getCourseListSuccess(RecommendCourseResponse.RecommendCourse recommendCourse) {
            if (recommendCourse != null){
                // The poster and title are filled only while totalPage is still 0. If the server
                // reports zero items, totalPage stays 0 and they are set again on the next
                // response.
                if (totalPage==0 && !TextUtils.isEmpty(recommendCourse.getPoster())){
                    PicassoHelp.initBannerImage(recommendCourse.getPoster(), ivPost, 5);
                    tvTitle.setText(recommendCourse.getTopicTitle());
                }
                List<RecommendCourseResponse.Course> list = recommendCourse.getCourseList();
                // Ceiling division: 45 items gives 45 / 20 + 1 = 3 pages, 40 items gives exactly
                // 2, and 0 items gives 0.
                if (recommendCourse.getTotalItem()%PAGE_SIZE==0){
                    totalPage = recommendCourse.getTotalItem()/PAGE_SIZE;
                }else {
                    totalPage = recommendCourse.getTotalItem()/PAGE_SIZE +1;
                }
                // Only a single page hides the footer; a totalPage of 0 still shows the load-more
                // text.
                if (totalPage==1){
                    loadMoreDesc.setVisibility(View.GONE);
                }else {
                    loadMoreDesc.setVisibility(View.VISIBLE);
                    loadMoreDesc.setText("上拉加载更多");
                }
                // An empty first page shows the DATA status view, while an empty later page just
                // switches the footer to the end text.
                if (list == null || list.size() == 0) {
                    if (mPageIndex == 1) {
                        showStatusView(LoadEnum.DATA);
                    } else {
                        loadMoreDesc.setText(getResources().getString(R.string.brvah_load_end));
                    }
                    isLoading = false;
                } else {
                    // A blank type falls back to getCourseType and a blank name to getTitle before
                    // the items join mList.
                    for (RecommendCourseResponse.Course course : list){
                        if (TextUtils.isEmpty(course.getType())){
                            course.setType(course.getCourseType());
                        }
                        if (TextUtils.isEmpty(course.getCourseName())){
                            course.setCourseName(course.getTitle());
                        }
                    }
                    mList.addAll(list);
                    initAdapter();
                }
                // The index also advances after an empty page. With totalPage 3, mPageIndex
                // becomes 4 after the third page and the footer shows the end text.
                mPageIndex++;
                if (mPageIndex > totalPage) {
                    loadMoreDesc.setText(getResources().getString(R.string.brvah_load_end));
                }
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

    /**
     * The first call creates the adapter and its click handler. Later calls pass the same mList,
     * which already holds the appended page, to setNewData.
     */
    private void initAdapter() {
        if (homeCoursesAdapter == null) {
            homeCoursesAdapter = new HomeRecommendCoursesAdapter2(HomeZhuanTiActivity.this, mList);
            homeCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The course is taken from the adapter's data at the tapped position, which is
                    // mList.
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

    /**
     * The topic id goes under the topic_id extra, which init reads back.
     */
    public static void start(Context context, String topicId){
        Intent intent = new Intent();
        intent.putExtra("topic_id", topicId);
        intent.setClass(context, HomeZhuanTiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields through HomeZhuanTiActivity_ViewBinding, which throws if a
        // required view id is missing.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuan_ti;
    }

    @Override
    public void init() {
        mTopicId = getIntent().getStringExtra("topic_id");
        zhuanTiCourseListPresenter = new ZhuanTiCourseListPresenter(this);
        // The view must be attached before the first getCourseList call so the response reaches
        // courseListView.
        zhuanTiCourseListPresenter.attachView(courseListView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPost.getLayoutParams();
        // poster height is 0.35 of the screen width minus the dp30 margins
        params.height = (int) ((ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp30)) * 0.35);
        // With a 1080 px screen and dp30 resolving to 90 px, the height is (1080 - 90) * 0.35 =
        // 346.5, truncated to 346 px.
        ivPost.setLayoutParams(params);

        // This first request does not set isLoading.
        zhuanTiCourseListPresenter.getCourseList(mTopicId, mPageIndex, PAGE_SIZE);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mScrollView.setScanScrollChangedListener(this);
    }

    @Override
    public void onScrolledToTop() {
    }

    @Override
    public void onScrolledToBottom() {
        System.out.println("xxxxxxxxxx onScrolledToBottom");
        // A bottom reached while a page is still loading is ignored.
        if (isLoading){
            return;
        }
        // The totalPage > 1 test also blocks paging before the first response (0) and for
        // single-page topics. The mPageIndex test stops requests once every page has arrived.
        if (totalPage > 1 && mPageIndex <= totalPage) {
            isLoading = true;
            zhuanTiCourseListPresenter.getCourseList(mTopicId, mPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onReloadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        // Only the back icon acts here; taps on tv_next fall through with no effect.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
