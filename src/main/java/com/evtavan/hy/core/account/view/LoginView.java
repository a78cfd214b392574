/*
 * View contract for login: success with AccountUserNew, failure with channelSn and message, or
 * multiAccount with AccountUser.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.api.module.AccountUser;
import com.evtavan.hy.api.module.AccountUserNew;
import com.evtavan.hy.mvp.BaseView;

public interface LoginView extends BaseView {
	void loginSuccess(AccountUserNew accountUser);

	void loginFailed(String channelSn, String msg);

	void multiAccount(AccountUser accountUser);
}
