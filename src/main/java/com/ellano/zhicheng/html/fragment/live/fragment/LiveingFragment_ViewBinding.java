/*
 * Binds the single WebView of LiveingFragment from the source view, and nulls it again on unbind,
 * which may run only once.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class LiveingFragment_ViewBinding<T extends LiveingFragment> implements Unbinder {
    protected T target;

    public LiveingFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Throws if the id is absent or the view is not a WebView.
        target.mWebView = finder.findRequiredViewAsType(source, R.id.live_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;

        this.target = null;
    }
}
