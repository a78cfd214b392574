// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): a created AgentWeb before its first page load.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!isReady) {
            mAgentWeb.ready();
            isReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        if (!isReady) ready();
        return mAgentWeb.go(url);
    }

    public AgentWeb get() {
        return mAgentWeb;
    }
}
