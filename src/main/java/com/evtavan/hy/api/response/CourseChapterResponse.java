/*
 * Response whose data is a ClassChapters object, the same payload type ClassChapterResponse uses.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ClassChapters;

public class CourseChapterResponse extends BaseResponse {
    private ClassChapters data;

    public ClassChapters getData() {
        return data;
    }

    public void setData(ClassChapters data) {
        this.data = data;
    }
}
