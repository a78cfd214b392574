package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Hides the title bar. */
public class HideTitle extends BridgeEvent {
    public HideTitle(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setTitleVisible(false);
            }
        });
        return null;
    }
}
