package com.evtavan.hy.receiver;

import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.LinkedList;

/**
 * One app-wide login-status listener that relays a forced offline to every registered observer.
 */
public class StatusObservable implements ILiveLoginManager.TILVBStatusListener {
    private static StatusObservable instance;
    private final LinkedList<ILiveLoginManager.TILVBStatusListener> listObservers = new LinkedList<>();

    public static synchronized StatusObservable getInstance() {
        if (instance == null) {
            instance = new StatusObservable();
        }
        return instance;
    }

    public void addObserver(ILiveLoginManager.TILVBStatusListener listener) {
        if (!listObservers.contains(listener)) {
            listObservers.add(listener);
        }
    }

    public void deleteObserver(ILiveLoginManager.TILVBStatusListener listener) {
        listObservers.remove(listener);
    }

    @Override
    public void onForceOffline(int error, String message) {
        for (ILiveLoginManager.TILVBStatusListener l : new LinkedList<>(listObservers)) {
            l.onForceOffline(error, message);
        }
    }
}
