/*
 * View for grid icon data with three outcomes: a list, an empty result, or a failure with a
 * ViewType and a message. Each outcome carries the isPaging flag.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.api.module.MineIconEntity;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface QueryMineGridDatasView extends BaseView {

    void queryMineGridDatasSuccess(List<MineIconEntity> mineIconEntityList, boolean isPaging);

    void emptyData(boolean isPaging);

    void QueryMineGridDatasFailed(ViewType viewType, String error, boolean isPaging);

}
