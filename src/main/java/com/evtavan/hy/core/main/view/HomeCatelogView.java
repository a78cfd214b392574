/*
 * Delivers a HomeMiaoShaCateBean when the request succeeds, or instead a ViewType when it fails.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeMiaoShaCateBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeCatelogView extends BaseView{

    void success(HomeMiaoShaCateBean bean);
    void failed(ViewType type);
}
