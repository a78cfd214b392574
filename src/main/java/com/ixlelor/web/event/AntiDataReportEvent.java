package com.ixlelor.web.event;

import android.content.Context;

import cn.zenbedex.android.shell.fql.FMAgent;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkClient;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkUtils;
import com.ixlelor.net.RequestTask;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Anti-fraud report {"scene_type","data_type","step_type"}: device and network facts are posted to the SDK server. */
public class AntiDataReportEvent extends BridgeEvent {
    public AntiDataReportEvent(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        Context ctx = context();
        JSONObject report = new JSONObject()
                .put("scene_type", param("scene_type"))
                .put("data_type", param("data_type"))
                .put("step_type", param("step_type"))
                .put("device_id", FqlPaySDK.getDeviceId())
                .put("net_type", NetworkUtils.getNetworkType(ctx))
                .put("fm_token", FMAgent.onEvent(ctx));
        NetworkClient.request(new RequestTask<>(new NetworkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                reply(CODE_OK, "", null);
            }

            @Override
            public void onFailed(NetworkException exception) {
                reply(CODE_FAIL, exception.getMessage(), null);
            }

            @Override
            public boolean callbackOnMainThread() {
                return true;
            }
        }, new Report(report.toString()), JSONObject.class).setAction("anti/report"));
        return null;
    }

    /** Posted body: {"report": "<json>"}. */
    public static final class Report {
        public final String report;

        Report(String report) {
            this.report = report;
        }
    }
}
