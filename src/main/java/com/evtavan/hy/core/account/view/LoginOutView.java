/*
 * A view contract extending BaseView with one no-argument loginOut callback.
 */
package com.evtavan.hy.core.account.view;

import com.evtavan.hy.mvp.BaseView;

public interface LoginOutView extends BaseView {
	void loginOut();
}
