// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): WebView lifecycle forwarding.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
