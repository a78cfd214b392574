/*
 * Callback contract a view implements to receive a page of collected courses with its page count,
 * and the outcome of removing a collection entry.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CollectionCourseListView extends BaseView {

    void getCollectionCoursesSuccess(List<CollectionCourseListResponse.CollectionItem> dataList,int pageCount);
    void getCollectionCoursesFaild(int status,String msg);
    void removeCollectionSuccess(String msg);
    void removeCollectionFaild(int status,String msg);
}
