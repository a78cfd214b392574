package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;

/** ID-card recognition: no OCR SDK in this app, so the answer is a failure. */
public class IdCardIdentifyEvent extends BridgeEvent {
    public IdCardIdentifyEvent(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        showShortToast("当前版本不支持身份证识别");
        reply(CODE_FAIL, "id card recognition is not available", null);
        return null;
    }
}
