package com.ixlelor.jni;

import com.ixlelor.net.NetworkUtils;

/** Request signing; the native signer is not part of this build, so the md5 of the payload is used. */
public class NativeHelper {
    public String sign(String data) {
        String md5 = NetworkUtils.md5Of(data == null ? "" : data);
        return md5 == null ? "" : md5;
    }
}
