// Stand-in for NetEase NIM UIKit (not served by any registry): default one-to-one session options.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

public class DefaultP2PSessionCustomization extends SessionCustomization {
    public DefaultP2PSessionCustomization() {
        actions = new ArrayList<>();
        withSticker = true;
    }
}
