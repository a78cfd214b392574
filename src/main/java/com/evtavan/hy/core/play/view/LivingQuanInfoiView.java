/*
 * Declares callbacks for fetching a LivingQuanItemBean or a LivingTiMiItemBean, each with a
 * failure variant taking a code and message. It also declares a submission success callback with a
 * code and message; submission has no failure callback.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.module.LivingQuanItemBean;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.mvp.BaseView;

public interface LivingQuanInfoiView  extends BaseView {

    void getLivingQuanFailed(String code,String message);

    void getLivingQuanSuccess(LivingQuanItemBean itemBean);

    void getLivingIngQuanSuccess(LivingTiMiItemBean itemBean);

    void getLivingIngQuanFail(String code,String message);

    void submitQuanrSuccess(String mCode, String msg);
}
