/*
 * Builds MainActivity2 against BackendServer and checks what its data drives: the first category
 * tab's name, the bottom bar switching the view pager between pages 0, 1 and 2, and the upgrade
 * dialog. The second test edits BackendServer's upgrade data in place and restores it in finally,
 * so later tests see the default value again.
 */
package com.ellano.zhicheng.html;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ellano.zhicheng.html.core.view.dialog.DownloadDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static org.junit.Assert.*;

/** The launcher screen over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends BackendTest {

    @Test
    public void opensOnHomeCategoriesAndBottomBarSwitchesPages() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tabs come from an asynchronous answer, so the test waits for them before reading
        // any.
        waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(BackendServer.data().getAsJsonArray("categories").get(0).getAsJsonObject().get("catname").getAsString(),
                tabs.getTabAt(0).getText().toString());

        ViewPager pages = activity.findViewById(R.id.view_pager);
        click(activity.findViewById(R.id.live_tab));
        assertEquals(1, pages.getCurrentItem());
        click(activity.findViewById(R.id.my_tab));
        assertEquals(2, pages.getCurrentItem());
        click(activity.findViewById(R.id.homepage_tab));
        assertEquals(0, pages.getCurrentItem());
        // With upgradeversioncode at its default, no dialog of any kind may have opened.
        assertNull("no upgrade offered at the current version", ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersDownloadAndForcedUpgradeClosesOnDismiss() throws Exception {
        JsonObject upgrade = BackendServer.data().getAsJsonObject("upgrade");
        // The test expects this value to make the upgrade forced.
        upgrade.addProperty("upgradeversioncode", 2);
        try {
            final MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof DownloadDialog);
            assertTrue(dialog.isShowing());
            dialog.dismiss();
            // Dismissing the forced dialog must finish the activity; waitUntil allows for that to
            // happen through posted work.
            waitUntil(activity::isFinishing);
        } finally {
            upgrade.addProperty("upgradeversioncode", 0);
        }
    }
}
