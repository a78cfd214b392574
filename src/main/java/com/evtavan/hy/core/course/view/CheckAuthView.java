/*
 * Callback contract for an authorization check. Success carries the vid, current URL, qq and apply
 * count plus four boolean flags, and failure carries a ViewType.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface CheckAuthView extends BaseView {

    void checkAuthSuccess(String vid, String currentUrl, String qq,boolean isShowRecord,String applyCount
            ,boolean isShowLearnLessonBtn,boolean needPlayAd,boolean needPlayRecord);

    void checkAuthFailed(ViewType hyException);
}
