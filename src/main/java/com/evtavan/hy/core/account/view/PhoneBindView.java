/*
 * View contract receiving an AccountCountInfo on a successful phone-bind query, or a failure
 * message.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.api.module.AccountCountInfo;
import com.evtavan.hy.mvp.BaseView;

public interface PhoneBindView extends BaseView {

	void queryPhoneBindSuccess(AccountCountInfo accountCountInfo);

	void queryPhoneBindFaild(String msg);
}
