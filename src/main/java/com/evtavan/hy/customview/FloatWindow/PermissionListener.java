package com.evtavan.hy.customview.FloatWindow;

/**
 * Result of asking for the overlay permission a desktop float window needs.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
