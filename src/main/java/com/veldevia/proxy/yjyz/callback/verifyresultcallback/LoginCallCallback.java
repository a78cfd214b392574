package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

import com.veldevia.proxy.yjyz.YJYZResult;
import com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.CompleteCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;
import com.veldevia.proxy.yjyz.exception.YJYZException;

/** Handlers a caller registers for one login; the login reports through the deliver methods. */
public class LoginCallCallback {
    private CompleteCallback<YJYZResult> complete;
    private ErrorCallback error;
    private CancelCallback cancel;
    private AuthActivityOtherCallback other;

    public void onComplete(CompleteCallback<YJYZResult> complete) {
        this.complete = complete;
    }

    public void onError(ErrorCallback error) {
        this.error = error;
    }

    public void onCancel(CancelCallback cancel) {
        this.cancel = cancel;
    }

    public void authActivityOtherCallback(AuthActivityOtherCallback other) {
        this.other = other;
    }

    public void deliverComplete(YJYZResult result) {
        if (complete != null) {
            complete.handle(result);
        }
    }

    public void deliverError(YJYZException e) {
        if (error != null) {
            error.handle(e);
        }
    }

    public void deliverCancel() {
        if (cancel != null) {
            cancel.handle();
        }
    }

    public void deliverEvent(int type) {
        if (other != null) {
            other.handle(type);
        }
    }
}
