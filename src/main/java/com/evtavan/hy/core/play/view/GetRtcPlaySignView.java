package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

/**
 * @Description: RTC播放鉴权返回
 */
public interface GetRtcPlaySignView extends BaseView {

    /**
     * 成功
     *
     * @param appId
     * @param channelName
     * @param token
     */
    void getRtcPlaySignSuccess(String appId,String channelName ,String token);

    /**
     * 失败
     *
     * @param errorCode
     * @param errorMessage
     */
    void getRtcPlaySignFail(String errorCode, String errorMessage);
}
