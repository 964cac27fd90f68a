/*
 * Shows a WeChat payment page in a WebView and closes itself once the page reports success. The
 * URL, order id and subscription flag arrive as intent extras from launch, and initData loads the
 * URL with a Referer header. The page calls back through JsBridge, registered as "JsInterface". On
 * success it broadcasts "subscribe_action" or "pay_success" depending on the flag, then finishes
 * after three seconds. Links outside http and https are handed to other apps by ExternalUrlClient.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付结果
 */

public class PaymentResultActivity extends BaseSwipeBackActivity {

    /**
     * 返回按钮文字
     */
    @BindView(R.id.tv_back)
    TextView mBackTv;
    /**
     * webView
     */
    @BindView(R.id.payment_web)
    WebView webView;

    /**
     * 支付成功后关闭界面
     */
    private Handler delayHandler;
    /**
     * Created lazily by the success callback and removed in onDestroy, so a pending finish does
     * not run after the screen is destroyed.
     */
    private Runnable finishRunnable;

    public static final String URL_EXTRA = "url";
    public static final String ORDER_ID_EXTRA = "orderId";
    public static final String IS_SUBSCRIBE_EXTRA = "isSubscribe";

    /**
     * 打开付款结果界面
     *
     * @param context context
     * @param url 支付页面地址
     * @param orderId 订单号
     * @param isSubscribe 是否为订阅
     */
    public static void launch(Context context,String url, String orderId,boolean isSubscribe) {
        Intent intent = new Intent(context, PaymentResultActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        intent.putExtra(IS_SUBSCRIBE_EXTRA, isSubscribe);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_web;
    }

    @Override
    protected void initView() {
        mBackTv.setText("微信支付");
        // Exposes JsBridge's annotated methods to page scripts under the name JsInterface;
        // JavaScript must be enabled, as below, for the page to call them.
        webView.addJavascriptInterface(new JsBridge(this), "JsInterface");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);
        setting.setSupportMultipleWindows(true);
        webView.setWebViewClient(new ExternalUrlClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL_EXTRA);
        // Nothing is loaded when the url extra is missing or empty, which leaves a blank page.
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://www.finance-app.example");
            webView.loadUrl(url, extraHeaders);
        }
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen rather than stepping back through the WebView history.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayHandler != null && finishRunnable != null) {
            delayHandler.removeCallbacks(finishRunnable);
            delayHandler = null;
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    public class ExternalUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-web schemes are opened with ACTION_VIEW, and both branches return true so the
            // WebView never tries to load them; a missing handler app is ignored. http and https
            // return false so the WebView loads them itself.
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return true;
                }
            }
            return false;
        }
    }

    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void checkPayOrderfail() {
            //支付失败

        }


        @JavascriptInterface
        public void checkPayOrderState() {
            //支付成功
            if (delayHandler == null) {
                delayHandler = new Handler();
            }
            if (finishRunnable == null) {
                finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
            }
            // The flag defaults to false, so a launch without it sends the payment broadcast.
            boolean isSubscribe=getIntent().getBooleanExtra(IS_SUBSCRIBE_EXTRA,false);
            if(isSubscribe){
                sendBroadcast(new Intent().setAction("subscribe_action"));
            }else{//通知支付成功
                sendBroadcast(new Intent().setAction("pay_success"));
            }
            // The three-second delay keeps the result page visible before finish runs.
            delayHandler.postDelayed(finishRunnable, 3000);
        }
    }


}
