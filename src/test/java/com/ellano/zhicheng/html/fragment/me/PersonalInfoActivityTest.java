/*
 * Drives PersonalInfoActivity for a phone-logged-in user. The tests cover the nickname dialog with
 * its blank and unchanged checks, a saved nickname change, an avatar change by camera and then by
 * gallery through the crop step to an upload, and logout. After each change the test checks the
 * stored UserInfo and the person_info_change broadcast that the Me tab listens for. The second
 * test invalidates the login on the server first, so the nickname save is rejected; the screen
 * then clears the login, broadcasts login_action and opens LoginActivity.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.FileUtils;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.view.dialog.InputBoxDialog;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal info screen over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest extends BackendTest {

    /**
     * Context for reading the stored UserInfo and for the logins.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Works on whatever dialog is latest, so the nickname dialog must already be showing; the
     * dialog is looked up again through ShadowDialog on each call.
     */
    private static void changeNickname(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_et)).setText(name);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit));
    }

    @Test
    public void changesNicknameAndAvatarThenLogsOut() throws Exception {
        UserInfo user = login(app, "13900000030");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.info_nickname_tv);
        // The default nickname is 用户 plus the phone's last four digits, here 0030.
        assertEquals("用户0030", nickname.getText().toString());
        click(activity.findViewById(R.id.info_nickname_llyt));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputBoxDialog);
        // A single space counts as empty, so the input is trimmed before the check; the current
        // nickname is refused next as unchanged.
        changeNickname(" ");
        assertEquals("不能为空，请输入", ShadowToast.getTextOfLatestToast());
        changeNickname("用户0030");
        assertEquals("请输入不同的昵称", ShadowToast.getTextOfLatestToast());
        // A valid name is saved asynchronously. Afterwards the dialog is closed, the stored user
        // holds the name and person_info_change is broadcast.
        changeNickname("小明");
        waitUntil(() -> "小明".equals(nickname.getText().toString()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小明", PreferencesUtils.getUserInfo(app).getInfo().getNickname());
        assertEquals("person_info_change", lastBroadcast());

        // Camera, then gallery: each goes through the crop screen to the upload.
        String avatar = user.getInfo().getAvatar();
        for (int item = 0; item < 2; item++) {
            click(activity.findViewById(R.id.info_icon_llyt));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.getAction());
            Uri picked = Uri.parse("content://media/external/images/media/7");
            // The camera result carries no data, so the crop works on the file at
            // FileUtils.AvatarPath; the gallery result carries the picked Uri, which is cropped as
            // it is.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, item == 0 ? null : new Intent().setData(picked));
            Intent crop = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertEquals(item == 0 ? Uri.fromFile(new File(FileUtils.AvatarPath)) : picked, crop.getData());
            // A 40×40 bitmap returned under the data extra is the cropped image that gets
            // uploaded.
            Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            // Copies avatar because the lambda may only capture an effectively final value.
            final String before = avatar;
            waitUntil(() -> !PreferencesUtils.getUserInfo(app).getInfo().getAvatar().equals(before));
            avatar = PreferencesUtils.getUserInfo(app).getInfo().getAvatar();
            // The stored URL now points under upload/avatar.
            assertTrue(avatar, avatar.contains("upload/avatar"));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("person_info_change", lastBroadcast());
        }

        // Logout needs no waiting: the stored login is cleared, login_action goes out and the
        // screen finishes before the asserts run.
        click(activity.findViewById(R.id.info_login_out_btn));
        assertFalse(PreferencesUtils.getUserInfo(app).isLogin());
        assertEquals("login_action", lastBroadcast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        // The login is made and then invalidated on the server before the screen opens, so the
        // screen starts with a stored login the server no longer accepts.
        BackendServer.expireLogins(login(app, "13900000031").getInfo().getUser_id());
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(activity.findViewById(R.id.info_nickname_llyt));
        changeNickname("新昵称");
        // The rejected save finishes the screen, shows the other-device toast, clears the stored
        // login, broadcasts login_action and opens LoginActivity.
        waitUntil(activity::isFinishing);
        assertEquals("在另一台设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferencesUtils.getUserInfo(app).isLogin());
        assertEquals("login_action", lastBroadcast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
