/*
 * Process-wide fan-out point for live-SDK messages. The instance is registered as a single
 * ILiveMessageListener, and each incoming message is passed on to every listener added through
 * addObserver, in the order they were added.
 */
package com.evtavan.hy.receiver;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;

import java.util.LinkedList;

public class MessageObservable implements ILiveMessageListener {
    private static MessageObservable instance;
    private LinkedList<ILiveMessageListener> listObservers = new LinkedList<>();

    public static MessageObservable getInstance() {
        if (instance == null) {
            synchronized (MessageObservable.class) {
                if (instance == null) {
                    instance = new MessageObservable();
                }
            }
        }
        return instance;
    }

    public void addObserver(ILiveMessageListener listener) {
        // Duplicates are skipped by equals(), so adding the same listener twice still delivers
        // each message to it once.
        if (!listObservers.contains(listener)) {
            listObservers.add(listener);
        }
    }

    public void deleteObserver(ILiveMessageListener listener) {
        listObservers.remove(listener);
    }

    @Override
    public void onNewMessage(ILiveMessage message) {
        // The loop walks a snapshot copy of the list, so a listener may add or remove observers
        // inside its callback without breaking the iteration.
        for (ILiveMessageListener chatMessage : new LinkedList<ILiveMessageListener>(listObservers)) {
            chatMessage.onNewMessage(message);
        }
    }
}
