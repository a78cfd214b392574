package com.ixlelor.web.event;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.lbs.FqlLbsListener;
import com.ixlelor.lbs.FqlLbsService;
import com.ixlelor.lbs.FqlLocation;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Location through the host app's FqlLbsService; answers {"latitude","longitude","address"}. */
public class GetLbs extends BridgeEvent {
    public GetLbs(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        Class<? extends FqlLbsService> service = FqlPaySDK.getLbsServiceClass();
        if (service == null) {
            reply(CODE_FAIL, "no location service", null);
            return null;
        }
        FqlLbsService.setLbsListener(new FqlLbsListener() {
            @Override
            public void onReceiveLocation(boolean succeed, FqlLocation location) {
                if (!succeed || location == null) {
                    reply(CODE_FAIL, "location failed", null);
                    return;
                }
                try {
                    reply(CODE_OK, "", new JSONObject().put("latitude", location.getLatitude())
                            .put("longitude", location.getLongitude()).put("address", location.getAddress()));
                } catch (Exception e) {
                    reply(CODE_FAIL, e.getMessage(), null);
                }
            }
        });
        FqlLbsService.requestLocation(context(), String.valueOf(System.currentTimeMillis()), service);
        return null;
    }
}
