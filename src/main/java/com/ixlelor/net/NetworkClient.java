package com.ixlelor.net;

import com.ixlelor.tools.ThreadPool;

public final class NetworkClient {
    private NetworkClient() {
    }

    /** Runs the request on the SDK thread pool. */
    public static void request(RequestTask<?> task) {
        if (task != null) {
            ThreadPool.execute(task);
        }
    }
}
