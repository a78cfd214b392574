/*
 * Both callbacks carry curSortId and isLoadMore, letting the receiver match a bean or ViewType to
 * its sort and load step.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeMiaoShaCourseListView extends BaseView{

    void success(HomeMiaoCourseListBean bean, int curSortId, boolean isLoadMore);
    void failed(ViewType type, int curSortId, boolean isLoadMore);
}
