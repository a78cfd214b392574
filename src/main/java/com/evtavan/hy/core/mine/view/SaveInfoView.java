/*
 * Save outcome callbacks, each receiving only a type string rather than any result data.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface SaveInfoView extends BaseView {
    void SaveSuccess(String type);
    void SaveFailed(String type);
}
