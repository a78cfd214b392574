/*
 * Callback contract with a success method that takes no data and a failure method that takes a
 * code and message.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;

public interface CollectDatasView extends BaseView {

    void onSuccess();

    void onFail(String code, String msg);
}
