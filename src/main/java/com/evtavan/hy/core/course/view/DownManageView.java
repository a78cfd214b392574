/*
 * Callback contract whose success passes a DownMessageItem together with its position; other
 * methods report failure, network, system or empty results.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.adapter.DownMessageItem;
import com.evtavan.hy.mvp.BaseView;

public interface DownManageView extends BaseView {

    void downManageSuccess(DownMessageItem item, int position);

    void downManageFailed(String msg);

    void netError();

    void systemError();

    void emptyData();
}
