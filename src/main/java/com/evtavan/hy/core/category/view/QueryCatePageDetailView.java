/*
 * Receives three results for a category detail page: the main detail, the bottom recommendations
 * and the top live list. Each has its own success method and a failure method that takes an int
 * and a string.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.api.response.HomeCateDetailRecommendResponse;
import com.evtavan.hy.api.response.HomeCateDetailResponse;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface QueryCatePageDetailView extends BaseView {

    void queryCatePageDetailSuccess(HomeCateDetailResponse.DataBean data);
    /**
     * what and obj hold a failure code and a message.
     */
    void queryCatePageDetailFailed(int what, String obj);

    void queryCatePageDetailBottomRecommendSuccess(List<HomeCateDetailRecommendResponse.DataBean> dataBeans);
    void queryCatePageDetailBottomRecommendFailed(int what, String obj);

    void queryCatePageDetailTopLiveSuccess(List<HomeCenterInfoResponse.liveListItem> dataBeans);
    void queryCatePageDetailTopLiveFailed(int what, String obj);

}
