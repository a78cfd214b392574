/*
 * Callback contract for a video check. Besides the CheckVid and CourseDirectoryInfo, the success
 * method receives a progress bar, text views, an image view and a layout, so the implementer can
 * update those widgets directly. Failure, system errors and network errors each have their own
 * method.
 */
package com.evtavan.hy.core.course.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryInfo;
import com.evtavan.hy.mvp.BaseView;

public interface CheckUserVideoView extends BaseView {

    void CheckUseVideoSuccess(CheckVid checkVid, ProgressBar progressBar, TextView progress,
                              CourseDirectoryInfo itemInfo, TextView statusTV, ImageView downLoadIV, RelativeLayout itemView, boolean needCheckVideo);

    void CheckUseVideoFailed(String status, String msg);

    void systemError();

    void netError();
}
