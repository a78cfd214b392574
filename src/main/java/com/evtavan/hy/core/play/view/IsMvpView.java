/*
 * Declares one callback that passes a flag telling the view whether to hide sharing.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface IsMvpView extends BaseView {
    void IsHideShare(boolean isHideShare);
}
