package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Sets the title text: {"title":..}. */
public class SetTitle extends BridgeEvent {
    public SetTitle(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final String title = param("title");
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setTitleText(title);
            }
        });
        return null;
    }
}
