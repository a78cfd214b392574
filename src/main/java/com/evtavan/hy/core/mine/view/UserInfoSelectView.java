/*
 * Callbacks for two requests: fetching a profession list, delivered as UserInfoSelectResponse, and
 * saving user info, delivered as AddGuideUserInfoResponse; both failure callbacks carry no data.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.response.AddGuideUserInfoResponse;
import com.evtavan.hy.api.response.UserInfoSelectResponse;
import com.evtavan.hy.mvp.BaseView;

public interface UserInfoSelectView extends BaseView {

    void getProfessionListSuccess(UserInfoSelectResponse response);

    void getProfessionListFailed();

    void saveUserInfoSuccess(AddGuideUserInfoResponse response);

    void saveUserInfoFailed();

}
