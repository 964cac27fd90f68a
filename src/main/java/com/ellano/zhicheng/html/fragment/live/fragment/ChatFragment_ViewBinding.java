/*
 * Fills ChatFragment's eight view fields: the chat web view, input and send text views, emoji
 * icon, bottom bar, emoji panel, emoji pager and point row. No listeners are attached, so unbind
 * only nulls these fields and then target, and it throws if target is already null.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    protected T target;

    public ChatFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mWebView = finder.findRequiredViewAsType(source, R.id.chat_webview, "field 'mWebView'", WebView.class);
        // The input is bound as TextView, so any TextView subclass, including an EditText, passes
        // the type check.
        target.mInputChatContentEt = finder.findRequiredViewAsType(source, R.id.chat_input_content_et, "field 'mInputChatContentEt'", TextView.class);
        target.mSendBtn = finder.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'mSendBtn'", TextView.class);
        target.mEmojIv = finder.findRequiredViewAsType(source, R.id.chat_emoj_iv, "field 'mEmojIv'", ImageView.class);
        target.mBottomChatLlyt = finder.findRequiredViewAsType(source, R.id.chat_bottom_llyt, "field 'mBottomChatLlyt'", LinearLayout.class);
        target.mEmojPanelLlyt = finder.findRequiredViewAsType(source, R.id.chat_emoji_panel_llyt, "field 'mEmojPanelLlyt'", KPSwitchPanelLinearLayout.class);
        // If any of the eight ids is missing, the exception leaves the fields assigned before it
        // in place.
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.chat_emoji_vpager, "field 'mViewPager'", ViewPager.class);
        target.mPointLlyt = finder.findRequiredViewAsType(source, R.id.chat_emoji_point_llyt, "field 'mPointLlyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reading target once lets a repeat call be detected; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mInputChatContentEt = null;
        target.mSendBtn = null;
        target.mEmojIv = null;
        target.mBottomChatLlyt = null;
        target.mEmojPanelLlyt = null;
        target.mViewPager = null;
        target.mPointLlyt = null;

        this.target = null;
    }
}
