/*
 * Callback contract for activity course info: success delivers the DataBean, failure delivers a
 * status and message.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.mvp.BaseView;

public interface ActivityCourseInfoView extends BaseView {

    void getActivityCourseInfoFailed(String status, String msg);

    void getActivityCourseInfoSuccess(ActivityCourseInfoResponse.DataBean dataBean);
}
