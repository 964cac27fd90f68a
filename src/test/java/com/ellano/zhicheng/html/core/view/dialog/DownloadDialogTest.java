/*
 * Tests the DownloadDialog that MainActivityNew shows when BackendServer's upgrade data offers a
 * newer version. offering sets one version key to 2, opens the screen and waits for the dialog.
 * The upgrade test then downloads the file and checks the install intent and the progress views.
 * The two cancel tests show that cancelling closes the screen only when the offer comes under
 * upgradeversioncode.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.MainActivityNew;
import com.ellano.zhicheng.html.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade dialog of the main screens, shown here by MainActivityNew's upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest extends BackendTest {

    /** Opens MainActivityNew while the stand-in offers version 2 under versionKey, once the dialog shows. */
    private static MainActivityNew offering(String versionKey) throws Exception {
        JsonObject upgrade = BackendServer.data().getAsJsonObject("upgrade");
        int before = upgrade.get(versionKey).getAsInt();
        // The key is restored in finally once the dialog is up, so later reads see the old value
        // even if the wait fails.
        upgrade.addProperty(versionKey, 2);
        try {
            MainActivityNew screen = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            // Both checks matter: the latest dialog must be a DownloadDialog and it must still be
            // showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog && ShadowDialog.getLatestDialog().isShowing());
            return screen;
        } finally {
            upgrade.addProperty(versionKey, before);
        }
    }

    @Test
    public void upgradeDownloadsFromTheServerAndAsksToInstall() throws Exception {
        MainActivityNew screen = offering("lastversioncode");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.do_upgrade));
        waitUntil(() -> !dialog.isShowing());

        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        NumberProgressBar progress = dialog.findViewById(R.id.pb_download);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Max and progress both equal the downloaded file's byte length, so the bar ended full at
        // the real size.
        assertEquals(apk.length(), progress.getMax());
        assertEquals(apk.length(), progress.getProgress());
        String size = ((TextView) dialog.findViewById(R.id.tv_load_size)).getText().toString();
        // The loaded size ends in K, and the total reads "/" followed by the same text, because
        // both equal the full size once the download is done.
        assertTrue(size, size.endsWith("K"));
        assertEquals("/" + size, ((TextView) dialog.findViewById(R.id.tv_total_size)).getText().toString());
        assertFalse("a soft upgrade keeps the screen", screen.isFinishing());
    }

    @Test
    public void cancelOnASoftUpgradeKeepsTheScreen() throws Exception {
        // The same cancel click gives opposite results depending only on which key offers version
        // 2.
        assertFalse(cancel("lastversioncode").isFinishing());
    }

    @Test
    public void cancelOnAForcedUpgradeClosesTheScreen() throws Exception {
        assertTrue(cancel("upgradeversioncode").isFinishing());
    }

    /**
     * Cancels the upgrade dialog. The app keeps the upgrade answer in its HTTP cache for 12 hours,
     * so each offer needs its own test, which starts the app afresh.
     */
    private static MainActivityNew cancel(String versionKey) throws Exception {
        MainActivityNew screen = offering(versionKey);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.do_cancel));
        assertFalse(dialog.isShowing());
        return screen;
    }
}
