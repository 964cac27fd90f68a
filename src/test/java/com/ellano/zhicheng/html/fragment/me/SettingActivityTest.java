/*
 * Covers the settings screen's version label and navigation, the feedback form's empty check and
 * submission, and the about screen's server-filled contact, account and logo, with each activity
 * built under Robolectric against BackendServer. Feedback is checked end to end by reading what
 * the server stored. The about test also advances the paused main clock so that Picasso's result
 * arrives.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PackageUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, feedback and about screens over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTest {

    @Test
    public void settingShowsVersionAndOpensFeedbackAndAbout() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen puts v before the version, while the about screen below shows it
        // bare.
        assertEquals("v" + PackageUtils.getVersion(activity),
                ((TextView) activity.findViewById(R.id.setting_version_tv)).getText().toString());
        click(activity.findViewById(R.id.setting_suggest_tv));
        // Each getNextStartedActivity call pops one Intent, so every check sees the one its own
        // click started.
        assertEquals(SuggestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.setting_about_tv));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClosesOnceStored() throws Exception {
        final SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.suggest_content_et);
        // Text made only of spaces counts as empty and is refused with a toast.
        content.setText("   ");
        click(activity.findViewById(R.id.suggest_submit_btn));
        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());

        content.setText("希望增加夜间模式");
        ((EditText) activity.findViewById(R.id.suggest_phone_or_qq_et)).setText("12345678");
        click(activity.findViewById(R.id.suggest_submit_btn));
        // The screen finishes once the submission is answered, so finishing marks the point at
        // which to read the server's copy.
        waitUntil(activity::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The last entry is read rather than the only one, so the check holds however many entries
        // were stored before.
        JsonObject last = BackendServer.feedback().get(BackendServer.feedback().size() - 1);
        assertEquals("希望增加夜间模式", last.get("content").getAsString());
        assertEquals("12345678", last.get("contact").getAsString());
    }

    @Test
    public void aboutShowsLogoAccountAndContactFromTheServer() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final ImageView logo = activity.findViewById(R.id.about_company_icon_iv);
        // The drawable the logo starts with is kept so the loop below can tell when the loaded
        // logo replaces it.
        final Drawable launcher = logo.getDrawable();
        final TextView contact = activity.findViewById(R.id.about_contact_tv);
        JsonObject about = BackendServer.data().getAsJsonObject("about");
        // These fields are filled from the server's about entry, and an empty contact means the
        // answer hasn't arrived yet.
        waitUntil(() -> contact.getText().length() > 0);
        assertEquals(about.get("contact").getAsString(), contact.getText().toString());
        assertEquals(about.get("wxgzh").getAsString(),
                ((TextView) activity.findViewById(R.id.about_weixin_public_num_tv)).getText().toString());
        assertEquals(PackageUtils.getVersion(activity), ((TextView) activity.findViewById(R.id.about_version_tv)).getText().toString());
        // Picasso batches its results on its own thread for 200 ms of the (paused) clock.
        waitUntil(() -> {
            // Each check advances the paused clock by 50 ms, so four checks cover one 200 ms
            // batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return logo.getDrawable() != launcher;
        });
    }
}
