/*
 * Callbacks for a list of RiLiCourseItem entries without paging, reporting empty data, server
 * failure messages, network errors and system errors.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.module.RiLiCourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserRiLiCourseView extends BaseView {
    void emptyData();
    void getUserCourseSuccess(List<RiLiCourseItem> list);
    void getUserCourseFaild(String msg);
    void netError();
    void systemError();
}
