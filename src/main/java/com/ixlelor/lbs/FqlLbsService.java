package com.ixlelor.lbs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixlelor.core.FqlPaySDK;

/**
 * Base of the host app's location service: the SDK starts it with a request id, the subclass
 * locates and answers through {@link #notifyLocation}.
 */
public abstract class FqlLbsService extends Service {
    public static final String EXTRA_REQUEST_ID = "request_id";
    private static volatile FqlLbsListener lbsListener;

    public static void setLbsListener(FqlLbsListener listener) {
        lbsListener = listener;
    }

    public static void requestLocation(Context context, String requestId, Class<? extends FqlLbsService> serviceClass) {
        if (context == null || serviceClass == null) {
            notifyLocation(false, null);
            return;
        }
        try {
            context.startService(new Intent(context, serviceClass).putExtra(EXTRA_REQUEST_ID, requestId));
        } catch (Throwable e) {
            notifyLocation(false, null);
        }
    }

    /** Delivers a location (or a failure) to the current listener on the main thread. */
    public static void notifyLocation(final boolean succeed, final FqlLocation location) {
        final FqlLbsListener listener = lbsListener;
        if (listener != null) {
            FqlPaySDK.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(succeed, location);
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onRequestLocation(intent == null ? "" : intent.getStringExtra(EXTRA_REQUEST_ID));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Locate the device, then call {@link #notifyLocation}. */
    protected abstract void onRequestLocation(String requestId);
}
