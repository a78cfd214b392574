/*
 * Response whose data is a ClassChapters object, the same payload type CourseChapterResponse
 * carries.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ClassChapters;

public class ClassChapterResponse extends BaseResponse {

    private ClassChapters data;

    public ClassChapters getData() {
        return data;
    }

    public void setData(ClassChapters data) {
        this.data = data;
    }

}
