/*
 * Walks LoginActivity through its input checks, the sixty-second resend countdown after a code
 * request, a rejected wrong code and a successful login. The issued code is read back with
 * BackendServer.smsCode. The test then confirms the result code, the stored login with a token,
 * the login_action broadcast, and that the phone number is prefilled the next time the screen
 * opens.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Phone login with an SMS code from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    private static final String PHONE = "13900000010";

    @Test
    public void checksInputCountsDownAndLogsInWithTheIssuedCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.login_phone_et), code = activity.findViewById(R.id.login_code_et);
        TextView getCode = activity.findViewById(R.id.login_get_code_tag), login = activity.findViewById(R.id.login_btn);

        // With the phone field empty, asking for a code is refused with a toast and nothing is
        // sent.
        click(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1234");
        // A blank code still enables the login button, so the checks run on click: phone format
        // first, then the code.
        code.setText("  ");
        assertTrue(login.isEnabled());
        click(login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        click(login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(getCode);
        // The code request is asynchronous. Once the server holds a code, the button shows 59 s
        // left and is disabled.
        waitUntil(() -> BackendServer.smsCode(PHONE) != null);
        assertEquals("已发送(59s)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Advancing the main looper clock by 60 s runs out the countdown and re-enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String issued = BackendServer.smsCode(PHONE);
        // Picks a wrong code that differs from the issued one whatever the issued value is.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(login);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        code.setText(issued);
        click(login);
        // A correct code finishes the screen with RESULT_OK and stores the login; login_action is
        // the first broadcast in this test.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserInfo user = PreferencesUtils.getUserInfo(RuntimeEnvironment.getApplication());
        assertTrue(user.isLogin());
        assertNotNull(user.getInfo().getToken());
        assertEquals("login_action", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // A new LoginActivity prefills the phone number from the earlier login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.login_phone_et)).getText().toString());
    }
}
