/*
 * Shows a live room's chat page in a WebView, with an input bar and emoji panel handled by
 * BottomChatHelper. initView takes the room data from the hosting LiverDetailActivity, configures
 * the WebView and makes touches on the chat area close the emoji panel. lazyLoad then reads the
 * saved user and loads the chat URL. lazyLoad must run after initView, because buildChatUrl
 * dereferences liveInfo. hideEmojPanel lets a caller close the panel and learn whether anything
 * was closed.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.view.BottomChatHelper;
import com.ellano.zhicheng.html.fragment.live.LiverDetailActivity;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseFragment {
    private LiveDataInfo liveInfo;
    private BottomChatHelper chatHelper;
    private UserInfo userInfo;
    @BindView(R.id.chat_webview)
    WebView mWebView;
    @BindView(R.id.chat_input_content_et)
    TextView mInputChatContentEt;
    @BindView(R.id.chat_send_btn)
    TextView mSendBtn;
    @BindView(R.id.chat_emoj_iv)
    ImageView mEmojIv;
    @BindView(R.id.chat_bottom_llyt)
    LinearLayout mBottomChatLlyt;
    @BindView(R.id.chat_emoji_panel_llyt)
    KPSwitchPanelLinearLayout mEmojPanelLlyt;
    @BindView(R.id.chat_emoji_vpager)
    ViewPager mViewPager;
    @BindView(R.id.chat_emoji_point_llyt)
    LinearLayout mPointLlyt;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView() {
        // The cast assumes the host is LiverDetailActivity; any other host throws
        // ClassCastException here.
        liveInfo = ((LiverDetailActivity)getActivity()).getLiveInfo();
        WebSettings webSettings = mWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); //当加载的页面的容易小于webview的时候，自动放大页面
        //设置支持缩放
        webSettings.setSupportZoom(true);
        // 关闭内置缩放工具
        webSettings.setBuiltInZoomControls(false);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        // DOM storage lets the chat page keep data in localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        // Created once in initView; hideEmojPanel treats a null helper as nothing to hide.
        chatHelper = new BottomChatHelper(getActivity(), mBottomChatLlyt, mEmojPanelLlyt);
        chatHelper.setWebView(mWebView);
        //聊天区域点击事件
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        chatHelper.hideEmoj();
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps; only ACTION_UP hides the panel, once per gesture.
                return false;
            }
        });
    }

    public boolean hideEmojPanel(){
        boolean hidden = false;
        // chatHelper is null until initView runs, and isShown is false when the panel or any
        // ancestor is not visible, so both cases return false without touching the helper.
        if (chatHelper != null && mEmojPanelLlyt.isShown()) {
            chatHelper.hideEmoj();
            hidden = true;
        }
        return hidden;
    }

    @Override
    public void lazyLoad() {
        // The user is re-read on every lazyLoad, so a login made since the last load changes the
        // URL.
        userInfo = PreferencesUtils.getUserInfo(getActivity());
        mWebView.loadUrl(buildChatUrl());//加载url
    }

    /**
     * 构建url
     */
    private String buildChatUrl() {
        String url;
        // The room id is the uid with a "b" suffix: a guest with uid 42 gets room_id=42b&uid=42,
        // and a logged-in user also gets &userid= followed by the stored user id.
        if (userInfo == null || !userInfo.isLogin()) {
            url = "https://chat.app.example/webim.php?room_id=" +
                    liveInfo.getUid() + "b" +"&uid=" + liveInfo.getUid();//聊天地址
        } else {
            url = "https://chat.app.example/webim.php?room_id=" +
                    liveInfo.getUid() + "b" + "&uid=" + liveInfo.getUid() + "&userid=" + userInfo.getInfo().getUser_id();//聊天地址
        }
        return url;
    }
}
