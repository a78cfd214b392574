/*
 * Reports a home center load: success hands over a list of HomeCenterInfoResponse.liveListItem
 * entries, and failure hands over a ViewType.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface HomeCenterInfoView extends BaseView{
    /**
     * 成功
     * @param courseBean
     */
    void success(List<HomeCenterInfoResponse.liveListItem> courseBean);

    /**
     * 失败
     * @param type
     */
    void failed(ViewType type);
}
