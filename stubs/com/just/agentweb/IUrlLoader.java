// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): URL loading operations.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
