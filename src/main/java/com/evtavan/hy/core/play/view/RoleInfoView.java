/*
 * Declares two no-argument callbacks that report success or failure without any result data.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface RoleInfoView extends BaseView {

    void Success();

    void Failed();
}
