/*
 * Callback contract for a video check with two success overloads: one takes a
 * CourseDirectoryItemInfo and a flag, the other a map of extra values. Failure, system errors and
 * network errors each have their own method.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.mvp.BaseView;

import java.util.Map;

public interface CheckUserVideoItemView extends BaseView {

    void CheckUseVideoSuccess(CheckVid checkVid, CourseDirectoryItemInfo itemInfo, boolean needCheckVideo);

    void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> others);

    void CheckUseVideoFailed(String status, String msg);

    void systemError();

    void netError();
}
