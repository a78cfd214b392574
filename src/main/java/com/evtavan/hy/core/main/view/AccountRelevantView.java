/*
 * Declares paired success and failure callbacks for three account operations: loading an
 * AccountItem, setting the usual account, and the change-to-login request.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.AccountItem;
import com.evtavan.hy.api.response.AccountChangeLoginReponse;
import com.evtavan.hy.mvp.BaseView;

public interface AccountRelevantView extends BaseView{
    void success(AccountItem accountItem);
    void failed();
    void setUsuallyAccountSuccess();
    void setUsuallyAccountfailed();
    void changeToLoginSuccess(AccountChangeLoginReponse response);
    void changeToLoginfailed();
}
