/*
 * Result callbacks: success passes the response's DataBean, failure passes both an error code and
 * a message.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.response.EveryDaySignResponse;
import com.evtavan.hy.mvp.BaseView;

public interface EverydaySignView extends BaseView {

    void Success(EveryDaySignResponse.DataBean data);
    void Failed(String code,String msg);
}
