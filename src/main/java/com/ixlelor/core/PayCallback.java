package com.ixlelor.core;

public interface PayCallback {
    /** The cashier page was opened. */
    void onOpenSuccess();

    void onPayResult(PayResult payResult);
}
