package com.ixlelor.web.event;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayResult;
import com.ixlelor.web.base.WebViewContext;

/** The cashier's outcome {"retCode":..,"retInfo":..,"attach":{..}}: stored as the pay result, then the SDK pages close. */
public class PayResultWithRetCode extends BridgeEvent {
    public PayResultWithRetCode(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        int code = params.optInt("retCode", PayResult.CANCEL);
        String info = params.optString("retInfo", "");
        FqlPaySDK.setPayResult(code, info, params.optJSONObject("attach"), true);
        return null;
    }
}
