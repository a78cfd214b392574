package com.ixlelor.risk_manage.newanti;

public interface AntiConfigCallback {
    void onSuccess(AntiConfigBean antiConfigBean);

    void onFailed();

    boolean callbackOnMainThread();
}
