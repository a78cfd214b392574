/*
 * Declares two success-only callbacks, one delivering a LiveDetailCoursePopItem and the other a
 * LiveChainActionItem; no failure callback is declared.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.module.LiveChainActionItem;
import com.evtavan.hy.api.module.LiveDetailCoursePopItem;
import com.evtavan.hy.mvp.BaseView;

public interface LivingBackDialogiView extends BaseView {

    //直播弹窗课程信息
    void getLivingCourseSuccess(LiveDetailCoursePopItem item);

    //直播弹窗课程接龙
    void getLivingDialogSuccess(LiveChainActionItem item);
}
