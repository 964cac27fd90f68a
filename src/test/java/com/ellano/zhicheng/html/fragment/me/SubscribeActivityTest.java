/*
 * Runs SubscribeActivity for room 2003 against BackendServer with one logged-in, credited account,
 * across three screens in sequence. First, a year plan the balance can't cover hands off to
 * RechargeActivity with the shortfall. Next, the default month plan subscribes from gold, and
 * last, an expired login sends the user to LoginActivity. open() waits for both the plan labels
 * and the private gold balance.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Subscribing to a room's author from gold, or recharging the shortfall. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest extends BackendTest {

    private static final String PHONE = "13900000071";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The five plan boxes in screen order: index 2 is preselected and shows the month price, and
     * index 4 is the year plan.
     */
    private final int[] boxes = {R.id.subcribe_selec1_llyt, R.id.subcribe_selec2_llyt, R.id.subcribe_selec3_llyt,
            R.id.subcribe_selec4_llyt, R.id.subcribe_selec5_llyt};

    @Test
    public void shortGoldRechargesTheDifferenceEnoughGoldSubscribesAndAnExpiredLoginOpensLogin() throws Exception {
        credit(login(context, PHONE).getInfo(), "hundred");
        SubscribeActivity activity = open();
        assertEquals("订阅黄金早知道", ((TextView) activity.findViewById(R.id.subcribe_liver_name_tv)).getText().toString());
        assertEquals("500金币/月", ((TextView) activity.findViewById(boxes[2]).findViewById(R.id.view_bottom_tv)).getText().toString());
        assertSelected(activity, 2);
        click(activity.findViewById(boxes[4]));
        assertSelected(activity, 4);
        // The year plan costs more than the balance, so the screen opens the recharge screen and
        // finishes instead of subscribing.
        click(activity.findViewById(R.id.recharge_do_btn));
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The surplus handed on is the shortfall, 4800 - 1000 = 3800, which RechargeActivity uses
        // as the lowest custom amount it accepts.
        assertEquals(4800 - 1000, recharge.getIntExtra("surplus", 0));
        assertEquals(2003, recharge.getIntExtra("uid", 0));
        assertEquals("year", recharge.getStringExtra("subType"));
        assertTrue(recharge.getBooleanExtra("subscribe_enter", false));
        assertTrue(activity.isFinishing());

        // A fresh screen keeps the preselected 500-gold month plan, which the balance covers, so
        // it subscribes directly.
        SubscribeActivity month = open();
        click(month.findViewById(R.id.recharge_do_btn));
        waitUntil(month::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals("subscribe_action", lastBroadcast());
        // No recharge screen is started for a plan the balance covers.
        assertNull(shadowOf(month).getNextStartedActivity());

        SubscribeActivity expired = open();
        // Logins are expired only after open() has seen a positive balance, so the failure comes
        // from the subscribe call itself.
        BackendServer.expireLogins(PreferencesUtils.getUserInfo(context).getInfo().getUser_id());
        click(expired.findViewById(boxes[0]));
        click(expired.findViewById(R.id.recharge_do_btn));
        waitUntil(() -> shadowOf(expired).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferencesUtils.getUserInfo(context).isLogin());
        assertEquals("login_action", lastBroadcast());
    }

    /** Opens the screen for room 2003 and waits for the plans and the balance (which no view shows). */
    private SubscribeActivity open() throws Exception {
        Intent intent = new Intent(context, SubscribeActivity.class).putExtra("uid", 2003).putExtra("name", "黄金早知道");
        final SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        final TextView year = activity.findViewById(boxes[4]).findViewById(R.id.view_bottom_tv);
        // goldBalance is private and shown by no view, so it is read by reflection.
        final Field balance = SubscribeActivity.class.getDeclaredField("goldBalance");
        balance.setAccessible(true);
        // goldBalance is 0 until it is loaded, so a value above 0 shows the balance has arrived
        // along with the year label.
        waitUntil(() -> year.getText().toString().contains("金币") && balance.getInt(activity) > 0);
        return activity;
    }

    private void assertSelected(SubscribeActivity activity, int box) {
        for (int i = 0; i < boxes.length; i++) {
            // getCreatedFromResId gives the drawable resource a background was inflated from, so
            // exactly the given box must carry the accent frame.
            assertEquals(i == box ? R.drawable.shape_coloraccent_frame : R.drawable.shape_recharge_num_frame,
                    shadowOf(activity.findViewById(boxes[i]).getBackground()).getCreatedFromResId());
        }
    }
}
