/*
 * Receives a list of CateSimpleBean entries on success, or status and message strings on failure.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface HotReccomendCateView extends BaseView{
    void success(List<HotRecommendCateResponse.CateSimpleBean> result);
    void failed(String status,String message);
}
