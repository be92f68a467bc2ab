/*
 * Callback driven by g: b receives the WebView, then a may receive the map.
 */
package com.just.agentweb;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

public interface f {
    void a(ArrayMap arrayMap, AgentWeb.SecurityType securityType);

    void b(WebView webView);
}
