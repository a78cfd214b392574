/*
 * Fills an existing recommendation section with pages of courses in a swipeable ViewPager and a
 * row of dot indicators. The constructor finds the pager and indicator row inside the given
 * LinearLayout, attaches mCourseRecommendView to a presenter and requests recommendations at once.
 * A successful response is split into pages of four, given to a new pager adapter and drawn as
 * dots. Every callback, success or not, marks the response as returned. Callers use emptyData to
 * learn whether any page exists, and getHeight to read the measured section height after a
 * response.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecommendCoursesViewPageAdapter;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.core.course.presenter.CourseRecommendPresenter;
import com.evtavan.hy.core.course.view.CourseRecommendView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情推荐列表
 */
public class CourseRecommendHelp {
    public static String TAG = "CourseRecommendHelp";
    private int mContentViewHeight = 0;
    private Activity mContext;
    private RecommendCoursesViewPageAdapter mViewPageAdapter;
    private NoScrollViewPagerAutoHeight2 mViewPage;
    private LinearLayout mViewPageIndicate;
    /**
     * One indicator per page, in page order, so an index here matches a pager position.
     */
    private List<View> mInicateViews = new ArrayList<>();
    private LinearLayout mRecommendLayout;
    private String mCourseId;
    /**
     * Set by every presenter callback; until then getHeight reports 0.
     */
    private boolean mListDataHasRet = false;
    /**
     * Each inner list is one pager page of up to four courses.
     */
    private List<List<ResultsBean>> mRecommendCourses = new ArrayList<>();

    private CourseRecommendPresenter mCourseRecommendPresenter;

    public static CourseRecommendHelp newInstance(Activity activity, String courseId, LinearLayout ll) {
        return new CourseRecommendHelp( activity,  courseId,  ll);
    }

    public CourseRecommendHelp(Activity context, String courseId, LinearLayout ll) {
        mCourseId = courseId;
        mContext = context;
        mRecommendLayout = ll;
        // Runs from the constructor, so the request starts as soon as the helper is created; field
        // initializers have already built mCourseRecommendView by then.
        init();
    }

    private void init() {
        mListDataHasRet = false;
        mViewPage = (NoScrollViewPagerAutoHeight2) mRecommendLayout.findViewById(R.id.recommend_vp);
        mViewPageIndicate = (LinearLayout) mRecommendLayout.findViewById(R.id.ll_viewpage_tag);
        mViewPage.setScrollble(true);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d(TAG, "### position = " + position
                        + "   positionOffset =" + positionOffset + " positionOffsetPixels = " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "### position = " + position);
                for (int i = 0; i < mInicateViews.size(); i++) {
                    mInicateViews.get(i).setEnabled(i == position);
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mInicateViews.get(i).getLayoutParams();
                    mLayoutParams.width = (int) (i == position ? mContext.getResources().getDimension(R.dimen.dp8)
                            : mContext.getResources().getDimension(R.dimen.dp4));
                    mInicateViews.get(i).setLayoutParams(mLayoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "### state = " + state);

            }
        });
        mCourseRecommendPresenter = new CourseRecommendPresenter(mContext);
        mCourseRecommendPresenter.attachView(mCourseRecommendView);
        mCourseRecommendPresenter.getCourseRecommend(mCourseId);
    }

    CourseRecommendView mCourseRecommendView = new CourseRecommendView() {
        @Override
        public void getCourseRecommendSuccess(List<ResultsBean> courseRecommends) {
            // Old pages are dropped so a reload rebuilds them from scratch.
            mRecommendCourses.clear();
            int size = 0;
            int index = 0;
            // split the results into pages of four
            while (size < courseRecommends.size()) {
                List<ResultsBean> tmp = new ArrayList<>();
                // Page index takes items index*4 up to but not including (index+1)*4, stopping at
                // the list end. With 10 results the pages hold items 0-3, 4-7 and 8-9, size grows
                // 4, 8, 10 and the loop stops; an empty list makes no pages.
                for (int i = index * 4; i < courseRecommends.size() && i < (index + 1) * 4; i++) {
                    tmp.add(courseRecommends.get(i));
                }
                mRecommendCourses.add(tmp);
                size += tmp.size();
                index++;
            }
            initList();
            mListDataHasRet = true;
        }


        // Failure and empty outcomes build no pages but still mark the response as returned, so
        // getHeight starts measuring.
        @Override
        public void getCourseRecommendFailed(String msg) {
            mListDataHasRet = true;
        }

        @Override
        public void emptyData() {
            mListDataHasRet = true;
        }

        @Override
        public void netError() {
            mListDataHasRet = true;
        }

        @Override
        public void systemError() {
            mListDataHasRet = true;
        }
    };

    private void initList() {
        // A new adapter is created on each success instead of updating the old one, and the pager
        // returns to the first page.
        mViewPageAdapter = new RecommendCoursesViewPageAdapter(mContext, mRecommendCourses);
        mViewPage.setAdapter(mViewPageAdapter);
        mViewPage.setCurrentItem(0);
        mInicateViews.clear();
        mViewPageIndicate.removeAllViews();
        // With zero or one page the indicator row turns invisible but keeps its space; dots are
        // built only for two or more pages.
        if (mRecommendCourses.size() <= 1) {
            mViewPageIndicate.setVisibility(View.INVISIBLE);
        } else {
            mViewPageIndicate.setVisibility(View.VISIBLE);
            for (int i = 0; i < mRecommendCourses.size(); i++) {
                TextView mIndicate = new TextView(mContext);
                mIndicate.setBackgroundResource(R.drawable.bg_detail_viewpage_indicate_selecter);
                mIndicate.setEnabled(i == 0);
                mInicateViews.add(mIndicate);
                mViewPageIndicate.addView(mIndicate);
                // The layout params exist only after addView, which supplies LinearLayout params,
                // so this cast must follow that call.
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mIndicate.getLayoutParams();
                // setMargins takes pixels, so this gap is 8 px rather than a dimension resource.
                mLayoutParams.setMargins(8, 0, 0, 0);
                mLayoutParams.width = (int) (i == 0 ? mContext.getResources().getDimension(R.dimen.dp8)
                        : mContext.getResources().getDimension(R.dimen.dp4));
                mLayoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp4);
                mIndicate.setLayoutParams(mLayoutParams);
            }
        }
    }

    private void hideStatusView() {

    }

    public boolean emptyData() {
        // True before any successful response, and also when the adapter holds no pages.
        return mViewPageAdapter == null || mViewPageAdapter.getCount() == 0;
    }

    public int getHeight() {
        // 0 tells the caller that no response has arrived yet.
        if (!mListDataHasRet) {
            return 0;
        }
        mContentViewHeight = mRecommendLayout.getMeasuredHeight();
        LogUtil.d(TAG, "### mContentViewHeight =" + mContentViewHeight);
        // A measured height of 0 is reported as 1, so a returned but zero-height section stays
        // distinct from the not-yet-returned 0.
        return mContentViewHeight == 0 ? 1 : mContentViewHeight;
    }

    public void reloadListData() {
        // Starts a new request; a success rebuilds the pages, adapter and dots through initList.
        mCourseRecommendPresenter.getCourseRecommend(mCourseId);
    }
}
