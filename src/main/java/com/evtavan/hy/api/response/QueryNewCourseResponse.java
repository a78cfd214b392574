/*
 * Carries one Courses object as data. The getter returns what setData stored, or null.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.Courses;

public class QueryNewCourseResponse extends BaseResponse {

    private Courses data;

    public Courses getData() {
        return data;
    }

    public void setData(Courses data) {
        this.data = data;
    }
}
