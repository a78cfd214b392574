/*
 * Requests a pre-login token for the current cellular operator unless that operator was disabled.
 * Operator codes are checked in the order 3, 2, 1 against the inherited disabled flags; a match
 * reports C_UNSUPPORTED_OPERATOR and stops before any request. Otherwise TokenService is called
 * asynchronously, and its success or failure is passed to the wrapper's handlers.
 */
package com.veldevia.proxy.yjyz.prelogin;

import com.veldevia.proxy.yjyz.Transfer;
import com.veldevia.proxy.yjyz.callback.resultcallback.CallBackWrapper;
import com.veldevia.proxy.yjyz.exception.YJYZErr;
import com.veldevia.proxy.yjyz.exception.YJYZException;
import com.veldevia.proxy.yjyz.util.OperatorUtils;

import sdk.core.auth.error.ApiError;
import sdk.core.auth.DebugConfig;
import sdk.core.auth.TokenService;

public class DefaultImpl extends PreLoginImpl {

    @Override
    protected void doGetToken(final CallBackWrapper wrapper) throws YJYZException {
        // Runs before the checks below, which read the inherited disabled flags.
        getOperaters();
        // 3: 电信
        if (ctccDisabled && OperatorUtils.getCellularOperatorType() == 3) {
            if (wrapper.onError != null) {
                wrapper.onError.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        }
        // 2: 联通
        if (cuccDisabled && OperatorUtils.getCellularOperatorType() == 2) {
            if (wrapper.onError != null) {
                wrapper.onError.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        }
        // 1: 移动
        if (cmccDisabled && OperatorUtils.getCellularOperatorType() == 1) {
            if (wrapper.onError != null) {
                wrapper.onError.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        }

        TokenService.requestToken(new DebugConfig() {

            @Override
            public void onComplete(Object result) {
                if (wrapper.onComplete != null) {
                    // The token result is discarded; completion is signalled with null because the
                    // callback type is Void.
                    wrapper.onComplete.handle(null);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                if (wrapper.onError != null) {
                    // A nonzero mapped code becomes the matching YJYZErr, keeping the cause when
                    // there is one; a code of 0 wraps only the ApiError message in a plain
                    // Throwable.
                    int code = Transfer.transferCode(e.getCode());
                    YJYZException exception = null;
                    if (code != 0) {
                        if (e.getCause() == null) {
                            exception = new YJYZException(YJYZErr.valueOf(code));
                        } else {
                            exception = new YJYZException(YJYZErr.valueOf(code), e.getCause());
                        }
                    } else {
                        exception = new YJYZException(new Throwable(e.getMessage()));
                    }
                    wrapper.onError.handle(exception);
                }
            }
        });
    }
}
