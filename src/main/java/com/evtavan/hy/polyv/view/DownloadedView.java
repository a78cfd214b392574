/*
 * Callbacks a view receives when loading the downloaded list succeeds or fails.
 */
package com.evtavan.hy.polyv.view;

import com.evtavan.hy.mvp.BaseView;

public interface DownloadedView extends BaseView {
    void getDownloadedListSuccess();

    void getDownloadedListfailded();
}
