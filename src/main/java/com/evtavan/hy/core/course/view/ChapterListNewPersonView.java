/*
 * Callback contract for a chapter list, delivering ChapterTempItem entries on success or a status
 * and message on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.ChapterINewPersontemResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface ChapterListNewPersonView extends BaseView {
    void getCourseChapterSuccess(List<ChapterINewPersontemResponse.ChapterTempItem> chapterModels);

    void getCourseChapterFailed(String status, String message);
}
