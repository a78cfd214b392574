/*
 * Callback contract that receives a CouseCoupon on success, or a status and message on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.CouseCoupon;
import com.evtavan.hy.mvp.BaseView;

public interface CoureCouponView extends BaseView {

    void Success(CouseCoupon couseCoupon);

    void Failed(String status, String msg);

}
