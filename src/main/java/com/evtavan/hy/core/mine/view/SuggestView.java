/*
 * Two payload-free callbacks reporting whether the request succeeded or failed.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface SuggestView extends BaseView {
    void suggestSuccess();
    void suggestFailed();
}
