/*
 * Drives the Me tab of MainActivity2 under Robolectric. The first test checks which screen each
 * row opens while signed out, then uses each third-party login button to swap the login panel for
 * the user panel, logging out between passes. The second test changes server state through
 * ApiService calls wrapped by await and then sends the broadcast another screen would send. It
 * then polls the tab's views with waitUntil until the refresh shows. Every test must call
 * openMeTab first, because all view lookups read the activity field it sets.
 */
package com.ellano.zhicheng.html.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.MainActivity2;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.view.dialog.ShareDialog;
import com.ellano.zhicheng.html.fragment.me.CollectionActivity;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.fragment.me.PersonalInfoActivity;
import com.ellano.zhicheng.html.fragment.me.RechargeActivity;
import com.ellano.zhicheng.html.fragment.me.SettingActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of the launcher screen, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends BackendTest {

    /**
     * Phone for the second test. The default user name is 用户 plus substring(7), the last four
     * digits, so this number gives 用户0020.
     */
    private static final String PHONE = "13900000020";

    /**
     * Set only by openMeTab. The view, text and assertOpens helpers all read from it and fail with
     * a NullPointerException if it is unset.
     */
    private MainActivity2 activity;

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so consecutive calls
     * each see only the screen their own click opened. If a click opens nothing, the call returns
     * null and the test fails with a NullPointerException.
     */
    private void assertOpens(int id, Class<? extends Activity> screen) {
        click(view(id));
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Makes a call as another screen would, and waits until it is done. */
    @SuppressWarnings("unchecked")
    private static void await(Consumer<OnRequestListener> request) throws Exception {
        // A one-element array lets the anonymous listener set a flag, since a local captured by an
        // inner class must be effectively final.
        final boolean[] done = new boolean[1];
        // The listener accepts any answer type, so the Consumer takes a raw OnRequestListener,
        // which is why the unchecked warning is suppressed. Any response counts as done and its
        // value is discarded; any failure message fails the test.
        request.accept(new OnRequestListener<Object>() {
            public void onResponse(Object answer) {
                done[0] = true;
            }

            public void onFailure(String message) {
                fail(message);
            }
        });
        // Blocks until onResponse has run; a call that never answers leaves the outcome to
        // waitUntil.
        waitUntil(() -> done[0]);
    }

    private void openMeTab() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // tab views exist before the click.
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(view(R.id.my_tab));
    }

    @Test
    public void signsInOnQqOrWechatAndOpensEachRow() throws Exception {
        openMeTab();
        // While signed out, the phone row and the subscribe and follow rows all lead to
        // LoginActivity, while settings, recharge and collections open directly.
        assertOpens(R.id.me_login_phone, LoginActivity.class);
        assertOpens(R.id.me_subscribe_rlyt, LoginActivity.class);
        assertOpens(R.id.me_follow_rlyt, LoginActivity.class);
        assertOpens(R.id.me_setting_iv, SettingActivity.class);
        assertOpens(R.id.me_recharge_btn, RechargeActivity.class);
        assertOpens(R.id.me_collect_tv, CollectionActivity.class);
        click(view(R.id.me_share_tv));
        // Share opens a ShareDialog instead of a screen, so it is checked through the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each pass starts from the visible login panel and ends by logging out, so the second
        // button meets the same starting state.
        for (int platform : new int[]{R.id.me_login_qq, R.id.me_login_wx}) {
            assertEquals(View.VISIBLE, view(R.id.me_login_rlly).getVisibility());
            assertEquals(View.GONE, view(R.id.me_ueser_info_rlyt).getVisibility());
            click(view(platform));
            waitUntil(() -> view(R.id.me_ueser_info_rlyt).getVisibility() == View.VISIBLE);
            // The generated name's prefix depends on which button signed in.
            assertTrue(text(R.id.me_user_name).startsWith(platform == R.id.me_login_qq ? "QQ用户" : "微信用户"));
            assertTrue(PreferencesUtils.getUserInfo(RuntimeEnvironment.getApplication()).isLogin());
            // A fresh third-party account shows zero gold; the label and the number are separated
            // by two spaces.
            assertEquals("金币  0", text(R.id.me_gold_tv));

            assertOpens(R.id.me_ueser_info_rlyt, PersonalInfoActivity.class);
            // Robolectric does not launch the queued intent, so PersonalInfoActivity is built
            // directly, and its logout button clears the stored login before the next pass.
            PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
            click(info.findViewById(R.id.info_login_out_btn));
        }
        assertEquals(View.VISIBLE, view(R.id.me_login_rlly).getVisibility());
    }

    @Test
    public void phoneLoginAndEachBroadcastRefreshTheTab() throws Exception {
        openMeTab();
        // A first login on this install, as LoginActivity stores and announces it.
        UserInfo.Info user = login(activity, PHONE).getInfo();
        // The tab refreshes only when this broadcast arrives, so after login it is sent by hand.
        activity.sendBroadcast(new Intent("login_action"));
        waitUntil(() -> view(R.id.me_ueser_info_rlyt).getVisibility() == View.VISIBLE);
        assertEquals("用户" + PHONE.substring(7), text(R.id.me_user_name));
        // With no subscriptions, the row switches the pager to page 1 instead of expanding a list;
        // clicking my_tab returns to the Me tab before the next row is tried.
        click(view(R.id.me_subscribe_rlyt));
        assertEquals("no subscriptions: live tab", 1, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        click(view(R.id.my_tab));
        click(view(R.id.me_follow_rlyt));
        assertEquals("no follows: live tab", 1, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        click(view(R.id.my_tab));

        // The live room follows, the recharge page pays, the subscribe page pays from gold.
        await(l -> ApiService.LivecheckFocus(user.getToken(), 2001, user.getUser_id(), l));
        // The follow was made straight through ApiService, so the tab learns of it only from
        // follow_action. The first child of the follow list then shows the followed room's name.
        activity.sendBroadcast(new Intent("follow_action"));
        waitUntil(() -> view(R.id.me_follow_list).getVisibility() == View.VISIBLE);
        View followed = ((LinearLayout) view(R.id.me_follow_contain)).getChildAt(0);
        assertEquals("老王说股", ((TextView) followed.findViewById(R.id.item_name_tv)).getText().toString());
        // Once the follow list is open, tapping its row collapses it.
        click(view(R.id.me_follow_rlyt));
        assertEquals(View.GONE, view(R.id.me_follow_list).getVisibility());

        // Crediting with "ten" followed by pay_success must lift the shown gold from 0 to 100.
        credit(user, "ten");
        activity.sendBroadcast(new Intent("pay_success"));
        waitUntil(() -> text(R.id.me_gold_tv).equals("金币  100"));

        // A one-day subscription to room 2001 is paid from gold. After subscribe_action the tab
        // lists one subscription and shows 100 - 30 = 70 gold.
        await(l -> ApiService.PaycheckGoldorder(user.getToken(), user.getUser_id(), 2001, "day", l));
        activity.sendBroadcast(new Intent("subscribe_action"));
        waitUntil(() -> view(R.id.me_subscribe_list).getVisibility() == View.VISIBLE && text(R.id.me_gold_tv).equals("金币  70"));
        // The VIP badge is matched by the resource id its drawable was created from and must
        // become ic_me_hy.
        waitUntil(() -> shadowOf(((ImageView) view(R.id.me_user_isvip_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_me_hy);
        assertEquals(1, ((LinearLayout) view(R.id.me_subscribe_contain)).getChildCount());
        click(view(R.id.me_subscribe_rlyt));
        assertEquals(View.GONE, view(R.id.me_subscribe_list).getVisibility());

        // The new nickname travels in the intent extra. Idling the main looper runs the receiver,
        // so a single assert suffices without polling.
        activity.sendBroadcast(new Intent("person_info_change").putExtra("nickname", "新名字"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新名字", text(R.id.me_user_name));
    }
}
