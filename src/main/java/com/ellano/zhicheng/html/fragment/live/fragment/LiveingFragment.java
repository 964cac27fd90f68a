/*
 * Plays a live room as a web page in a WebView and lets that page call back into the app. initView
 * takes the room data from the hosting LiverDetailActivity, exposes LiveJsInterface to page
 * scripts under the name JsInterface, configures the WebView and installs LiveWebViewClient.
 * lazyLoad reads the saved user and loads the live URL. checkvipjump reads the same userInfo
 * field, so the page sees the login state as of the last load. lazyLoad must follow initView,
 * because buildLiveUrl dereferences liveInfo.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.fragment.live.LiverDetailActivity;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

/**
 * 直播中
 */
public class LiveingFragment extends BaseFragment {
    @BindView(R.id.live_webview)
    WebView mWebView;
    private LiveDataInfo liveInfo;
    private UserInfo userInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liveing;
    }

    @Override
    protected void initView() {
        liveInfo = ((LiverDetailActivity)getActivity()).getLiveInfo();
        // Registered before the first loadUrl so JsInterface is present for the page's scripts;
        // only methods marked @JavascriptInterface can be called from JS.
        mWebView.addJavascriptInterface(new LiveJsInterface(getActivity()),"JsInterface");//增加接口，js那边调用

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
        webSettings.setDomStorageEnabled(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);

        mWebView.setWebChromeClient(new WebChromeClient());     //WebChromeClient帮助WebView处理JavaScript的对话框、网站图标、网站title、加载进度等
        // Without a WebViewClient, link clicks would leave the view for another app; this client
        // keeps http and https navigation inside it.
        mWebView.setWebViewClient(new LiveWebViewClient());      //WebViewClients就是辅助 WebVie处理各种通知、请求事件的
    }

    @Override
    public void lazyLoad() {
        userInfo = PreferencesUtils.getUserInfo(getActivity());

        mWebView.loadUrl(buildLiveUrl());//加载url
    }

    private String buildLiveUrl() {
        String url;
        // Here the room id is the tid with an "a" suffix, unlike the chat page's uid plus "b". For
        // example, tid 7 and uid 42 give room_id=7a&uid=42&android=1, and a logged-in user also
        // gets userid and token before android=1.
        if (userInfo == null || !userInfo.isLogin()) {
            url = "https://chat.app.example/?room_id=" +
                    liveInfo.getTid() + "a" + "&uid=" + liveInfo.getUid() + "&android=1";//直播地址

        } else {
            url = "https://chat.app.example/?room_id=" +
                    liveInfo.getTid() + "a" + "&uid=" + liveInfo.getUid() + "&userid=" + userInfo.getInfo().getUser_id() + "&token=" + userInfo.getInfo().getToken() + "&android=1";//直播地址
        }
        return url;
    }

    public class LiveJsInterface {
        Context context;
        LiveJsInterface(Context c) {
            context = c;
        }

        /**
         * 供页面 JS 调用：已登录交给宿主页面处理，未登录跳转登录
         */
        @JavascriptInterface
        public void checkvipjump() {
            // Decides from the userInfo field captured in lazyLoad. Logged-in users get the host's
            // private chat; everyone else, including a call before lazyLoad has run, is sent to
            // LoginActivity.
            if (userInfo != null && userInfo.isLogin()){
                ((LiverDetailActivity)getActivity()).openPrivateChat();
            } else {
                LoginActivity.launch(getActivity());
            }
        }
    }

    /**
     * 自己的WebViewClient
     */
    public class LiveWebViewClient extends WebViewClient {
        @Override
        /*点击webview中的链接不调用系统浏览器，在当前webview显示要显示的url*/
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https links itself. Any other scheme,
            // such as mailto:, returns true and is not loaded, so the page stays where it is.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // 非 http(s) 链接不在当前 WebView 中加载
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
