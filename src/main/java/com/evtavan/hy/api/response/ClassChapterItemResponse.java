/*
 * Response whose data is a ClassCateChapters object, a type taken from the adapter package rather
 * than the module one.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.adapter.ClassCateChapters;

public class ClassChapterItemResponse extends BaseResponse {

    private ClassCateChapters data;

    public ClassCateChapters getData() {
        return data;
    }

    public void setData(ClassCateChapters data) {
        this.data = data;
    }
}
