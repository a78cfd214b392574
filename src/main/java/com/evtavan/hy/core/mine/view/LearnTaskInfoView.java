/*
 * Result callbacks: success delivers the LearnTaskInfo list together with four strings
 * (isComplete, curIntegral, isobtainGiftPackage, completedDescripion); failure delivers a message.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.LearnTaskInfo;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface LearnTaskInfoView extends BaseView {

    void Success(List<LearnTaskInfo> learnTaskInfos,String isComplete,
                 String curIntegral,String isobtainGiftPackage,String completedDescripion);

    void Failed(String msg);

}
