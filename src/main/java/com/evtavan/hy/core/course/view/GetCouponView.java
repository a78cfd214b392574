/*
 * Callback contract with a success that carries no data and a failure that carries a status and
 * message.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;

public interface GetCouponView extends BaseView {

    void Success();

    void Failed(String status, String msg);

}
