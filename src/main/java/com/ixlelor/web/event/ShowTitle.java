package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Shows the title bar. */
public class ShowTitle extends BridgeEvent {
    public ShowTitle(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setTitleVisible(true);
            }
        });
        return null;
    }
}
