package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.AliSignAuth;

/**
 * @Description: RTC播放鉴权返回
 */
public interface GetAliRtcSignView extends BaseView {

    /**
     * 成功
     *
     * @param signAuth
     */
    void getRtcPlaySignSuccess(AliSignAuth signAuth);

    /**
     * 失败
     *
     * @param errorCode
     * @param errorMessage
     */
    void getRtcPlaySignFail(String errorCode, String errorMessage);
}
