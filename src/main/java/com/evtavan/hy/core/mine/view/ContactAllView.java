/*
 * Callbacks for loading and updating combined user info: MyInfoAll on success, an error code and
 * flag on failure, and an update result with message.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.MyInfoAll;
import com.evtavan.hy.mvp.BaseView;

/**
 *  整合的个人信息
 */
public interface ContactAllView extends BaseView {

    void getInfoSuccess(MyInfoAll myInfo);
    void getInfoFailed(String code,boolean isOtherError);
    void updateInfoFinish(boolean isSuccess,String msg);
}
