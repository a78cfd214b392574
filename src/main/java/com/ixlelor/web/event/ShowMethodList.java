package com.ixlelor.web.event;

import com.ixlelor.web.base.JsBridgeBase;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.JsBridgeApi;

import java.util.Map;

import org.json.JSONObject;

/** Debug: lists the bridge methods with their sample parameters. */
public class ShowMethodList extends BridgeEvent {
    public ShowMethodList(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        JSONObject list = new JSONObject();
        for (Map.Entry<String, String> e : JsBridgeBase.listMethods(JsBridgeApi.class).entrySet()) {
            list.put(e.getKey(), e.getValue());
            DebugDialog.getInstance().addEntry(e.getKey(), e.getValue());
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    DebugDialog.getInstance().show(activity);
                }
            }
        });
        return list.toString();
    }
}
