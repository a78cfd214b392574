/*
 * Result callbacks for one request: success delivers an ExchangeCourseList, failure delivers only
 * a message string.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.ExchangeCourseList;
import com.evtavan.hy.mvp.BaseView;

public interface ExchangeCourseListView extends BaseView{
    void Success(ExchangeCourseList list);
    void Failed(String msg);
}
