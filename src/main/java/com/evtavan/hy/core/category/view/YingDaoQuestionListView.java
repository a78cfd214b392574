/*
 * Receives the guide page's answer details and question list from YingDaoQuestionListPresenter.
 * That presenter calls the fail methods with -2 and a short message.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.api.response.YinTiMuBean;
import com.evtavan.hy.api.response.YingDaoLastQuestionDescResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface YingDaoQuestionListView extends BaseView {

    void onQuestLastDescSuccess(List<YingDaoLastQuestionDescResponse.LastQuestionDescBean> data);
    void onQuestLastDescFail(int what, String obj);

    void onQuestListSuccess(List<YinTiMuBean> data);
    void onQuestListFail(int what, String obj);
}
