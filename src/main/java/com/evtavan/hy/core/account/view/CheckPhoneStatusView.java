/*
 * A view contract extending BaseView that receives either a failure message or an AccountCountInfo
 * result.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.api.module.AccountCountInfo;
import com.evtavan.hy.mvp.BaseView;

public interface CheckPhoneStatusView extends BaseView {
	void checkPhoneFaild(String msg);

	void multiAccountBind(AccountCountInfo accountCountInfo);
}
