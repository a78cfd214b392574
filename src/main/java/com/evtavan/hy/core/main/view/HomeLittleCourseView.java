/*
 * Delivers a HomeLittleCourseBean on success or a ViewType on failure; no paging flag is passed.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeLittleCourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeLittleCourseView extends BaseView{
    void success(HomeLittleCourseBean bean);
    void failed(ViewType type);
}
