/*
 * Outcome callbacks for collecting a teacher: success, a server failure message, a network error
 * or a system error.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.mvp.BaseView;

public interface UserCollectionTeacherView extends BaseView{
    void collectionTeacherSuccess();
    void collectionTeacherFaild(String msg);
    void netError();
    void systemError();
}
