/*
 * bangDan callbacks carry isLoadMore, plus a cateName and ActivityChannelListByIdResponse on
 * success; the high-quality pair passes only its response and fails without arguments.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.mvp.BaseView;

public interface SeptemOperateView extends BaseView {
    void bangDansuccess(ActivityChannelListByIdResponse activityChannelListByIdResponse, boolean isLoadMore,String cateName);
    void bangDanFailed(boolean isLoadMore);
    void highQualityCourseSuccess(HighQualityCoursesResponse highQualityCoursesResponse);
    void highQualityFailed();
}
