/*
 * Opens SingleChatActivity for room 2002 after a phone login and checks the title and the private
 * chat URL built from the room and user ids. It also checks a send button that enables only with
 * text and hands the message to the page as a JavaScript call, and that the screen finishes on
 * back or when started with no room.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The private chat screen. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest extends BackendTest {

    @Test
    public void showsTheUsersChatWithTheChatBarAndClosesWithoutARoom() throws Exception {
        int me = login(RuntimeEnvironment.getApplication(), "13900000061").getInfo().getUser_id();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class);
        // The room's LiveDataInfo comes from the live list through LiverDetailActivityTest.room.
        intent.putExtra(SingleChatActivity.liveInfoKey, LiverDetailActivityTest.room(2002));
        SingleChatActivity activity = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        assertEquals("外汇观察室", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView chat = activity.findViewById(R.id.chat_webview);
        // room_id is 2002c with the user id appended, and userid repeats that id; a user id of 5
        // would give room_id=2002c5.
        assertEquals("http://chat.example/privatechat.php?room_id=2002c" + me + "&uid=2002&userid=" + me,
                shadowOf(chat).getLastLoadedUrl());

        EditText input = activity.findViewById(R.id.chat_input_content_et);
        TextView send = activity.findViewById(R.id.chat_send_btn);
        assertFalse(send.isEnabled());
        input.setText("在吗");
        assertTrue(send.isEnabled());
        // Sending loads a javascript: URL that calls onsubmit with the quoted text, then empties
        // the input.
        click(send);
        assertEquals("javascript:onsubmit(\"在吗\")", shadowOf(chat).getLastLoadedUrl());
        assertEquals("", input.getText().toString());

        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());

        // Built without an intent, and so with no room extra, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(SingleChatActivity.class).setup().get().isFinishing());
    }
}
