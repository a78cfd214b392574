/*
 * Response whose data is a list of ChapterInfoItem entries rather than a single object, beside the
 * BaseResponse fields.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ChapterInfoItem;

import java.util.List;

public class CourseChapterListResponse extends BaseResponse {

    private List<ChapterInfoItem> data;

    public List<ChapterInfoItem> getData() {
        return data;
    }

    public void setData(List<ChapterInfoItem> data) {
        this.data = data;
    }
}
