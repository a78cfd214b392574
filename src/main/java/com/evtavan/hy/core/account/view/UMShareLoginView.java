/*
 * View contract receiving an AccountUser on shortcut-login success or a message on failure.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.api.module.AccountUser;
import com.evtavan.hy.mvp.BaseView;

public interface UMShareLoginView extends BaseView {
	void shortcutLoginSuccess(AccountUser accountUser);

	void shortcutLoginFailded(String msg);
}
