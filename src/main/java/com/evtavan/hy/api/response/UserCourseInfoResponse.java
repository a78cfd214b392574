/*
 * Carries one AllCourseModel as data alongside what BaseResponse holds, exposed through a plain
 * getter and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AllCourseModel;

public class UserCourseInfoResponse extends BaseResponse {
    private AllCourseModel data;

    public AllCourseModel getData() {
        return data;
    }

    public void setData(AllCourseModel data) {
        this.data = data;
    }
}
