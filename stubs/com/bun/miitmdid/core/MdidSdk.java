// Stand-in for the MSA OAID SDK (not served by any registry): this device has no OAID provider, so the listener hears "not supported" with empty ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdk {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public int InitSdk(Context context, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }

                @Override
                public void shutDown() {
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
