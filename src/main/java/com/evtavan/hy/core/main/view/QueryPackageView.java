/*
 * Same shape as HomeCatelogView: a HomeMiaoShaCateBean on success and a ViewType on failure.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeMiaoShaCateBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryPackageView extends BaseView{

    void success(HomeMiaoShaCateBean bean);
    void failed(ViewType type);
}
