// Stand-in for NetEase NIM UIKit (not served by any registry): result callback of provider calls.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
