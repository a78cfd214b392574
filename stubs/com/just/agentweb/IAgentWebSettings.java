// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): access to the WebView settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
