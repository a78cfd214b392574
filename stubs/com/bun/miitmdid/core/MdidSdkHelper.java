// Stand-in for the MSA OAID SDK (not served by any registry): static entry that behaves like MdidSdk.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogEnabled, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
