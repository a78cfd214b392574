/*
 * Callback contract that receives a VodItemBean list through getVodList, plus failure message,
 * network, system and empty-data outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.polyv.bean.VodItemBean;

import java.util.List;

public interface VodListSelectView extends BaseView {

    void getVodList(List<VodItemBean> list);

    void getVodListFailed(String msg);

    void netError();

    void systemError();

    void emptyData();
}
