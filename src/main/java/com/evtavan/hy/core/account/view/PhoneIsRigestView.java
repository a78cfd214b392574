/*
 * View contract receiving a boolean result through onSuccess, or a message through onFail.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.mvp.BaseView;

public interface PhoneIsRigestView extends BaseView {

	void onSuccess(boolean isRigest);

	void onFail(String msg);


}
