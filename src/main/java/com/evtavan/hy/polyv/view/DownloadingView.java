/*
 * Callbacks a view receives when loading the downloading list succeeds or fails.
 */
package com.evtavan.hy.polyv.view;

import com.evtavan.hy.mvp.BaseView;

public interface DownloadingView extends BaseView {
    void getDownloadingListSuccess();
    void getDownloadingListFaild();

}
