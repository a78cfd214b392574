/*
 * Loads a course's base information through GetCourseInfoPresenter while a status layout shows the
 * loading, error or content state. init shows the loading view, creates the presenter, attaches
 * the anonymous callback object and sends the query for mCourseId. The callback then switches the
 * status layout to match the outcome. mQueryCourseBaseInfoView is set by a field initialiser, so
 * it already exists when init attaches it.
 */
package com.evtavan.hy.ui.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyNewFragment;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.ViewType;

public class VideoDetailActivity extends BaseStatus2Activity {

    private static final String  TAG = "VideoDetailActivity";
    @BindView(R.id.fragment_content)
    FrameLayout           frameLayout;
    private String                mCourseId = "4567";
    private CourseBean            mCourseInfo;
    private String                mClassId;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    private VideoCourseBeforeBuyNewFragment mVideoCourseBeforeBuyFragment;
    @Override
    public void init() {
        // Shown before the query starts, so the screen stays covered until a callback replaces
        // this state.
        statusLayout.showStatusView(LoadEnum.LOADING);
        mGetCourseInfoPresenter =
                new GetCourseInfoPresenter(mContext);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        mGetCourseInfoPresenter.queryCourseInfo(mCourseId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_courses_detail;
    }


    @Override
    public void onReloadData() {

    }

    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        @Override
        public void otherMessage(String message) {
            // A plain message from the presenter is shown as a toast and then handled like a
            // system error.
            UIUtils.showToast(message);
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType viewType) {

            // Only SYSTEM_ERROR and NETWORK_ERROR change the status; any other viewType leaves the
            // loading view on screen.
            if (ViewType.SYSTEM_ERROR == viewType) {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            } else if (ViewType.NETWORK_ERROR == viewType) {
                statusLayout.showStatusView(LoadEnum.NET);
            }
        }

        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseBean) {
            mCourseInfo = courseBean;
            statusLayout.hideStatusView();
            getSupportFragmentManager().beginTransaction();
        }
    };
}
