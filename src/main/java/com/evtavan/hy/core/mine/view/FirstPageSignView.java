package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.response.FirstPageSignResponse;
import com.evtavan.hy.mvp.BaseView;

/**
 * First page sign result; only the failure callback passes a message.
 */
public interface FirstPageSignView extends BaseView {
    /**
     * 签到成功
     * @param data 签到数据
     * @param todayIsSign 今天是否签到
     */
    void Success(FirstPageSignResponse.DataBean data,boolean todayIsSign);
    void Failed(String msg);
}
