package com.veldevia.proxy.yjyz;

import com.veldevia.proxy.yjyz.exception.YJYZErr;

import sdk.core.auth.error.ApiError;

public final class Transfer {
    private Transfer() {
    }

    /** Vendor error code to a YJYZErr code; 0 when there is no matching error. */
    public static int transferCode(int sdkCode) {
        if (sdkCode == ApiError.UNSUPPORTED) {
            return YJYZErr.C_NOT_SUPPORTED.getCode();
        }
        for (YJYZErr err : YJYZErr.values()) {
            if (err.getCode() == sdkCode) {
                return sdkCode;
            }
        }
        return 0;
    }
}
