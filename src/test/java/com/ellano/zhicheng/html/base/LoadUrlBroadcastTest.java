/*
 * Checks that a URL sent through BroadcastSender.sendLoadUrlBroadcast reaches the listener set on
 * the MainBroadcastReceive instance, and that a broadcast sent while no listener is set is never
 * delivered later. Each send is followed by idling the main looper, so queued broadcasts are
 * handled before the assertions run.
 */
package com.ellano.zhicheng.html.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A URL sent by BroadcastSender reaches MainBroadcastReceive's listener. */
@RunWith(RobolectricTestRunner.class)
public class LoadUrlBroadcastTest {

    @Test
    public void listenerReceivesSentUrl() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        MainBroadcastReceive receive = MainBroadcastReceive.getInstance(app);

        // sent before a listener is set: dropped
        BroadcastSender.getInstance().sendLoadUrlBroadcast(app, "http://localhost/early");
        // Idling here handles the early broadcast before any listener exists.
        shadowOf(Looper.getMainLooper()).idle();

        receive.setOnReceiverListener(new MainBroadcastReceive.OnReceiverListener() {
            @Override
            public void receiveUrl(String url) {
                received.add(url);
            }
        });
        BroadcastSender.getInstance().sendLoadUrlBroadcast(app, "http://localhost/page?id=7");
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry shows the early URL was neither buffered nor replayed once the
        // listener was set.
        assertEquals(1, received.size());
        assertEquals("http://localhost/page?id=7", received.get(0));
    }
}
