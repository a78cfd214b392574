package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Goes back in the page history, or closes the page. */
public class GoBack extends BridgeEvent {
    public GoBack(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.goBack();
            }
        });
        return null;
    }
}
