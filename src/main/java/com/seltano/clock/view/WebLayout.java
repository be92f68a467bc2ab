/*
 * Inflates a pull-to-refresh container holding a WebView and hands both to the web component
 * through IWebLayout's two getters.
 */
package com.seltano.clock.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import com.just.agentweb.IWebLayout;

/**
 * Supplies a pull-to-refresh layout and the WebView inside it through IWebLayout.
 */
public class WebLayout implements IWebLayout {

    private Activity mActivity;
    private final TwinklingRefreshLayout mTwinklingRefreshLayout;
    private WebView mWebView = null;

    public WebLayout(Activity activity) {
        mActivity = activity;
        // Inflated with no parent, so the layout is not attached to any view hierarchy here; it is
        // then switched to its pure scroll mode.
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_twk_web,null);
        mTwinklingRefreshLayout.setPureScrollModeOn();

        // Looked up once; getWebView returns null if the layout has no view with this id.
        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }


    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
