package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Right title button: {"visible":1,"content":..,"callBackName":..}; a tap calls callBackName. */
public class SetTitleRightIcon extends BridgeEvent {
    public SetTitleRightIcon(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final boolean visible = flag("visible");
        final String content = param("content");
        final String callback = callBackName;
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setRightButton(visible, content, callback);
            }
        });
        return null;
    }
}
