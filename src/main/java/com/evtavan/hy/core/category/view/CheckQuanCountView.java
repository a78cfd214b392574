/*
 * View callbacks for a count check: success carries the count, and failure carries a ViewType and
 * a message.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface CheckQuanCountView extends BaseView {
    public void checkQuansSuccess(int count);
    public void checkQuansFailed(ViewType viewType, String errorMsg);
}
