/*
 * Declares callbacks for LivingTiMiItemBean results: a single current item or a history list, each
 * paired with a failure callback taking a code and message. It also declares a boolean check
 * result and the outcome of an answer submission.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

/**
 * @Description: 直播---课堂练习表格
 */
public interface LivingKeTangLianXiView extends BaseView {

    void getLivingIngTiMuSuccess(LivingTiMiItemBean itemBean);

    void getLivingIngTiMuFail(String code,String message);

    void getLivingHistoryTiMusSuccess(List<LivingTiMiItemBean> homeListItemBean);

    void getLivingHistoryTiMusFailed(String code,String message);

    void checkHasTiMus(boolean hasLianXi);

    void submitAnswerSuccess(String aCode, int result);

    void submitAnswerFail(String code, String message);
}
