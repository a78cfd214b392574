/*
 * Callbacks that hand back status, page and a version number on both success and failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface GetStudyView extends BaseView {
    void GetStudySuccess(int status,int page,int verson);
    void GetStudyFailed(int status,int page,int version);
}
