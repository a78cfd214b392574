package com.ixlelor.web.event;

import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.tools.TelephonyUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** The SIM phone number as {"retCode":..,"data":{"phone":..}}. */
public class GetPhoneNum extends BridgeEvent {
    public GetPhoneNum(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        if (!PermissionUtils.hasReadPhoneState(context())) {
            return answer(CODE_FAIL, "no phone permission", null).toString();
        }
        try {
            String phone = TelephonyUtils.getPhoneNumber(context());
            return answer(CODE_OK, "", new JSONObject().put("phone", "null".equals(phone) ? "" : phone)).toString();
        } catch (CustomPermissionException e) {
            return answer(CODE_FAIL, e.getMessage(), null).toString();
        }
    }
}
