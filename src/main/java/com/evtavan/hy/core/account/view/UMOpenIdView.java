/*
 * View contract receiving an OpenIdBean on success or a message on failure.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.api.module.OpenIdBean;
import com.evtavan.hy.mvp.BaseView;

public interface UMOpenIdView extends BaseView {

	void getOpenidSuccess(OpenIdBean openIdBean);

	void getOpenIdFaild(String msg);
}
