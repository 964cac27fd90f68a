/*
 * Binds SingleChatActivity's web view, title, emoji panel and bottom bar into its fields, and
 * sends clicks on the back text to its no-argument onClick. unbind nulls those fields, removes the
 * single listener and then refuses a second call.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

public class SingleChatActivity_ViewBinding<T extends SingleChatActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    public SingleChatActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mWebView = finder.findRequiredViewAsType(source, R.id.chat_webview, "field 'mWebView'", WebView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        // The emoji panel must be a KPSwitchPanelLinearLayout; any other view type under that id
        // makes binding throw.
        target.mEmojPanelLlyt = finder.findRequiredViewAsType(source, R.id.chat_emoji_panel_llyt, "field 'mEmojPanelLlyt'", KPSwitchPanelLinearLayout.class);
        target.mBottomChatLlyt = finder.findRequiredViewAsType(source, R.id.chat_bottom_llyt, "field 'mBottomChatLlyt'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the activity's onClick takes no
                // argument. With the back text as the only click source, nothing is lost.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mTitleTv = null;
        target.mEmojPanelLlyt = null;
        target.mBottomChatLlyt = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;

        this.target = null;
    }
}
