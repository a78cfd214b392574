// Stand-in for Tencent iLive SDK (not served by any registry): result callback of every iLive call.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
