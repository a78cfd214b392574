/*
 * Callback contract for a course search, delivering a UserVideoListResponse on success or a
 * ViewType on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.UserVideoListResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface SearchCourseView extends BaseView{

    void querySearchCourseSuccess(UserVideoListResponse UserVideoListResponse);

    void querySearchCourseFailed(ViewType hyException);
}
