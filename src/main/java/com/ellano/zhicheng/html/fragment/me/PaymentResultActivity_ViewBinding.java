/*
 * Connects PaymentResultActivity to its layout: the constructor looks up the back text view and
 * the web view by id, stores them in the activity's fields and routes back clicks to onClick();
 * unbind later undoes this. The constructor must run once the activity's layout is in place, since
 * a missing or wrongly typed view throws there.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class PaymentResultActivity_ViewBinding<T extends PaymentResultActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    public PaymentResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread re-enables
        // clicks after the previous one, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.webView = finder.findRequiredViewAsType(source, R.id.payment_web, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.webView = null;

        // Removing the listener drops the anonymous class's hold on target, so this view no longer
        // keeps the activity reachable.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;

        this.target = null;
    }
}
