// Stand-in for NetEase NIM UIKit (not served by any registry): receives @-mention edits.
package com.netease.nim.uikit.business.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
