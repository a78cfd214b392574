/*
 * Success gives a list of SearchMyInterestSubCourseResponse.Result entries; failure gives the
 * status and message strings instead of a ViewType.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface SearchMyInterestCourseView extends BaseView{
    void success(List<SearchMyInterestSubCourseResponse.Result> result);
    void failed(String status,String message);
}
