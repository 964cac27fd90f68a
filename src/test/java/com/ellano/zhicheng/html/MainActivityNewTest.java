/*
 * Drives MainActivityNew against BackendServer. The first test starts it with an id extra and
 * expects the category tabs to match BackendServer's categories and a detail screen for article
 * 110. It then checks the search button, and that a new intent with id 111 opens that article too.
 * The second test removes the categories from the data, expects no tabs and restores them in
 * finally.
 */
package com.ellano.zhicheng.html;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivityNew over the backend stand-in (its upgrade check: DownloadDialogTest). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest extends BackendTest {

    @Test
    public void categoryTabsSearchAndIdExtra() throws Exception {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class,
                new Intent().putExtra("id", "110")).setup();
        MainActivityNew activity = controller.get();
        final ShadowActivity shadow = shadowOf(activity);
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Waits for both, since the tabs and the opened article can arrive in either order.
        waitUntil(() -> tabs.getTabCount() > 0 && shadow.peekNextStartedActivity() != null);
        assertEquals(110, MainActivityTest.openedArticle(shadow).getId());
        JsonArray categories = BackendServer.data().getAsJsonArray("categories");
        assertEquals(categories.size(), tabs.getTabCount());
        assertEquals(categories.get(1).getAsJsonObject().get("catname").getAsString(), tabs.getTabAt(1).getText().toString());

        click(activity.findViewById(R.id.iv_search));
        // getNextStartedActivity consumes the entry, so the later peek sees only activities
        // started after this one.
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // newIntent delivers the intent to the running activity instead of building a new one.
        controller.newIntent(new Intent().putExtra("id", "111"));
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(111, MainActivityTest.openedArticle(shadow).getId());
    }

    @Test
    public void answerWithoutMenuListShowsNoTabs() throws Exception {
        JsonElement categories = BackendServer.data().remove("categories");
        try {
            MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            // The missing data leaves nothing to wait for, so the test idles a fixed 1.5 s before
            // counting the tabs.
            idleFor(1500);
            assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        } finally {
            // Puts back the same element, so other tests see the original categories.
            BackendServer.data().add("categories", categories);
        }
    }
}
