/*
 * Callback contract for an authorization check that reports a boolean result or a ViewType
 * failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface UniversityCooperationView extends BaseView {

    void checkAuthSuccess(boolean data);

    void checkAuthFailed(ViewType hyException);

}
