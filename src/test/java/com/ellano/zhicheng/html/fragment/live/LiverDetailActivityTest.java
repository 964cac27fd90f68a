/*
 * Exercises LiverDetailActivity, the live room screen, on rooms found in the live list by uid.
 * open puts the room's LiveDataInfo into the intent under liveInfoKey, and room pages through the
 * list to find it; SingleChatActivityTest reuses room. The tests cover the live and chat tabs and
 * their web URLs, and how a login result reloads both URLs and the follow state. They also cover
 * the follow toggle with its count, icon, toast and broadcast, the expired-login path, private
 * chat gated by a gold subscription, and the emoji panel and its order of back-key handling.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.fragment.me.SubscribeActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.FocuInfo;
import com.ellano.zhicheng.html.net.bean.IsVipInfo;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.LiveListInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A live room over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiverDetailActivityTest extends BackendTest {

    /**
     * Application context used for logins, stored preferences and resource colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roomShowsTabsAndUrlsLoginReloadsItAndPrivateChatNeedsASubscription() throws Exception {
        LiverDetailActivity activity = open(room(2010));
        assertEquals("量化交易室", text(activity, R.id.liver_name_tv));
        assertEquals("A", text(activity, R.id.liver_grade_tv));
        // The follower count arrives asynchronously, so it is polled; room 2010 starts at 10.
        waitUntil(() -> text(activity, R.id.liver_care_tv).equals("10"));
        WebView live = activity.findViewById(R.id.live_webview), chat = activity.findViewById(R.id.chat_webview);
        // Signed out, the live URL holds only the room id and uid, with android=1 last.
        assertEquals("https://chat.app.example/?room_id=310a&uid=2010&android=1", shadowOf(live).getLastLoadedUrl());
        click(activity.findViewById(R.id.liver_chat_llyt));
        assertTab(activity, 1, R.id.liver_chat_line, R.id.liver_live_line);
        assertEquals("https://chat.app.example/webim.php?room_id=2010b&uid=2010", shadowOf(chat).getLastLoadedUrl());

        // Private chat while signed out queues LoginActivity; the intent is kept so a login result
        // can be fed back to the screen later.
        click(activity.findViewById(R.id.liver_go_chat_tv));
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        UserInfo.Info user = login(context, "13900000051").getInfo();
        // The follow is made on the server before the login result arrives, so the icon still
        // shows unfollowed until the screen reloads.
        call((OnRequestListener<FocuInfo> l) -> ApiService.LivecheckFocus(user.getToken(), 2010, user.getUser_id(), l));
        assertEquals(R.mipmap.ic_content_fr, careIcon(activity));
        // RESULT_OK from login makes the screen reload. The live URL gains userid and token ahead
        // of android=1, the chat URL gains only userid, and the refetched follow state shows the
        // selected icon and 10 + 1 = 11.
        shadowOf(activity).receiveResult(toLogin, Activity.RESULT_OK, null);
        String who = "&userid=" + user.getUser_id();
        assertEquals("https://chat.app.example/?room_id=310a&uid=2010" + who + "&token=" + user.getToken() + "&android=1",
                shadowOf(live).getLastLoadedUrl());
        assertEquals("https://chat.app.example/webim.php?room_id=2010b&uid=2010" + who, shadowOf(chat).getLastLoadedUrl());
        waitUntil(() -> careIcon(activity) == R.mipmap.ic_content_fr_select && text(activity, R.id.liver_care_tv).equals("11"));
        click(activity.findViewById(R.id.liver_live_llyt));
        assertTab(activity, 0, R.id.liver_live_line, R.id.liver_chat_line);

        // Logged in but not subscribed, private chat opens SubscribeActivity with the room's uid
        // and name.
        Intent next = privateChat(activity);
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2010, next.getIntExtra("uid", 0));
        assertEquals("量化交易室", next.getStringExtra("name"));
        // After a credit and a one-day gold subscription to room 2010, the same click starts an
        // intent carrying the room's LiveDataInfo under SingleChatActivity.liveInfoKey.
        credit(user, "ten");
        call((OnRequestListener<IsVipInfo> l) -> ApiService.PaycheckGoldorder(user.getToken(), user.getUser_id(), 2010, "day", l));
        next = privateChat(activity);
        assertEquals(2010, ((LiveDataInfo) next.getParcelableExtra(SingleChatActivity.liveInfoKey)).getUid());
    }

    @Test
    public void followTogglesCountIconToastAndBroadcastUntilTheLoginExpires() throws Exception {
        // Logging in before opening means the first load already reflects this user; room 2011
        // starts at 11.
        int me = login(context, "13900000052").getInfo().getUser_id();
        LiverDetailActivity activity = open(room(2011));
        waitUntil(() -> text(activity, R.id.liver_care_tv).equals("11"));
        // Following raises the count from 11 to 12, selects the icon, shows the success toast and
        // broadcasts follow_action.
        click(activity.findViewById(R.id.liver_care_tv));
        waitUntil(() -> text(activity, R.id.liver_care_tv).equals("12"));
        assertEquals(R.mipmap.ic_content_fr_select, careIcon(activity));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("follow_action", lastBroadcast());
        // The broadcast count is kept so the unfollow can be shown to send exactly one more
        // broadcast, again follow_action.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        click(activity.findViewById(R.id.liver_care_tv));
        waitUntil(() -> text(activity, R.id.liver_care_tv).equals("11"));
        assertEquals(R.mipmap.ic_content_fr, careIcon(activity));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals("follow_action", lastBroadcast());

        // Once the user's logins are invalidated on the server, the next follow fails. The screen
        // then opens LoginActivity, shows the expired toast, clears the stored login and
        // broadcasts login_action. peekNextStartedActivity polls without consuming, leaving the
        // intent for the getNextStartedActivity that follows.
        BackendServer.expireLogins(me);
        click(activity.findViewById(R.id.liver_care_tv));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferencesUtils.getUserInfo(context).isLogin());
        assertEquals("login_action", lastBroadcast());
    }

    @Test
    public void emojiPanelAddsAndDeletesAndBackKeyFirstClosesIt() throws Exception {
        LiverDetailActivity activity = open(room(2009));
        click(activity.findViewById(R.id.liver_chat_llyt));
        EditText input = activity.findViewById(R.id.chat_input_content_et);
        View panel = activity.findViewById(R.id.chat_emoji_panel_llyt);
        // The emoji button shows the panel beneath the chat input.
        click(activity.findViewById(R.id.chat_emoj_iv));
        assertTrue(panel.isShown());
        // The first page of the emoji pager is a GridView. performItemClick is called with no view
        // and only the position matters.
        GridView emojis = (GridView) ((ViewPager) activity.findViewById(R.id.chat_emoji_vpager)).getChildAt(0);
        // Positions 0 and 1 append their emoji, each a surrogate pair of two UTF-16 units.
        emojis.performItemClick(null, 0, 0);
        emojis.performItemClick(null, 1, 1);
        assertEquals("\uD83D\uDE00\uD83D\uDE01", input.getText().toString());
        // Position 20 deletes: it removes the whole last emoji, both of its units, leaving the
        // first emoji.
        emojis.performItemClick(null, 20, 20);
        assertEquals("\uD83D\uDE00", input.getText().toString());

        // The first back press only hides the panel and the second finishes the activity. Each
        // press sends both down and up, as a hardware key would.
        for (int i = 0; i < 2; i++) {
            assertTrue(panel.isShown() == (i == 0));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(i == 1, activity.isFinishing());
        }
    }

    /**
     * Package-private and static so other tests can open a room screen the same way.
     */
    static LiverDetailActivity open(LiveDataInfo room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiverDetailActivity.class);
        intent.putExtra(LiverDetailActivity.liveInfoKey, room);
        return Robolectric.buildActivity(LiverDetailActivity.class, intent).setup().get();
    }

    /**
     * Requests pages of the live list from page 1 until a room with this uid appears. The loop
     * ends only by returning a match, so the uid must be present in the list.
     */
    static LiveDataInfo room(int uid) throws Exception {
        for (int page = 1; ; page++) {
            // Copies page because the lambda may only capture an effectively final local.
            final int p = page;
            LiveListInfo list = call((OnRequestListener<LiveListInfo> l) -> ApiService.LiveListdata(p, 0, l));
            for (LiveDataInfo room : list.getList()) if (room.getUid() == uid) return room;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon above the
     * follower count.
     */
    private static int careIcon(Activity activity) {
        return shadowOf(((TextView) activity.findViewById(R.id.liver_care_tv)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * A selected tab means the pager is on its page, its underline is VISIBLE and the other is
     * INVISIBLE (still laid out, not GONE), and its label is drawn in color_active.
     */
    private void assertTab(LiverDetailActivity activity, int page, int shownLine, int hiddenLine) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(shownLine).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(hiddenLine).getVisibility());
        assertEquals(context.getResources().getColor(R.color.color_active), ((TextView) activity.findViewById(
                page == 0 ? R.id.liver_live_tv : R.id.liver_chat_tv)).getCurrentTextColor());
    }

    /**
     * The start after this click is not immediate, so it is polled with peek and then consumed
     * with get.
     */
    private static Intent privateChat(LiverDetailActivity activity) throws Exception {
        click(activity.findViewById(R.id.liver_go_chat_tv));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
