/*
 * Callbacks for loading study data: success with StudyDataInfo and pageType, plus separate empty,
 * network-error, system-error and code-carrying failure cases.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.StudyDataInfo;
import com.evtavan.hy.mvp.BaseView;

public interface StudyDataInfoView extends BaseView {

    void GetStudySuccess(StudyDataInfo data, int pageType);
    void emptyData();
    void netError();
    void systemError();
    void GetStudyFailed(String code);

}
