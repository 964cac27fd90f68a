package com.ellano.zhicheng.html;

import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;

import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in on localhost. Retrofit and
 * RxAndroid deliver on the main looper, so waiting means idling it.
 */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("api.base.url", BackendServer.start());
    }

    /** Idles the main looper until the condition holds, failing after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        assertTrue("condition not met in 10 s", condition.call());
    }

    /** Clicks and lets the click's posted work run (Butter Knife's debouncing re-enables clicks there). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for a while, for answers that are expected to change nothing. */
    public static void idleFor(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
