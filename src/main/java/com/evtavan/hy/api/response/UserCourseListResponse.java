/*
 * Wraps one UserCourseListData object as its data on top of BaseResponse, read and written through
 * a plain getter and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.UserCourseListData;

public class UserCourseListResponse extends BaseResponse {

    private UserCourseListData data;

    public UserCourseListData getData() {
        return data;
    }

    public void setData(UserCourseListData data) {
        this.data = data;
    }
}
