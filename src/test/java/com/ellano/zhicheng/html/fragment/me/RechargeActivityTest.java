/*
 * Drives RechargeActivity under Robolectric against the local BackendServer. open() builds the
 * screen with surplus 500 and waits for the options. Each test then clicks options or the pay
 * button and checks the toasts, the order info PayTask last received and the last broadcast.
 * PayTask.setPaidForTest decides, as the toasts show, whether a payment succeeds.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The recharge screen over the backend stand-in, with Alipay's PayTask stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The custom-amount test sets this flag to true, and resetting it keeps later pay clicks
        // failing whatever order the tests run in.
        PayTask.setPaidForTest(false);
    }

    /** Opens the screen (surplus 500) and waits for the options of Pay.Goldlist. */
    static RechargeActivity open(Intent intent) throws Exception {
        // putExtra changes the caller's Intent, so that Intent carries surplus 500 afterwards, and
        // the first test reuses it for its second screen.
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent.putExtra("surplus", 500)).setup().get();
        // setup() returns before the server answers, and a gold label on the first option shows
        // that the options are bound.
        waitUntil(() -> text(activity, R.id.recharge_selec1).contains("金币"));
        return activity;
    }

    static String text(RechargeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void optionsUnderSurplusDisabledFirstEnabledOrderedByAlipayUnpaid() throws Exception {
        login(app, "13700000001");
        Intent intent = new Intent(app, RechargeActivity.class);
        RechargeActivity activity = open(intent);
        assertEquals("10000金币", text(activity, R.id.recharge_selec4));
        assertFalse(activity.findViewById(R.id.recharge_selec1).isEnabled());
        assertTrue(activity.findViewById(R.id.recharge_selec2).isEnabled());

        // Nothing is clicked, so the order uses the preselected option, which the check below
        // expects to be 1000 gold.
        click(activity.findViewById(R.id.recharge_do_btn));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order info is the failure message, so a mismatch prints the whole string PayTask
        // received.
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.endsWith("&subject=1000金币"));
        assertNull(lastBroadcast());

        // The titles are cached for the next open, shown even when no list comes.
        JsonElement goldlist = BackendServer.data().remove("goldlist");
        try {
            // This is checked right after setup with no wait, so these titles can only come from
            // the cache.
            RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
            assertEquals("5000金币", text(again, R.id.recharge_selec3));
        } finally {
            // Restored in finally so that a failed check doesn't leave the gold list missing for
            // later tests.
            BackendServer.data().add("goldlist", goldlist);
        }
    }

    @Test
    public void customAmountRefusesUnder100UnderSurplusAndNonNumbersThenPaysTheSubscription() throws Exception {
        login(app, "13700000002");
        // Entered from subscribing: the order is a subscription (type 2) to the room's author.
        RechargeActivity activity = open(new Intent(app, RechargeActivity.class)
                .putExtra("subscribe_enter", true).putExtra("uid", 2001).putExtra("subType", "month"));
        click(activity.findViewById(R.id.recharge_selec5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.dialog_content_et);
        // 99 is under the minimum of 100, 300 is under the surplus of 500 set by open(), and
        // 3000000000 is past int range (2147483647).
        String[][] refused = {{"99", "最少定义100金币"}, {"300", "请输入不少于500金币"}, {"3000000000", "输入数值过大，请重新输入"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            click(dialog.findViewById(R.id.dialog_submit));
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals("自定义金额", text(activity, R.id.recharge_selec5));
        }
        // 600 meets both bounds, so the dialog closes and the option takes the amount.
        amount.setText("600");
        click(dialog.findViewById(R.id.dialog_submit));
        assertFalse(dialog.isShowing());
        assertEquals("600金币", text(activity, R.id.recharge_selec5));

        PayTask.setPaidForTest(true);
        click(activity.findViewById(R.id.recharge_do_btn));
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.endsWith("&subject=600金币"));
        assertEquals("subscribe_action", lastBroadcast());
    }

    @Test
    public void loggedOutOpensLoginAndExpiredLoginLogsOut() throws Exception {
        // When logged out, the pay button starts LoginActivity at once, so nothing is awaited
        // before the check.
        RechargeActivity activity = open(new Intent(app, RechargeActivity.class));
        click(activity.findViewById(R.id.recharge_do_btn));
        // getNextStartedActivity removes the Intent it returns, so the later check sees only what
        // the second click starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The stored token goes stale because the server expires this user's logins before pay is
        // pressed again.
        BackendServer.expireLogins(login(app, "13700000003").getInfo().getUser_id());
        click(activity.findViewById(R.id.recharge_do_btn));
        // peek leaves the Intent in place for the next line to take.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录已过期"));
        assertFalse(PreferencesUtils.getUserInfo(app).isLogin());
        assertEquals("login_action", lastBroadcast());
    }
}
