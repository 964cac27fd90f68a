/*
 * Every constructor calls init, which enables JavaScript and installs a chrome client and a web
 * client that forward progress and load errors to mWebListener. Both callbacks read the field when
 * they fire, so the listener may be set or replaced after construction.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that shows a page given as an HTML string and reports its load progress and a failed
 * load to one listener.
 */
public class CustomWebView extends WebView {

    /**
     * Null until setWebListener is called; both callbacks check for that.
     */
    private OnWebViewListener mWebListener;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Needed for pages whose content relies on scripts.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebListener != null) {
                    // Progress runs from 0 to 100.
                    mWebListener.onProgressChanged(newProgress);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Called for the main page only, so a missing image does not count as a failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mWebListener != null) {
                    mWebListener.onError();
                }
            }
        });
    }

    public void setWebListener(OnWebViewListener webListener) {
        mWebListener = webListener;
    }

    /** Shows a whole HTML document, e.g. an article page fetched and trimmed beforehand. */
    public void loadHtmlString(String html) {
        // With a null base URL, relative links and image paths in the HTML have nothing to resolve
        // against; absolute URLs still load.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Listener for the page's load progress and for a failed load.
     */
    public interface OnWebViewListener {
        void onProgressChanged(int progress);

        void onError();
    }
}
