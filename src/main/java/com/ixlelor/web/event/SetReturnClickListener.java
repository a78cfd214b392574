package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** With listenerFlag "1" the back key calls callBackName instead of going back; "0" restores it. */
public class SetReturnClickListener extends BridgeEvent {
    public SetReturnClickListener(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final String callback = flag("listenerFlag") ? callBackName : null;
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setReturnCallback(callback);
            }
        });
        return null;
    }
}
