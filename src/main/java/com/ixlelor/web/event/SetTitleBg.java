package com.ixlelor.web.event;

import android.graphics.Color;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Sets the title bar color: {"title_bg_color":"#RRGGBB"}. */
public class SetTitleBg extends BridgeEvent {
    public SetTitleBg(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final int color = Color.parseColor(param("title_bg_color"));
        onPage(new PageTask() {
            @Override
            public void run(WebViewSDKActivity page) {
                page.setTitleBackground(color);
            }
        });
        return null;
    }
}
