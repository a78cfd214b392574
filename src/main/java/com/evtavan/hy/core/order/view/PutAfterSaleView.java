/*
 * Callback contract with three overloaded Success methods, taking a course-application response,
 * complaint data, or an id and number pair, plus a Failed that carries no detail.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.module.CompileComplaintData;
import com.evtavan.hy.api.response.QryApplyForCourseResponse;
import com.evtavan.hy.mvp.BaseView;

public interface PutAfterSaleView extends BaseView {
    void Success(QryApplyForCourseResponse response);
    void Success(CompileComplaintData data);
    void Success(String id,String number);
    void Failed();

}
