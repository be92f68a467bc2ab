/*
 * Runs each f it is handed through ItemHandler, passing it the stored WebView and, under strict
 * checking, the stored map.
 */
package com.just.agentweb;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

import obrora.ItemHandler;

public class g implements ItemHandler {

    public WebView a;
    public ArrayMap b;
    public AgentWeb.SecurityType c;

    public g(WebView webView, ArrayMap securityMap, AgentWeb.SecurityType securityType) {
        this.a = webView;
        this.b = securityMap;
        this.c = securityType;
    }

    @Override
    public void a(Object obj) {
        // Any object that is not an f throws ClassCastException here.
        b((f) obj);
    }

    public void b(f securityCallback) {
        securityCallback.b(this.a);
        // The map is forwarded only when it is non-null, non-empty and the type is STRICT_CHECK.
        // Otherwise only the WebView call above happens.
        if (this.b != null && this.c == AgentWeb.SecurityType.STRICT_CHECK && !this.b.isEmpty()) {
            securityCallback.a(this.b, this.c);
        }
    }
}
