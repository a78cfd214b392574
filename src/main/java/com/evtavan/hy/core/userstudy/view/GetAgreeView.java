/*
 * Lets a presenter show or hide something on the implementing view.
 */
package com.evtavan.hy.core.userstudy.view;

import com.evtavan.hy.mvp.BaseView;

public interface GetAgreeView extends BaseView {
    void show();

    void hide();
}
