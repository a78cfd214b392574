package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;

/** Face recognition: no face SDK in this app, so the answer is a failure. */
public class StartFaceRecognize extends BridgeEvent {
    public StartFaceRecognize(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        showShortToast("当前版本不支持人脸识别");
        reply(CODE_FAIL, "face recognition is not available", null);
        return null;
    }
}
