package com.ixlelor.web.event;

import android.content.Context;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Closes every SDK page, then opens {"url":..} in a new one. */
public class CloseAllActivityAndOpenNew extends BridgeEvent {
    public CloseAllActivityAndOpenNew(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final String url = param("url");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = context().getApplicationContext();
                if (!url.isEmpty()) {
                    WebViewSDKActivity.open(ctx, url);
                }
                ActivityStack.finishAll();
            }
        });
        return null;
    }
}
