package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Hides the page progress line. */
public class HideProgress extends BridgeEvent {
    public HideProgress(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.hideProgress();
            }
        });
        return null;
    }
}
