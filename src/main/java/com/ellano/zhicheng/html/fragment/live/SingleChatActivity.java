/*
 * Shows a private chat with one live host inside a WebView. initView reads the host's LiveDataInfo
 * passed by start() and the cached user, configures the WebView and hands it to BottomChatHelper
 * along with the bottom bar and emoji panel. initData then loads the chat page built by
 * getChatUrl. The emoji panel is closed when the page is tapped, or when the back key is released
 * while the panel is shown.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.view.BottomChatHelper;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

public class SingleChatActivity extends BaseSwipeBackActivity
{
    @BindView(R.id.chat_webview)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.chat_emoji_panel_llyt)
    KPSwitchPanelLinearLayout mEmojPanelLlyt;
    @BindView(R.id.chat_bottom_llyt)
    LinearLayout mBottomChatLlyt;

    /**
     * Same key value as in LiverDetailActivity; start() stores the host data under it.
     */
    public static final String liveInfoKey = "live_info";
    private UserInfo userInfo;
    private LiveDataInfo liveInfo;
    private BottomChatHelper bottomChatHelper;

    public static void start(Context context, LiveDataInfo liveInfo)
    {
        Intent intent = new Intent(context, SingleChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(liveInfoKey, liveInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_single_chat;
    }

    @Override
    protected void initView()
    {
        // Without host data the activity finishes, and initData skips loading.
        liveInfo = getIntent().getParcelableExtra(liveInfoKey);
        if (liveInfo == null)
        {
            finish();
            return;
        }
        mTitleTv.setText(liveInfo.getRoom() + "");

        // Read here, before initData runs, because getChatUrl depends on it.
        userInfo = PreferencesUtils.getUserInfo(this);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on for the chat page. The wide viewport with
        // overview mode fits the page to the screen width, and zoom works only by gesture because
        // the zoom controls are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setSupportMultipleWindows(true);//支持多窗口

        bottomChatHelper = new BottomChatHelper(this, mBottomChatLlyt, mEmojPanelLlyt);
        bottomChatHelper.setWebView(mWebView);
        // Returning false leaves the touch to the WebView, so scrolling and taps still reach the
        // page; only the finger lifting closes the emoji panel.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        bottomChatHelper.hideEmoj();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData()
    {
        if (liveInfo == null)
        {
            return;
        }
        mWebView.loadUrl(getChatUrl());
    }

    @OnClick(R.id.tv_back)
    public void onClick()
    {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // The first back release while the panel is visible only closes the panel; the next one
        // goes on to the normal back handling.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && mEmojPanelLlyt.isShown())
        {
            bottomChatHelper.hideEmoj();
            return true;
        }
        else
            return super.dispatchKeyEvent(event);
    }


    /**
     * Logged-in users get a room id that joins the host uid and the user id with a c; for example,
     * uid 12 and user 34 give room_id=12c34&uid=12&userid=34. Otherwise the base address is loaded
     * with no parameters.
     */
    public String getChatUrl()
    {//聊天
        String url;
        if (userInfo != null && userInfo.isLogin())
        {
            url = "http://chat.example/privatechat.php?" +
                    "room_id=" + liveInfo.getUid() + "c" + userInfo.getInfo().getUser_id() +
                    "&uid=" + liveInfo.getUid() + "" +
                    "&userid=" + userInfo.getInfo().getUser_id();
        }
        else
        {
            url = "http://chat.example/privatechat.php?";
        }
        return url;
    }

}
