/*
 * Stand-in for io.github.justson:agentweb-core (IWebLayout), which no registry here serves: the layout that a web page
 * is shown in, and the WebView inside it.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
