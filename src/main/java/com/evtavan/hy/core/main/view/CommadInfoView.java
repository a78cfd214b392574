/*
 * Receives a loaded CommadInfo together with a cateId string, or a ViewType on failure.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.CommadInfo;
import com.renlerio.common.domain.ViewType;

public interface CommadInfoView extends BaseView{
    void success(CommadInfo commadInfo, String cateId);
    void failed(ViewType type);
}
