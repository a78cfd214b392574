/*
 * Callback contract for loading FreeLivingListData, with a failure message and separate
 * network-error and system-error methods.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.FreeLivingListData;
import com.evtavan.hy.mvp.BaseView;

public interface FreeLivingListView extends BaseView {
    void getLivingListSuccess(FreeLivingListData liveVideoList);
    void getLivingListFailed(String message);
    void netError();
    void systemError();
}
