/*
 * Same callback set as StudyDataInfoView except that success carries a StudyDataBean; empty,
 * network, system and coded failures stay separate.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.StudyDataBean;
import com.evtavan.hy.mvp.BaseView;

public interface StudyDataListView extends BaseView  {

    void GetStudySuccess(StudyDataBean data, int pageType);
    void emptyData();
    void netError();
    void systemError();
    void GetStudyFailed(String code);

}
