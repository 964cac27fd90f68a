/*
 * Follows a recharge order paid with the WeChat option into PaymentResultActivity. The order page
 * URL is taken from the intent RechargeActivity starts, and the pay screen is built from that
 * intent and checked to load the page with a Referer header. The page is then fetched over HTTP to
 * find its paid link, and the test checks which URLs the WebViewClient keeps in the page and which
 * it sends out as an intent. Finally it calls the page's JavaScript bridge as the paid page would,
 * which broadcasts pay_success and closes the screen three seconds later.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay page of a recharge order, served by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultActivityTest extends BackendTest {

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole body. On an
     * empty body next() throws NoSuchElementException.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void weChatOrderPageLoadsWithRefererAndPaidPageBroadcastsAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(app, "13700000011");
        // The recharge screen is built through RechargeActivityTest.open after the login above.
        RechargeActivity recharge = RechargeActivityTest.open(new Intent(app, RechargeActivity.class));
        click(recharge.findViewById(R.id.recharge_weixin_rlyt));
        click(recharge.findViewById(R.id.recharge_do_btn));
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        String url = intent.getStringExtra(PaymentResultActivity.URL_EXTRA);
        // The order URL is the api.base.url system property followed by pay/wechat?order=.
        assertTrue(url, url.startsWith(System.getProperty("api.base.url") + "pay/wechat?order="));

        PaymentResultActivity activity = Robolectric.buildActivity(PaymentResultActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.payment_web);
        ShadowWebView shadow = shadowOf(web);
        // loadUrl must receive the exact URL from the intent extra.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("http://www.finance-app.example", shadow.getLastAdditionalHttpHeaders().get("Referer"));

        // The page's pay link (http) stays in the page; a weixin:// link goes out as an intent.
        String paid = fetch(url).replaceAll("(?s).*href=\"(http[^\"]*paid[^\"]*)\".*", "$1");
        // Returning false lets the WebView load the http paid link itself. Returning true for the
        // weixin link means the activity handled it by starting ACTION_VIEW with that Uri.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, paid));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), out.getData());

        // The paid page calls checkPayOrderState: pay_success goes out and the screen closes 3 s later.
        assertTrue(fetch(paid).contains("JsInterface.checkPayOrderState()"));
        ((PaymentResultActivity.JsBridge) shadow.getJavascriptInterface("JsInterface")).checkPayOrderState();
        // The registered JsInterface object is cast to JsBridge and called directly, and
        // pay_success becomes the latest broadcast.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("pay_success", sent.get(sent.size() - 1).getAction());
        // The close is delayed: the screen is still open right after the call and finishing once
        // the main looper advances 3000 ms.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.isFinishing());
    }
}
