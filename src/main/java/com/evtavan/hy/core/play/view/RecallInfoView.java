/*
 * Delivers a fetched RecallInfo on success, or a message string on failure.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.RecallInfo;

public interface RecallInfoView extends BaseView {

   void getRecallInfoSuccess(RecallInfo recallInfo);
   void getRecallInfoFailed(String message);
}
