/*
 * Callback contract for fetching payment info, delivering a result string with its JSON payload,
 * or an error code and message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;

import org.json.JSONObject;

public interface GetJuHePayrInfoView extends BaseView{
   void getJuHePayInfoSuccess(String payResult,JSONObject jsonObject);
   void getJuHePayInfoFailed(String errorCode,String msg);
}
