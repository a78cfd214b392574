/*
 * Result callbacks for one request: a CourseIntegralInfo on success or a message string on
 * failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.mvp.BaseView;

public interface CourseIntegralView extends BaseView {
    void Success(CourseIntegralInfo info);
    void Failed(String msg);
}
