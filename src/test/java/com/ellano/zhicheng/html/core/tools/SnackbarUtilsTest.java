/*
 * Checks SnackbarUtils.showSnackbar on bare activities. With the flag true and a listener, the
 * snackbar shows the message and a visible action button that calls the listener. With false and
 * no listener, the action stays GONE. A null activity is accepted without throwing.
 */
package com.ellano.zhicheng.html.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Snackbar helper. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    private static Activity newActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The AppCompat theme is set on the not-yet-created activity, so it is already in force
        // when setup creates the activity and the snackbar views inflate.
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void showsMessageAndActionOnlyWithListener() {
        final boolean[] clicked = { false };
        Activity activity = newActivity();
        SnackbarUtils.showSnackbar(activity, "手机号已绑定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        // Idling runs the snackbar's pending work, so its views are attached before findViewById
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("手机号已绑定", text.getText().toString());
        Button action = (Button) activity.findViewById(R.id.snackbar_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        // This action text comes from SnackbarUtils itself, since the caller passes no label.
        assertEquals("修改手机号", action.getText().toString());
        action.performClick();
        assertTrue(clicked[0]);

        Activity plain = newActivity();
        SnackbarUtils.showSnackbar(plain, "已保存", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ((TextView) plain.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.snackbar_action).getVisibility());

        // a null activity shows nothing and does not fail
        SnackbarUtils.showSnackbar(null, "无", false, null);
    }
}
