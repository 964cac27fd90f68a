/*
 * Drives CategoryActivity against BackendServer. Without a category extra the activity finishes at
 * once. With one, it builds a tab and a pager page per entry of the categories array, selects the
 * opened category, and lists only that category's articles on each page, paging until the footer
 * reports no more. An earlier run closed while its request is still pending must not disturb the
 * next run.
 */
package com.ellano.zhicheng.html.core.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.MainActivityTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.adapter.CategoryPagerAdapter;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.*;

/** A category's screen, one CategoryFragment page per menu entry. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends BackendTest {

    @Test
    public void openedCategorySelectedAndEachPagePages() throws Exception {
        // Setup with no extras must finish the activity, so the screen depends on the CategoryKey
        // extra.
        assertTrue("no category: closes", Robolectric.buildActivity(CategoryActivity.class).setup().get().isFinishing());

        CategoryInfo category = new Gson().fromJson("{\"catid\": 3, \"catname\": \"外汇\"}", CategoryInfo.class);
        Intent intent = new Intent().putExtra("CategoryKey", category);
        // closed before its answer arrives: the stand-in, whose handler locks its class, waits for the test
        synchronized (BackendServer.class) {
            // This activity is destroyed while its request is still unanswered, so the
            // idleFor(500) below lets the late reply arrive for a closed screen.
            Robolectric.buildActivity(CategoryActivity.class, intent).setup().pause().stop().destroy();
        }
        idleFor(500);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == BackendServer.data().getAsJsonArray("categories").size());
        // Tab index t shows catid t + 1, as the loop below checks, so opening catid 3 selects
        // index 2 in both the tabs and the pager.
        assertEquals(2, tabs.getSelectedTabPosition());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("外汇", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Page 2 is the one shown on opening, and page 0 is reached only by selecting its tab.
        for (int tab : new int[] {2, 0}) {
            tabs.getTabAt(tab).select();
            final RecyclerView rows = ((CategoryPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_list);
            final ArticleListAdapter list = (ArticleListAdapter) rows.getAdapter();
            waitUntil(() -> list.p().size() > 0);
            for (NewsInfo news : list.p()) assertEquals(tab + 1, news.getCatid());
            // scrolled to the end, the footer asks for the next page until the category has no more
            waitUntil(() -> {
                // Each poll scrolls to the current last row again, because every page that loads
                // adds rows and pushes the footer further down.
                rows.scrollToPosition(list.getItemCount() - 1);
                return MainActivityTest.findText(rows, "没有更多数据了") != null;
            });
            int inCategory = 0;
            for (JsonElement a : BackendServer.data().getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("catid").getAsInt() == tab + 1) inCategory++;
            }
            // After paging ends, the list must hold exactly the BackendServer articles whose catid
            // is tab + 1, so no page was lost or loaded twice.
            assertEquals(inCategory, list.p().size());
        }
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
