/*
 * Hosts the WebView that WebLayout builds, stretched to fill layout_webview, and loads the URL
 * from the intent with JavaScript and DOM storage turned on. A plain WebViewClient keeps link taps
 * loading inside this view instead of handing them to another app. That is what builds the page
 * history that handleBackPressed walks back through. The WebView is destroyed together with the
 * screen.
 */
package com.seltano.clock.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.brivolia.support.common.ui.BaseActivity
import com.just.agentweb.IWebLayout
import com.seltano.clock.databinding.ActivityWebviewBinding
import com.seltano.clock.view.WebLayout

/**
 * Shows the page named by the extra web_view_url (policy, agreement, task pages) in the WebView that WebLayout
 * supplies, under the title bar. Back goes back in the page history first.
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    private lateinit var webLayout: IWebLayout

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webLayout = WebLayout(this)
        mBinding.layoutWebview.addView(
            webLayout.layout,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // If WebLayout supplies no WebView, none of these steps run and the layout stays empty.
        webLayout.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            loadUrl(intent.getStringExtra("web_view_url").orEmpty())
        }
    }

    override fun handleBackPressed(): Boolean {
        // Returning false leaves the back press to the default handling. That happens when there
        // is no WebView, or when the page has no history left.
        val webView = webLayout.webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, so the WebView is released while the screen is still
        // being torn down.
        webLayout.webView?.destroy()
        super.onDestroy()
    }
}
