package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Shows or hides the close button: {"visible":"0"|"1"}. */
public class SetNavCloseButtonVisible extends BridgeEvent {
    public SetNavCloseButtonVisible(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final boolean visible = flag("visible");
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setCloseVisible(visible);
            }
        });
        return null;
    }
}
