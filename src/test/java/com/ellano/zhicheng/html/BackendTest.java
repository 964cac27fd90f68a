/*
 * Gives Robolectric tests a running backend and helpers to drive the app against it. startBackend
 * points the app at BackendServer through the api.base.url system property. waitUntil, idleFor and
 * click advance the main looper, where answers and click work are delivered. login, credit and
 * call chain real ApiService requests, and lastBroadcast reads what the app has sent.
 */
package com.ellano.zhicheng.html;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.OrderInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;
import com.ellano.zhicheng.html.request.PaycheckRequest;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in on localhost. Retrofit and
 * RxAndroid deliver on the main looper, so waiting means idling it.
 */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per test class, before any test builds an activity.
        System.setProperty("api.base.url", BackendServer.start());
    }

    /** Idles the main looper until the condition holds, failing after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 1000 rounds with a 10 ms sleep set the limit. Idling comes first, so each check sees the
        // effect of every callback queued so far.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        // One last check after the loop; if it still fails, the test fails with this message.
        assertTrue("condition not met in 10 s", condition.call());
    }

    /** Clicks and lets the click's posted work run (Butter Knife's debouncing re-enables clicks there). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for a while, for answers that are expected to change nothing. */
    public static void idleFor(long millis) throws Exception {
        // Idles for the whole period with no condition to stop on, since the answer is expected to
        // leave nothing to observe.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in with the stand-in's SMS code and keeps the user, as LoginActivity does. */
    public static UserInfo login(Context context, String mobile) throws Exception {
        ApiService.getCode(mobile);
        // Logs in only after BackendServer has recorded a code for this number, then reads that
        // same code back.
        waitUntil(() -> BackendServer.smsCode(mobile) != null);
        UserInfo user = call((OnRequestListener<UserInfo> l) -> ApiService.mobileLogin(mobile, BackendServer.smsCode(mobile), l));
        // Marked as logged in before being stored, so later reads of the stored user see login
        // true.
        user.setLogin(true);
        PreferencesUtils.putUserInfo(context, user);
        return user;
    }

    /** Recharges a Goldlist preset through the stand-in's WeChat pay page. */
    public static void credit(UserInfo.Info user, String preset) throws Exception {
        PaycheckRequest order = new PaycheckRequest();
        order.setToken(user.getToken());
        order.setUserId(user.getUser_id());
        // Type 1 is the gold category; no uid or subType is set.
        order.setType(1);
        order.setAmountKey(preset);
        // Placed through the Wechatorder service name, so the answer's orderId is what the paid
        // page needs.
        OrderInfo placed = call((OnRequestListener<OrderInfo> l) -> ApiService.PaycheckAlipayorder("Paycheck.Wechatorder", order, l));
        // Fetching this page and closing the stream is what settles the order; the response body
        // is not read.
        new URL(BackendServer.start() + "pay/wechat/paid?order=" + placed.getOrderId()).openStream().close();
    }

    /** Makes one ApiService call and waits for its answer; a failure fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<OnRequestListener<T>> request) throws Exception {
        // A one-slot array lets the listener pass the answer out to this method.
        final Object[] answer = new Object[1];
        request.accept(new OnRequestListener<T>() {
            @Override
            public void onResponse(T t) {
                answer[0] = t;
            }

            @Override
            public void onFailure(String message) {
                // fail throws inside the callback, which runs while waitUntil idles the looper on
                // the test thread, so the error ends the test.
                fail(message);
            }
        });
        // Waits for a non-null answer, so a request that succeeds with null data never ends the
        // wait and fails after 10 s.
        waitUntil(() -> answer[0] != null);
        return (T) answer[0];
    }

    /** The action of the last broadcast the app sent, null when none. */
    public static String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last action is returned; earlier broadcasts in the same test are not seen here.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAction();
    }
}
