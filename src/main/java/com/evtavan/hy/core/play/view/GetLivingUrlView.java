package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.mvp.BaseView;

/**
 * @Description: 播放直播  协议返回
 */
public interface GetLivingUrlView extends BaseView {

    /**
     * 成功
     *
     * @param dataBean
     */
    void onGetLivingUrlSuccess(GetLivingUrlResponse.DataBean dataBean, boolean isFirst);


    /**
     * 失败
     *
     * @param errorCode
     * @param errorMessage
     */
    void onGetLivingUrlFailed(String errorCode, String errorMessage);
}
