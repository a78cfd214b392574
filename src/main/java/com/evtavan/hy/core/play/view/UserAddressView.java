/*
 * Declares address callbacks: listing yields UserAddressResponse.DataBean items or an error code
 * and message. A handle operation reports an int result code; on failure it also passes two goods
 * name strings.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.response.UserAddressResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserAddressView extends BaseView
{
    void onGetAddressListSuccess(List<UserAddressResponse.DataBean> dataBeans);
    void onGetAddressListFailed(String errorCode, String errorMessage);

    void onHandleAdderssSuccess(int resultCode);

    void onHandleAdderssFailed(int resultCode, String goodsTypesName, String goodsRespBeanName);
}
