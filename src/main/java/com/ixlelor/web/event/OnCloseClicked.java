package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Closes the SDK page; the pay result stays as the page last set it. */
public class OnCloseClicked extends BridgeEvent {
    public OnCloseClicked(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.finish();
            }
        });
        return null;
    }
}
